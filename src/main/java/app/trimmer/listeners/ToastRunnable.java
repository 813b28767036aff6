/*
 * Shows a short toast with a fixed message in the trimmer activity; wrapping it as a Runnable lets
 * the error listener post it with runOnUiThread so it appears on the UI thread.
 */
package app.trimmer.listeners;

import android.widget.Toast;

import com.galdavik.mediamaster.activities.TrimmerActivity;

public class ToastRunnable implements Runnable {
    private final TrimmerActivity activity;
    private final String message;

    public ToastRunnable(TrimmerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
