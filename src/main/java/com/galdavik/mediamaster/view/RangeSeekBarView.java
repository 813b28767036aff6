/*
 * Draws and drives a two-thumb range bar whose positions are kept in thumbValues as percentages of
 * the width. A touch converts the finger's x to that scale and picks the nearer thumb on down.
 * That thumb moves while dragging and is released on up or cancel, with currentThumb at -1 between
 * gestures. Each change invalidates the view so onDraw repaints the full track, the selected span
 * and the two thumb circles. An optional OnRangeSeekListener hears resets made from code and the
 * start, move and stop of each drag.
 */
package com.galdavik.mediamaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.seekbar.OnRangeSeekListener;

/**
 * A bar with two thumbs, 0 (start) and 1 (end), whose values are percentages of its width; thumb
 * 0 never passes thumb 1.
 */
public class RangeSeekBarView extends View {

    /**
     * Index 0 is the start and index 1 the end, beginning at the full range. Only moveThumb clamps
     * one against the other; setThumbValue stores its value as given.
     */
    public final float[] thumbValues = {0f, 100f};
    public OnRangeSeekListener listener;
    /**
     * -1 means no drag is in progress; 0 or 1 names the thumb held by the finger.
     */
    public int currentThumb = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a thumb at a value from code; the listener hears it as a reset.
     */
    public void setThumbValue(int index, float value) {
        thumbValues[index] = value;
        invalidate();
        if (listener != null) listener.onRangeReset(this, index, value);
    }

    /**
     * A touch takes the nearer thumb to the finger; each new position is reported through
     * onStartTracking, the movement through onMoveTracking and the release through onStopTracking.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not laid out yet has zero width, which the division below would turn into
        // an invalid value.
        if (getWidth() == 0) return false;
        // Example: x=150 on a 600-pixel bar gives 25; a finger left of the bar or past its end
        // clamps to 0 or 100.
        float value = Math.max(0f, Math.min(100f, event.getX() * 100f / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to thumb 0. With thumbs at 20 and 80, a touch at 50 is 30 from each, so
                // thumb 0 is taken.
                currentThumb = Math.abs(value - thumbValues[0]) <= Math.abs(value - thumbValues[1]) ? 0 : 1;
                // The down event already moves the thumb to the finger, so a tap without any move
                // still changes the range.
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Move events that arrive without a preceding down are ignored.
                if (currentThumb < 0) return false;
                moveThumb(value);
                if (listener != null) listener.onMoveTracking(this, currentThumb, thumbValues[currentThumb]);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) return false;
                if (listener != null) listener.onStopTracking(this, currentThumb, thumbValues[currentThumb]);
                // Reset so later moves are ignored until the next down.
                currentThumb = -1;
                return true;
        }
        return false;
    }

    public final void moveThumb(float value) {
        // Example: with thumbs at 30 and 60, dragging thumb 0 to 70 stops it at 60, and dragging
        // thumb 1 to 10 stops it at 30.
        value = currentThumb == 0 ? Math.min(value, thumbValues[1]) : Math.max(value, thumbValues[0]);
        thumbValues[currentThumb] = value;
        invalidate();
        // Fires on every position change, both on down and on each move; during a move it comes
        // before onMoveTracking.
        if (listener != null) listener.onStartTracking(this, currentThumb, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        // The radius is a quarter of the height and the line half the radius, so a 40-pixel-high
        // bar draws 10-pixel circles on a 5-pixel line.
        float radius = getHeight() / 4f;
        float start = getWidth() * thumbValues[0] / 100f;
        float end = getWidth() * thumbValues[1] / 100f;
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle, getWidth(), middle, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawLine(start, middle, end, middle, paint);
        paint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
        canvas.drawCircle(start, middle, radius, paint);
        canvas.drawCircle(end, middle, radius, paint);
    }
}
