// Stand-in for Google Mobile Ads internals (ads logging helper): writes to android.util.Log with tag "Ads".
package d.d.b.a.a.w;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Ads";

    private a_2() {}

    // warning
    public static void t2(String msg) {
        Log.w(TAG, msg);
    }

    // error with throwable
    public static void h2(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    // info with throwable
    public static void c2(String msg, Throwable t) {
        Log.i(TAG, msg, t);
    }
}
