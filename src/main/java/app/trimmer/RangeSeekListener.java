/*
 * Connects range seek bar thumb events to the trimmer: starting a drag passes the thumb type and
 * value to onSeekThumbs, and moving a thumb halts playback, while reset and stop events do
 * nothing.
 */
package app.trimmer;

import android.view.View;

import app.ui.seekbar.OnRangeSeekListener;
import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.view.RangeSeekBarView;

public class RangeSeekListener implements OnRangeSeekListener {

    private final K4LVideoTrimmer trimmer;

    public RangeSeekListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onStartTracking(RangeSeekBarView view, int type, float value) {
        K4LVideoTrimmer.onSeekThumbs(trimmer, type, value);
    }

    @Override
    public void onRangeReset(RangeSeekBarView view, int type, float value) {
    }

    @Override
    public void onStopTracking(RangeSeekBarView view, int type, float value) {
    }

    @Override
    public void onMoveTracking(RangeSeekBarView view, int type, float value) {
        // Pending message 2 is removed so the handler's queued work for it does not run during the
        // drag; the play view is shown because the video is now paused.
        trimmer.messageHandler.removeMessages(2);
        trimmer.videoView.pause();
        trimmer.playView.setVisibility(View.VISIBLE);
    }
}
