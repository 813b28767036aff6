/*
 * Routes the player seek bar's callbacks to the trimmer: progress changes and the end of a drag go
 * to static handlers, while the start of a drag cancels queued message 2 and hides the progress
 * indicator.
 */
package app.trimmer;

import android.widget.SeekBar;

import com.galdavik.mediamaster.K4LVideoTrimmer;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final K4LVideoTrimmer trimmer;

    public SeekBarListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        K4LVideoTrimmer.onPlayerSeekChanged(trimmer, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        trimmer.messageHandler.removeMessages(2);
        trimmer.setProgressVisible(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        K4LVideoTrimmer.onPlayerSeekStopped(trimmer, seekBar);
    }
}
