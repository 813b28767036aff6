package app.trimmer;

import app.ui.seekbar.OnRangeValueListener;
import com.galdavik.mediamaster.K4LVideoTrimmer;

public class TrimmerRangeListener implements OnRangeValueListener {

    private final K4LVideoTrimmer trimmer;

    public TrimmerRangeListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onRangeChanged(int position, int duration, float percent) {
        // Only the play position is forwarded; duration and percent are dropped.
        K4LVideoTrimmer.onVideoProgress(trimmer, position);
    }
}
