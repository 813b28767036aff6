/*
 * Feeds every touch on the view into a GestureDetector and always reports the event as consumed,
 * so the view keeps receiving the rest of each gesture for the detector.
 */
package app.trimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galdavik.mediamaster.K4LVideoTrimmer;

public class TouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    public TouchListener(K4LVideoTrimmer trimmer, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
