// Stand-in for com.google.android.gms.dynamic.IObjectWrapper.
package com.google.android.gms.dynamic;

import android.os.IBinder;

public interface IObjectWrapper {
    abstract class Stub {
        // null stays null, any other binder is wrapped.
        public static IObjectWrapper asInterface(IBinder binder) {
            return binder == null ? null : new ObjectWrapper<>(binder);
        }
    }
}
