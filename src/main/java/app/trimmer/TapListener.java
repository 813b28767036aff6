/*
 * Toggles playback on a confirmed single tap, keeping the play view, handler message 2 and the
 * video view in step, and consumes every tap.
 */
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
        // When playing, the video pauses, the play view appears and pending message 2 is
        // cancelled; otherwise playback resumes.
        if (trimmer.videoView.isPlaying()) {
            trimmer.playView.setVisibility(View.VISIBLE);
            trimmer.messageHandler.removeMessages(2);
            trimmer.videoView.pause();
        } else {
            trimmer.playView.setVisibility(View.GONE);
            // resetPosition is a one-shot flag: it is cleared here so only the first start after
            // it is set jumps back to startPosition.
            if (trimmer.resetPosition) {
                trimmer.resetPosition = false;
                trimmer.videoView.seekTo(trimmer.startPosition);
            }
            trimmer.messageHandler.sendEmptyMessage(2);
            trimmer.videoView.start();
        }
        return true;
    }
}
