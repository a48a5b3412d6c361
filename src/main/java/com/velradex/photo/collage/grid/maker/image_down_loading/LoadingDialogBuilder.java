/*
 * Builds and controls a centered, untitled loading dialog with a spinner and an optional message.
 * The builder's constructor creates the LoadingDialog and gives it a SpinView as content. Setters
 * either store spin speed and color on the builder or pass message and cancel settings straight to
 * the dialog. Stored values are read only in the dialog's onCreate, which runs on the first show,
 * so they must be set before show to take effect. Calls chain: create, then setters, then show,
 * and later dismiss.
 */
package com.velradex.photo.collage.grid.maker.image_down_loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ResIds;
import app.res.ViewIds;

import java.util.Objects;

public class LoadingDialogBuilder {
  private Context context;
  
  private LoadingDialog dialog;
  
  private float dimAmount;
  
  private int color;
  
  private int spinSpeed;
  
  private float cornerRadius;
  
  private boolean cancelable;
  
  /**
   * Defaults are no dimming, the dialog background color, normal speed (83 ms per frame), 10 dp
   * corners and a spinner.
   */
  private LoadingDialogBuilder(Context context) {
    this.context = context;
    this.dialog = new LoadingDialog(context);
    this.dimAmount = 0.0F;
    this.color = context.getResources().getColor(ResIds.dialogBackground);
    this.spinSpeed = 1;
    this.cornerRadius = 10.0F;
    this.cancelable = true;
    setSpinnerStyle(SpinnerStyle.SPIN_INDETERMINATE);
  }
  
  public LoadingDialogBuilder setCancelable(boolean cancelable) {
    // Applies directly to the dialog, so it works even after show, and removes any cancel
    // listener.
    this.dialog.setCancelable(cancelable);
    this.dialog.setOnCancelListener(null);
    return this;
  }
  
  public LoadingDialogBuilder setSpinnerStyle(SpinnerStyle style) {
    // SPIN_INDETERMINATE is the only style, so a SpinView is always made.
    SpinView spinner = (style == SpinnerStyle.SPIN_INDETERMINATE) ? new SpinView(this.context) : null;
    this.dialog.setCustomView(spinner);
    return this;
  }
  
  public static LoadingDialogBuilder create(Context context) {
    return new LoadingDialogBuilder(context);
  }
  
  public void dismiss() {
    this.dialog.dismiss();
  }
  
  public boolean isShowing() {
    return (this.dialog != null && this.dialog.isShowing());
  }
  
  public LoadingDialogBuilder setSpinSpeed(int spinSpeed) {
    // Read when the dialog is first created; later changes do not reach a spinner that is already
    // shown.
    this.spinSpeed = spinSpeed;
    return this;
  }
  
  public LoadingDialogBuilder setColor(int color) {
    this.color = color;
    return this;
  }
  
  public LoadingDialogBuilder setMessage(String message) {
    this.dialog.setMessage(message);
    return this;
  }
  
  public LoadingDialogBuilder show() {
    this.dialog.show();
    return this;
  }
  
  /**
   * Dialog body whose views exist only after onCreate; until then its setters store values in
   * fields and skip the null views.
   */
  private class LoadingDialog extends Dialog {
    private BackgroundLayout background;
    private SpeedAdjustable spinner;
    private FrameLayout container;
    private View content;
    private int width;
    private int height;
    private String message;
    private int messageColor = -7829368;
    private TextView messageView;
    
    LoadingDialog(Context context) {
      super(context);
    }
    
    private void addContent(View content) {
      if (content == null)
        return; 
      // -2 is WRAP_CONTENT, so the content keeps its own size inside the container.
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
      this.container.addView(content, params);
    }
    
    private void setupViews() {
      this.background = (BackgroundLayout)findViewById(ViewIds.background);
      this.background.setColor(LoadingDialogBuilder.this.color);
      this.background.setCornerRadius(LoadingDialogBuilder.this.cornerRadius);
      // width stays 0 by default, in which case the layout's own size is kept.
      if (this.width != 0) {
        applyLayoutSize();
      }
      this.container = (FrameLayout)findViewById(ViewIds.container);
      addContent(this.content);
      if (this.spinner != null)
        this.spinner.setAnimationSpeed(LoadingDialogBuilder.this.spinSpeed); 
      this.messageView = (TextView)findViewById(ViewIds.message);
      // Applies a message stored before the dialog was created, hiding the view if that message is
      // null.
      setMessageAndColor(this.message, this.messageColor);
    }
    
    private void applyLayoutSize() {
      ViewGroup.LayoutParams layoutParams = this.background.getLayoutParams();
      layoutParams.width = DensityUtils.dpToPx(this.width, getContext());
      layoutParams.height = DensityUtils.dpToPx(this.height, getContext());
      this.background.setLayoutParams(layoutParams);
    }
    
    void setMessage(String message) {
      this.message = message;
      // Before onCreate messageView is null, so the text is only stored for setupViews to apply.
      if (this.messageView != null)
        if (message != null) {
          this.messageView.setText(message);
          this.messageView.setVisibility(View.VISIBLE);
        } else {
          this.messageView.setVisibility(View.GONE);
        }  
    }
    
    void setMessageAndColor(String message, int color) {
      this.message = message;
      this.messageColor = color;
      if (this.messageView != null)
        if (message != null) {
          this.messageView.setText(message);
          this.messageView.setTextColor(color);
          this.messageView.setVisibility(View.VISIBLE);
        } else {
          this.messageView.setVisibility(View.GONE);
        }  
    }
    
    public void setCustomView(View v) {
      if (v == null)
        return; 
      if (v instanceof SpeedAdjustable)
        this.spinner = (SpeedAdjustable)v; 
      this.content = v;
      // When the dialog is already shown, the old content is swapped out here; before that,
      // setupViews adds it.
      if (isShowing()) {
        this.container.removeAllViews();
        addContent(v);
      } 
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // It must be requested before setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(LayoutIds2.loadingDialog);
      Window window = getWindow();
      Objects.requireNonNull(window);
      // A transparent window background lets BackgroundLayout's rounded corners show.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Dims behind by the dimAmount set below.
      window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.dimAmount = LoadingDialogBuilder.this.dimAmount;
      layoutParams.gravity = Gravity.CENTER;
      window.setAttributes(layoutParams);
      // Touches outside never cancel, while back-key cancel follows setCancelable.
      setCanceledOnTouchOutside(false);
      // Runs last because it looks up views inside the content view set above.
      setupViews();
    }
  }
  
  public enum SpinnerStyle {
    SPIN_INDETERMINATE;
  }
}
