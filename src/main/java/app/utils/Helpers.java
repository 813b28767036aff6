/*
 * Collects small static helpers, mostly string building, plus a linear value mapping, a Parcel
 * binder read and a RemoteException factory. Each takes all its inputs as arguments and keeps no
 * state. The size arguments only set a StringBuilder's starting capacity; the builder grows past
 * it, so a small size never truncates output.
 */
package app.utils;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {

    /**
     * Maps value linearly: value 30, min 10, scale 2, offset 5 gives (30 - 10) * 2 + 5 = 45.
     */
    public static float scaleValue(float value, float min, float scale, float offset) {
        return (value - min) * scale + offset;
    }

    public static int lengthPlus(String str, int offset) {
        // String.valueOf turns null into "null", so a null str counts as 4; "abc" with offset 2
        // gives 5.
        return String.valueOf(str).length() + offset;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // Concatenation uses the fragment's toString(), and a null fragment appears as "null".
        return prefix + fragment + suffix;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The builder passed in is changed in place, so the caller sees s1 and s2 appended; the
     * returned string is a snapshot of it.
     */
    public static String appendTwo(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Appends the parser's current position text to the caller's builder in place, then the
     * suffix.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildString(int size, String a, String b, String c, String d) {
        return new StringBuilder(size).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static RemoteException toRemoteException(String tag, Throwable t) {
        // The tag and throwable are passed to c2; the returned RemoteException carries neither of
        // them.
        d.d.b.a.a.w.a_2.c2(tag, t);
        return new RemoteException();
    }

    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        // The binder is read before recycle(), since a recycled Parcel must not be used again;
        // callers must not touch the parcel afterward.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static String formatIntStrInt(int size, String s, int i) {
        return new StringBuilder(size).append(s).append(i).toString();
    }

    public static String formatMixed(int size, String a, int b, String c, int d) {
        // Size 16 with "x", 3, "y", 4 gives "x3y4".
        return new StringBuilder(size).append(a).append(b).append(c).append(d).toString();
    }

    public static String formatStrStr(int size, String a, String b) {
        return new StringBuilder(size).append(a).append(b).toString();
    }

    public static String formatThreeStrings(int size, String a, String b, String c) {
        return new StringBuilder(size).append(a).append(b).append(c).toString();
    }

    public static String appendViewDescription(RecyclerView recyclerView, StringBuilder sb) {
        // Appends the RecyclerView's exceptionLabel() text to the caller's builder, which is
        // changed in place.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }
}
