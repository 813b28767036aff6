/*
 * Wraps android.util.Log debug and error output behind the static enabled switch, so both methods
 * return silently unless it is set; a null message is logged as empty text under the shared TAG.
 */
package app.process;

import android.util.Log;

public class Logger {
    public static String TAG = ProcessModule.class.getSimpleName();
    public static boolean enabled = false; // change this to true to enable debugging

    public static void debug(Object message) {
        if (!enabled) {
            return;
        }

        Log.d(TAG, message != null ? message.toString() : "");
    }

    public static void error(Object message, Throwable t) {
        if (!enabled) {
            return;
        }

        Log.e(TAG, message != null ? message.toString() : "", t);
    }
}
