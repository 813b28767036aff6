package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelWriter extends ParcelBase {
    public final int startPosition;
    public final int dataEnd;
    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    public final String prefix;
    public int fieldId = -1;
    public int nextFieldPos = 0;
    public int currentReadField = -1;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    public ParcelWriter(Parcel parcel, int startPosition, int dataEnd, String prefix,
                 ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                 ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.dataEnd = dataEnd;
        nextFieldPos = startPosition;
        this.prefix = prefix;
    }

    @Override
    public ParcelBase createSubWriter() {
        return new ParcelWriter(parcel, parcel.dataPosition(), nextFieldPos == startPosition ? dataEnd : nextFieldPos,
                prefix + "  ", readCache, writeCache, classCache);
    }

    @Override
    public void startField(int fieldId) {
        this.closeField();
        this.fieldId = fieldId;
        offsets.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        // Go back and write the size of the field that was just finished
        if (fieldId >= 0) {
            int fieldStart = offsets.get(fieldId);
            int currentPos = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            parcel.writeInt(currentPos - fieldStart);
            parcel.setDataPosition(currentPos);
        }
    }

    /**
     * Helper function to write a {@link Parcelable} object in a Parcel
     *
     * @param p Parcelable object to write
     */
    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    /**
     * Helper function for writing a byte array.
     *
     * @param b bytes to write
     */
    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    /**
     * Helper function to write a CharSequence in a Parcel
     *
     * @param cs CharSequence to write
     */
    @Override
    public void writeCharSequence(CharSequence cs) {
        TextUtils.writeToParcel(cs, parcel, 0);
    }

    /**
     * Helper function to write a String in a Parcel
     *
     * @param s String to write
     */
    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }

    /**
     * Helper function to write an int in a Parcel
     *
     * @param i int to write
     */
    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    /**
     * Helper function to write a boolean in a Parcel
     *
     * @param b boolean to write
     */
    @Override
    public void writeBoolean(boolean b) {
        parcel.writeInt(b ? 1 : 0);
    }

    /**
     * Read an integer value from the parcel at the current dataPosition().
     */
    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelWriter.class.getClassLoader());
    }

    @Override
    public byte[] readByteArray() {
        int size = parcel.readInt();
        if (size < 0) {
            return null;
        } else {
            byte[] b = new byte[size];
            parcel.readByteArray(b);
            return b;
        }
    }

    /**
     * Read a boolean value from the parcel at the current dataPosition().
     */
    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public boolean skipToField(int field) {
        while ((nextFieldPos < dataEnd)) {
            if (currentReadField == field) {
                return true;
            }
            if (String.valueOf(currentReadField).compareTo(String.valueOf(field)) > 0) {
                return false;
            } else {
                parcel.setDataPosition(nextFieldPos);
                int fieldSize = parcel.readInt();
                currentReadField = parcel.readInt();
                nextFieldPos += fieldSize;
            }
        }
        return currentReadField == field;
    }

}
