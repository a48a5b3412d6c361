/*
 * Turns a SeekBar into a colour picker. The constructor sets the range to 0 through STEPS, paints
 * the track as an even left-to-right gradient of COLORS, and registers the bar as its own change
 * listener. Each progress change is turned into a colour by getColor and passed, along with touch
 * start and stop, to the OnColorSeekBarChangeListener when one is set.
 */
package com.velradex.photo.collage.grid.maker.seekBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that picks a colour: its track shows the colours from black through the rainbow to
 * white, and the listener gets the colour under the thumb.
 */
public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    /**
     * The maximum progress; getColor divides by it, so progress 0 gives the first colour and STEPS
     * gives the last.
     */
    private static final int STEPS = 1791;

    public interface OnColorSeekBarChangeListener {
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private OnColorSeekBarChangeListener listener;

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
        // Without explicit positions the gradient spaces the eight colours evenly, the same
        // spacing getColor uses, so the reported colour matches the track under the thumb.
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
        // This is the bar's only SeekBar listener; calling setOnSeekBarChangeListener later would
        // replace it and stop the colour callbacks, so callers use setOnColorSeekBarChangeListener
        // instead.
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnColorSeekBarChangeListener(OnColorSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The colour at a progress: 0 is black and the maximum is white.
     */
    public int getColor(int progress) {
        // Maps the progress onto the seven gaps between the eight colours, so position runs from
        // 0.0 to 7.0.
        float position = (float) progress / STEPS * (COLORS.length - 1);
        // At maximum progress position is 7.0; clamping keeps index at 6 with part 1.0, so index +
        // 1 stays inside the array and the result is the last colour.
        int index = Math.min((int) position, COLORS.length - 2);
        float part = position - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        // Each channel is blended linearly and rounded: at position 1.5, index 1 and part 0.5
        // blend RED (255,0,0) and YELLOW (255,255,0) into (255,128,0).
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * part),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * part),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * part));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChanged(seekBar, getColor(progress), fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
