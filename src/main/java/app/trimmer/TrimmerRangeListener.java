package app.trimmer;

import app.ui.seekbar.OnRangeValueListener;
import com.galdavik.mediamaster.K4LVideoTrimmer;

public class TrimmerRangeListener implements OnRangeValueListener {

    private final K4LVideoTrimmer trimmer;

    public TrimmerRangeListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onRangeChanged(int which, int value, float percentage) {
        // Only the thumb index is forwarded; value and percentage are dropped.
        K4LVideoTrimmer.onVideoProgress(trimmer, which);
    }
}
