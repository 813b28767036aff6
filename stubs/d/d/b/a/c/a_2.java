// Stand-in for Google Mobile Ads internals (IObjectWrapper).
package d.d.b.a.c;

import android.os.IBinder;

public interface a_2 {
    abstract class a_3 {
        // asInterface: null stays null, any other binder is wrapped.
        public static a_2 Y0(IBinder binder) {
            return binder == null ? null : new b_2<>(binder);
        }
    }
}
