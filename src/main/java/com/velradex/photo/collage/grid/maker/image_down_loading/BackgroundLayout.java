/*
 * Gives a LinearLayout a solid rounded-rectangle background. The color starts from the dialog
 * background resource, and each setter builds a fresh GradientDrawable from the stored color and
 * radius.
 */
package com.velradex.photo.collage.grid.maker.image_down_loading;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res.ResIds;

class BackgroundLayout extends LinearLayout {
  private int color;
  private float cornerRadius;

  public BackgroundLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // cornerRadius is still 0 here, so the first background has square corners.
    initBackground();
  }

  private void initBackground() {
    this.color = getContext().getResources().getColor(ResIds.dialogBackground);
    drawBackground(this.color, this.cornerRadius);
  }

  private void drawBackground(int color, float cornerRadius) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(color);
    drawable.setCornerRadius(cornerRadius);
    setBackground(drawable);
  }

  public void setColor(int color) {
    this.color = color;
    drawBackground(color, this.cornerRadius);
  }

  /**
   * Takes dp and stores pixels, truncated by DensityUtils; for example, 10 dp at density 2.0 gives
   * 20.
   */
  public void setCornerRadius(float dp) {
    this.cornerRadius = DensityUtils.dpToPx(dp, getContext());
    drawBackground(this.color, this.cornerRadius);
  }
}
