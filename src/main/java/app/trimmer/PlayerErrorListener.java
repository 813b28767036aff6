/*
 * Handles media player errors by closing the trimmer activity's save dialog and showing a short
 * toast that carries the error code.
 */
package app.trimmer;

import android.media.MediaPlayer;

import app.trimmer.listeners.ToastRunnable;
import app.markers.ResultMarker;
import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.activities.TrimmerActivity;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    private final K4LVideoTrimmer trimmer;

    public PlayerErrorListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ResultMarker listener = this.trimmer.onTrimVideoListener;
        if (listener != null) {
            // The trim listener must be the TrimmerActivity itself, or this cast throws
            // ClassCastException.
            TrimmerActivity activity = (TrimmerActivity) listener;
            String msg = "Something went wrong reason : " + what;
            activity.saveAsDialog.dialog.dismiss();
            activity.runOnUiThread(new ToastRunnable(activity, msg));
        }
        // Returning false tells MediaPlayer the error was not handled, so its completion listener
        // is called next.
        return false;
    }
}
