/*
 * Draws the decorations beneath the tab views held as children: a thick colored bar under the
 * selected tab and a thin translucent border across the full width. The owner passes scroll
 * progress through setIndicatorPosition, which stores the tab index and fractional offset and
 * requests a redraw. onDraw then slides the bar toward the next tab and blends its color. Colors
 * come from a custom colorizer when one is set, otherwise from a built-in one that cycles a color
 * list, white by default.
 */
package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabIndicatorView extends LinearLayout {
    private final Paint selectedIndicatorPaint;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final int bottomBorderThickness;
    private final IndicatorColors defaultColorizer;

    private SlidingTabLayout.TabColorizer customColorizer;

    private int selectedPosition;
    private float positionOffset;

    TabIndicatorView(Context context) {
        this(context, null);
    }

    TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int baseBorderColor;
        // LinearLayout skips onDraw by default; without this call the bar and border would never
        // be painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // The theme's foreground color, resolved with references followed, is the base for the
        // bottom border color.
        baseBorderColor = outValue.data;
        int bottomBorderColor = toTranslucentColor(baseBorderColor);
        defaultColorizer = new IndicatorColors();
        defaultColorizer.setColors(Color.WHITE);
        // Thicknesses are 1dp and 5dp converted to pixels and truncated toward zero, so 1dp at
        // density 2.0 gives 2 px.
        bottomBorderThickness = (int) (1 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);
        selectedIndicatorThickness = (int) (5 * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * Keeps the RGB channels and sets alpha to 38 of 255, about 15 percent opacity.
     */
    private static int toTranslucentColor(int color) {
        return Color.argb(38, Color.red(color), Color.green(color), Color.blue(color));
    }

    void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        customColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clearing the custom colorizer makes onDraw fall back to these colors.
     */
    void setSelectedIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer customTabColorizer = customColorizer;
        final SlidingTabLayout.TabColorizer tabColorizer =
                customTabColorizer != null ? customTabColorizer : defaultColorizer;

        if (childCount > 0) {
            // Expects selectedPosition to be a valid child index whenever at least one child
            // exists.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getColor(selectedPosition);

            // The bar moves only mid-scroll and never from the last tab, because no tab follows
            // it.
            final boolean hasNextTab = positionOffset > 0f && selectedPosition < getChildCount() - 1;
            if (hasNextTab) {
                // Draw the selection partway between the tabs
                int nextColor = tabColorizer.getColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }
                View nextTitle = getChildAt(selectedPosition + 1);
                int nextLeft = nextTitle.getLeft();
                int nextRight = nextTitle.getRight();
                // Linear interpolation of each edge: with left 0, nextLeft 100 and offset 0.25,
                // left becomes 25.
                left = (int) (positionOffset * nextLeft + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextRight + (1.0f - positionOffset) * right);
            }
            selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, selectedIndicatorPaint);
        }
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Weights color1 by ratio and color2 by the remainder in each RGB channel, truncating to int;
     * alpha is dropped, so the result is opaque. onDraw passes the next tab's color first, so an
     * offset of 0.25 gives 25 percent of the next color.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class IndicatorColors implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getColor(int position) {
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }
    }
}
