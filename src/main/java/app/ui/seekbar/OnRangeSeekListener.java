/*
 * Callbacks for a RangeSeekBarView's start, move, stop and reset events, each receiving the view,
 * an int selector and a float progress.
 */
package app.ui.seekbar;

import com.galdavik.mediamaster.view.RangeSeekBarView;

public interface OnRangeSeekListener {

    void onStartTracking(RangeSeekBarView rangeSeekBarView, int id, float progress);

    void onMoveTracking(RangeSeekBarView rangeSeekBarView, int which, float progress);

    void onStopTracking(RangeSeekBarView rangeSeekBarView, int which, float progress);

    void onRangeReset(RangeSeekBarView rangeSeekBarView, int which, float progress);
}
