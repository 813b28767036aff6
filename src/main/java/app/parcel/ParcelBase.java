/*
 * Declares a writer and reader of a Parcel whose values sit in fields tagged with int ids.
 * startField and closeField bracket one field, the typed write and read methods carry its value,
 * and skipToField moves to a given id and answers with a boolean. createSubWriter returns another
 * ParcelBase.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of a writer and reader of numbered fields in a Parcel. The three caches are handed on to
 * each sub-writer.
 */
public abstract class ParcelBase {
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * Keeps the given maps themselves, not copies, so a cache filled through one instance is seen
     * by every instance built with the same maps.
     */
    public ParcelBase(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                      ArrayMap<String, Class> classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract ParcelBase createSubWriter();

    public abstract void startField(int fieldId);

    public abstract void closeField();

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeByteArray(byte[] b);

    public abstract void writeCharSequence(CharSequence cs);

    public abstract void writeString(String s);

    public abstract void writeInt(int i);

    public abstract void writeBoolean(boolean b);

    public abstract int readInt();

    public abstract String readString();

    public abstract CharSequence readCharSequence();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract byte[] readByteArray();

    public abstract boolean readBoolean();

    public abstract boolean skipToField(int field);
}
