package app.trimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galdavik.mediamaster.K4LVideoTrimmer;

public class TapListener extends GestureDetector.SimpleOnGestureListener {

    private final K4LVideoTrimmer trimmer;

    public TapListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        K4LVideoTrimmer t = trimmer;
        if (t.videoView.isPlaying()) {
            t.playView.setVisibility(View.VISIBLE);
            // Pausing removes pending message 2 and starting sends it again, so it is queued only
            // while playing.
            t.messageHandler.removeMessages(2);
            t.videoView.pause();
        } else {
            t.playView.setVisibility(View.GONE);
            if (t.resetPosition) {
                // The flag is cleared before seeking, so the jump back to startPosition happens
                // once per reset.
                t.resetPosition = false;
                t.videoView.seekTo(t.startPosition);
            }
            t.messageHandler.sendEmptyMessage(2);
            t.videoView.start();
        }
        // Returning true marks the tap as consumed.
        return true;
    }
}
