/*
 * Spins its image in 30-degree steps. Attaching to a window posts a runnable that advances the
 * angle, invalidates, and reposts itself every frameDelay ms while attached. onDraw rotates the
 * canvas about the center by that angle. At the default 83 ms, twelve steps make a turn in about
 * one second.
 */
package com.velradex.photo.collage.grid.maker.image_down_loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.res.MenuIds;

@SuppressLint("AppCompatCustomView")
public class SpinView extends ImageView implements SpeedAdjustable {
  private int frameDelay;
  private float angle;
  private Runnable spinRunnable;
  private boolean attached;

  public SpinView(Context context) {
    super(context);
    init();
  }

  private void init() {
    setImageResource(MenuIds.spinner);
    this.frameDelay = 83;
    this.spinRunnable = new Runnable() {
      @Override
      public void run() {
        SpinView.this.angle += 30.0F;
        // Keeps the angle in [0, 360): 330 + 30 wraps to 0.
        SpinView.this.angle = (SpinView.this.angle < 360.0F ? SpinView.this.angle : SpinView.this.angle - 360.0F);
        SpinView.this.invalidate();
        if (SpinView.this.attached) {
          postDelayed(this, SpinView.this.frameDelay);
        }
      }
    };
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.attached = true;
    post(this.spinRunnable);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Clearing the flag stops the runnable from reposting after its current run.
    this.attached = false;
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.rotate(this.angle, (getWidth() / 2), (getHeight() / 2));
    super.onDraw(canvas);
  }

  public SpinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @Override
  public void setAnimationSpeed(float scale) {
    // The delay shrinks as the scale grows: scale 2 gives 41 ms, and scale 0.5 gives 166 ms.
    this.frameDelay = (int)(83.0F / scale);
  }
}
