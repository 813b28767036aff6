/*
 * Single callback receiving a position, a duration and a percent value.
 */
package app.ui.seekbar;

public interface OnRangeValueListener {

	void onRangeChanged(int position, int duration, float percent);
}
