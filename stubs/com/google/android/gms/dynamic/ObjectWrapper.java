// Stand-in for com.google.android.gms.dynamic.ObjectWrapper: holds a value.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> implements IObjectWrapper {
    public final T a;

    public ObjectWrapper(T value) {
        this.a = value;
    }
}
