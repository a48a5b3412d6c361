/*
 * A custom slider drawn from min to max, with a coloured stretch from the start point to the
 * thumb. setRange sets the bounds and step and puts the thumb on the start point. A touch turns
 * its x position into a value snapped to the step, moves the thumb and reports the value to the
 * listener on every event. On release or cancel, the listener also gets a finish call. setValue
 * and reset only clamp or restore the value and never notify the listener.
 */
package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider over a range with a start point inside it (for example -1000..1000 from 0): a grey
 * line, the stretch between the start point and the thumb drawn in colour, and the thumb.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float step);

        void onSeekFinished(float value, float step);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight dp. The track is inset by this radius at both ends so the thumb circle stays inside
     * the view.
     */
    private final float thumbRadius;
    private OnSeekChangeListener listener;
    private int min;
    /**
     * The defaults match reset: 0..100, starting at 0, with step 1.
     */
    private int max = 100;
    private int start;
    private float step = 1.0f;
    private float value;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        activePaint.setColor(Color.rgb(0xff, 0x98, 0x00));
        activePaint.setStrokeWidth(2 * density);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        min = 0;
        max = 100;
        start = 0;
        step = 1.0f;
        value = 0;
        invalidate();
    }

    /**
     * max must exceed min, because toX and the touch mapping divide by or scale with max - min.
     */
    public void setRange(int min, int max, int start, float step) {
        this.min = min;
        this.max = max;
        this.start = start;
        this.step = step;
        // The thumb starts on the start point, clamped into the new range.
        setValue(start);
    }

    /**
     * Moves the thumb without telling the listener.
     */
    public void setValue(float value) {
        // Clamps to the range; with -1000..1000, an input of 1500 becomes 1000.
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /**
     * Linear map from value to x. With no padding, a 16 px radius and a 232 px view, left is 16
     * and width is 200; on -1000..1000, 0 maps to 16 + 200 * 1000 / 2000 = 116, the middle.
     */
    private float toX(float v) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        return left + width * (v - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2.0f;
        canvas.drawLine(toX(min), y, toX(max), y, linePaint);
        // When the value is below start, the line runs right to left, which looks the same.
        canvas.drawLine(toX(start), y, toX(value), y, activePaint);
        canvas.drawCircle(toX(value), y, thumbRadius, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        // Before layout the width is 0 or less, so touches are refused and the mapping never
        // divides by zero.
        if (width <= 0) {
            return false;
        }
        // The inverse of toX. A finger beyond either end gives an out-of-range value, which
        // setValue clamps.
        float raw = min + (event.getX() - left) / width * (max - min);
        // Snaps to the step: with step 10, a raw value of 123.4 rounds 12.34 to 12, giving 120.
        setValue(Math.round(raw / step) * step);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the drag once it starts.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            // Fires on every event, down and move included. On up or cancel, onSeekChanged comes
            // before onSeekFinished.
            listener.onSeekChanged(value, step);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onSeekFinished(value, step);
            }
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
