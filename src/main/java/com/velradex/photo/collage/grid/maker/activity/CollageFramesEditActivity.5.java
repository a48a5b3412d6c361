package com.velradex.photo.collage.grid.maker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.collage.adapter.PhotoListAdapter;
import base.BaseActivity;
import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;
import widget.ColorPickerView;

import java.io.File;

/**
 * This is the editing screen for five-photo frames. It serves as its own listener for seek bar
 * changes, animations, gestures, taps on photo cells, list item clicks, text edits and color
 * picks.
 */
public class CollageFramesEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener,
        PhotoFrameImageView.OnTapTagListener,
        PhotoListAdapter.ItemClickListener,
        EditTextNames.EditTextListener,
        ColorPickerView.CollageListener {
    /**
     * These are the five photo cells; applyFrameLayout moves each one by handing it its own layout
     * params.
     */
    private RelativeLayout frameContainer1;
    private RelativeLayout frameContainer2;
    private RelativeLayout frameContainer3;
    private RelativeLayout frameContainer4;
    private RelativeLayout frameContainer5;
    private PhotoFrameImageView frameView1;
    private PhotoFrameImageView frameView2;
    private PhotoFrameImageView frameView3;
    private PhotoFrameImageView frameView4;
    private PhotoFrameImageView frameView5;
    private ImageView frameImage;
    /**
     * cellParams1, bottomLayoutParams, birthdayLayoutParams, cellParams4 and layoutParams belong,
     * in that order, to frameContainer1 through frameContainer5. They are reused across calls and
     * mutated in place rather than replaced.
     */
    private RelativeLayout.LayoutParams cellParams1;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams birthdayLayoutParams;
    private RelativeLayout.LayoutParams cellParams4;
    private SpinView spinView1;
    private RelativeLayout.LayoutParams layoutParams;
    private SpinView spinView2;
    /**
     * Only the length of frameIds is read here. It is the split point between built-in frames,
     * chosen by index, and stored frames, chosen by name.
     */
    private int[] frameIds;
    /**
     * canvasWidth and canvasHeight scale every margin in applyFrameLayout, so they have to hold
     * the canvas size before it runs. A width or height of zero makes every margin on that axis
     * zero.
     */
    private int canvasWidth;
    private int canvasHeight;
    private final int frameCount;

    /**
     * Positions the five photo cells for the chosen five-photo frame (built-in frames by index,
     * stored frames by name) and then loads the frame image over them.
     */
    private void applyFrameLayout(int index, String name) {
        // Any exception below is logged and ends the method. Every step after the failing one is
        // skipped, such as loading the frame image or applying the params to the containers, so
        // the screen can be left with part of the old layout.
        try {
            // These settings are applied before the frame is looked up, so they take effect even
            // when the lookup fails. CENTER_CROP scales each photo to cover its whole view and
            // crops the overflow, so a photo of any aspect ratio fills its tilted cell.
            this.frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView1.setOnTouchCheck(false);
            this.frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView2.setOnTouchCheck(false);
            this.frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView3.setOnTouchCheck(false);
            this.frameView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView4.setOnTouchCheck(false);
            this.frameView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView5.setOnTouchCheck(false);
            // An index below frameIds.length selects a built-in frame, and name is then ignored;
            // anything else is looked up by name. An index in that range with no case below,
            // including any negative index, changes no margins or rotations. The stale values are
            // then reapplied to the containers. For a negative index the lookup in
            // FrameIdTables.variantIdsE throws, and the exception is logged.
            if (index < this.frameIds.length) {
                switch (index) {
                    case 0:
                        // Each setMargins call takes left, top, right and bottom, in that order.
                        // Every value is a canvas side divided by a layout constant and truncated
                        // to int. A divisor near 1 gives a wide margin, and a large divisor gives
                        // a narrow one. With a 1080 x 1080 canvas, frameContainer1 here gets left
                        // 77 (1080 / 13.99), top 92 (1080 / 11.72), right 610 (1080 / 1.77) and
                        // bottom 696 (1080 / 1.55). That leaves 393 across and 292 down between
                        // opposite margins.
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 11.72d), (int) (((double) this.canvasWidth) / 1.77d), (int) (((double) this.canvasHeight) / 1.55d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 6.19d), (int) (((double) this.canvasWidth) / 14.19d), (int) (((double) this.canvasHeight) / 1.52d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 25.99d), (int) (((double) this.canvasHeight) / 2.59d), (int) (((double) this.canvasWidth) / 1.576d), (int) (((double) this.canvasHeight) / 3.59d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 1.47d), (int) (((double) this.canvasHeight) / 2.19d), (int) (((double) this.canvasWidth) / 15.99d), (int) (((double) this.canvasHeight) / 3.19d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 3.39d), (int) (((double) this.canvasHeight) / 1.3d), (int) (((double) this.canvasWidth) / 2.1d), (int) (((double) this.canvasHeight) / 37.59d));
                        // A view keeps its rotation between calls, so every case sets all five
                        // views. The reset to 0 is overwritten by the angle that follows, and only
                        // the last call decides the final angle, in degrees, with positive values
                        // turning clockwise.
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(18.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-7.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(35.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(2.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-7.0f);
                        break;
                    case 1:
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 18.99d), (int) (((double) this.canvasHeight) / 27.99d), (int) (((double) this.canvasWidth) / 1.77d), (int) (((double) this.canvasHeight) / 1.57d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.46d), (int) (((double) this.canvasHeight) / 46.99d), (int) (((double) this.canvasWidth) / 16.99d), (int) (((double) this.canvasHeight) / 1.49d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.87d), (int) (((double) this.canvasHeight) / 2.66d), (int) (((double) this.canvasWidth) / 2.64d), (int) (((double) this.canvasHeight) / 2.46d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 27.99d), (int) (((double) this.canvasHeight) / 1.52d), (int) (((double) this.canvasWidth) / 1.51d), (int) (((double) this.canvasHeight) / 32.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.724d), (int) (((double) this.canvasHeight) / 1.483d), (int) (((double) this.canvasWidth) / 12.29d), (int) (((double) this.canvasHeight) / 14.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-17.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-12.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-6.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-18.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-2.0f);
                        break;
                    case 2:
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 6.99d), (int) (((double) this.canvasHeight) / 13.99d), (int) (((double) this.canvasWidth) / 1.55d), (int) (((double) this.canvasHeight) / 1.355d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.68d), (int) (((double) this.canvasHeight) / 10.69d), (int) (((double) this.canvasWidth) / 6.89d), (int) (((double) this.canvasHeight) / 1.45d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 3.49d), (int) (((double) this.canvasHeight) / 2.99d), (int) (((double) this.canvasWidth) / 2.19d), (int) (((double) this.canvasHeight) / 2.29d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 10.19d), (int) (((double) this.canvasHeight) / 1.63d), (int) (((double) this.canvasWidth) / 1.68d), (int) (((double) this.canvasHeight) / 9.19d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.766d), (int) (((double) this.canvasHeight) / 1.76d), (int) (((double) this.canvasWidth) / 8.36d), (int) (((double) this.canvasHeight) / 6.29d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-8.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-5.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(2.0f);
                        this.frameView5.setRotation(0.0f);
                        // frameView5 gets no angle in this frame; the reset alone returns it
                        // upright after a frame that tilted it.
                        break;
                    case 3:
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 21.29d), (int) (((double) this.canvasHeight) / 21.39d), (int) (((double) this.canvasWidth) / 1.51d), (int) (((double) this.canvasHeight) / 1.41d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.65d), (int) (((double) this.canvasHeight) / 28.99d), (int) (((double) this.canvasWidth) / 10.99d), (int) (((double) this.canvasHeight) / 1.4d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 3.19d), (int) (((double) this.canvasWidth) / 2.79d), (int) (((double) this.canvasHeight) / 2.36d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.53d), (int) (((double) this.canvasWidth) / 1.68d), (int) (((double) this.canvasHeight) / 13.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.89d), (int) (((double) this.canvasHeight) / 1.64d), (int) (((double) this.canvasWidth) / 10.49d), (int) (((double) this.canvasHeight) / 15.49d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-7.0f);
                        // frameView2 and frameView4 stay upright in this frame; their resets clear
                        // any tilt left by the previous frame.
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(10.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(6.0f);
                        break;
                }
            } else {
                // In Java a switch on a null String throws NullPointerException. So a null name
                // with an index at or past frameIds.length jumps straight to the outer catch, and
                // no margins, frame image or layout params are applied. A non-null name with no
                // matching case leaves the margins and rotations from the last frame, but still
                // loads the file of that name below.
                switch (name) {
                    case "p_g_m_fiv_5":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 7.19d), (int) (((double) this.canvasWidth) / 1.38d), (int) (((double) this.canvasHeight) / 1.78d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 16.49d), (int) (((double) this.canvasWidth) / 2.79d), (int) (((double) this.canvasHeight) / 1.68d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.45d), (int) (((double) this.canvasHeight) / 10.29d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.65d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 10.19d), (int) (((double) this.canvasHeight) / 1.84d), (int) (((double) this.canvasWidth) / 1.74d), (int) (((double) this.canvasHeight) / 26.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.92d), (int) (((double) this.canvasHeight) / 2.36d), (int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 24.99d));
                        // frameView1 stays upright in this frame, and only the other four are
                        // tilted.
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-9.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(3.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(6.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-11.0f);
                        break;
                    case "p_g_m_fiv_6":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 14.99d), (int) (((double) this.canvasWidth) / 2.08d), (int) (((double) this.canvasHeight) / 1.98d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.74d), (int) (((double) this.canvasHeight) / 5.85d), (int) (((double) this.canvasWidth) / 10.69d), (int) (((double) this.canvasHeight) / 1.99d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 27.99d), (int) (((double) this.canvasHeight) / 1.82d), (int) (((double) this.canvasWidth) / 1.4d), (int) (((double) this.canvasHeight) / 4.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.95d), (int) (((double) this.canvasHeight) / 1.45d), (int) (((double) this.canvasWidth) / 2.58d), (int) (((double) this.canvasHeight) / 16.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 1.74d), (int) (((double) this.canvasWidth) / 21.49d), (int) (((double) this.canvasHeight) / 6.99d));
                        // All five views are upright in this frame; the resets undo any tilt from
                        // the frame shown before.
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_7":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 15.59d), (int) (((double) this.canvasHeight) / 21.49d), (int) (((double) this.canvasWidth) / 1.55d), (int) (((double) this.canvasHeight) / 1.55d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.56d), (int) (((double) this.canvasHeight) / 18.99d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.58d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 2.99d), (int) (((double) this.canvasWidth) / 2.69d), (int) (((double) this.canvasHeight) / 2.81d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 20.99d), (int) (((double) this.canvasHeight) / 1.58d), (int) (((double) this.canvasWidth) / 1.5d), (int) (((double) this.canvasHeight) / 15.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.52d), (int) (((double) this.canvasHeight) / 1.57d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 16.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_8":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 15.99d), (int) (((double) this.canvasWidth) / 1.46d), (int) (((double) this.canvasHeight) / 1.79d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.42d), (int) (((double) this.canvasHeight) / 14.99d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.66d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 3.79d), (int) (((double) this.canvasWidth) / 2.49d), (int) (((double) this.canvasHeight) / 2.46d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 3.99d), (int) (((double) this.canvasHeight) / 1.56d), (int) (((double) this.canvasWidth) / 1.8d), (int) (((double) this.canvasHeight) / 16.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.51d), (int) (((double) this.canvasHeight) / 1.73d), (int) (((double) this.canvasWidth) / 8.79d), (int) (((double) this.canvasHeight) / 13.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_9":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 19.99d), (int) (((double) this.canvasHeight) / 5.79d), (int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 1.81d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.49d), (int) (((double) this.canvasHeight) / 9.89d), (int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.41d), (int) (((double) this.canvasHeight) / 5.99d), (int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 1.69d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 24.99d), (int) (((double) this.canvasHeight) / 1.79d), (int) (((double) this.canvasWidth) / 1.7d), (int) (((double) this.canvasHeight) / 12.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.89d), (int) (((double) this.canvasHeight) / 1.94d), (int) (((double) this.canvasWidth) / 8.69d), (int) (((double) this.canvasHeight) / 6.19d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-7.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(14.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-8.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-5.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-19.0f);
                        break;
                    case "p_g_m_fiv_10":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 5.19d), (int) (((double) this.canvasHeight) / 8.59d), (int) (((double) this.canvasWidth) / 1.75d), (int) (((double) this.canvasHeight) / 1.69d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.94d), (int) (((double) this.canvasHeight) / 11.39d), (int) (((double) this.canvasWidth) / 4.29d), (int) (((double) this.canvasHeight) / 1.64d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.67d), (int) (((double) this.canvasWidth) / 1.46d), (int) (((double) this.canvasHeight) / 9.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.74d), (int) (((double) this.canvasWidth) / 2.59d), (int) (((double) this.canvasHeight) / 7.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.44d), (int) (((double) this.canvasHeight) / 1.8d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 6.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-4.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-4.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-4.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-5.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-5.0f);
                        break;
                    case "p_g_m_fiv_11":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 17.99d), (int) (((double) this.canvasWidth) / 1.56d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.52d), (int) (((double) this.canvasHeight) / 20.59d), (int) (((double) this.canvasWidth) / 21.99d), (int) (((double) this.canvasHeight) / 1.52d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 2.89d), (int) (((double) this.canvasWidth) / 2.79d), (int) (((double) this.canvasHeight) / 2.89d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 1.49d), (int) (((double) this.canvasWidth) / 1.53d), (int) (((double) this.canvasHeight) / 26.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.64d), (int) (((double) this.canvasHeight) / 1.55d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 18.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-9.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-9.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-12.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-8.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-9.0f);
                        break;
                    case "p_g_m_fiv_12":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 11.99d), (int) (((double) this.canvasWidth) / 1.89d), (int) (((double) this.canvasHeight) / 1.93d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.76d), (int) (((double) this.canvasHeight) / 12.99d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.9d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 19.99d), (int) (((double) this.canvasHeight) / 1.53d), (int) (((double) this.canvasWidth) / 1.45d), (int) (((double) this.canvasHeight) / 15.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.84d), (int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 5.49d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.45d), (int) (((double) this.canvasHeight) / 1.56d), (int) (((double) this.canvasWidth) / 22.99d), (int) (((double) this.canvasHeight) / 10.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-21.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-21.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-21.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-21.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-21.0f);
                        break;
                    case "p_g_m_fiv_13":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.99d), (int) (((double) this.canvasHeight) / 14.99d), (int) (((double) this.canvasWidth) / 1.48d), (int) (((double) this.canvasHeight) / 1.51d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 8.99d), (int) (((double) this.canvasWidth) / 2.69d), (int) (((double) this.canvasHeight) / 1.64d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.57d), (int) (((double) this.canvasHeight) / 12.99d), (int) (((double) this.canvasWidth) / 6.59d), (int) (((double) this.canvasHeight) / 1.52d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 4.59d), (int) (((double) this.canvasHeight) / 1.7d), (int) (((double) this.canvasWidth) / 1.8d), (int) (((double) this.canvasHeight) / 6.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.71d), (int) (((double) this.canvasHeight) / 1.67d), (int) (((double) this.canvasWidth) / 4.99d), (int) (((double) this.canvasHeight) / 7.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(9.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(9.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(9.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-8.0f);
                        break;
                    case "p_g_m_fiv_14":
                        // frameContainer2 and frameContainer4 share left 8.59 and right 1.42, so
                        // they stack in one column. frameContainer3 and frameContainer5 share left
                        // 3.39 and form a second column beside it.
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 1.62d), (int) (((double) this.canvasHeight) / 12.99d), (int) (((double) this.canvasWidth) / 7.59d), (int) (((double) this.canvasHeight) / 1.37d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 8.59d), (int) (((double) this.canvasHeight) / 2.79d), (int) (((double) this.canvasWidth) / 1.42d), (int) (((double) this.canvasHeight) / 2.39d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 3.39d), (int) (((double) this.canvasHeight) / 2.79d), (int) (((double) this.canvasWidth) / 1.95d), (int) (((double) this.canvasHeight) / 2.49d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 8.59d), (int) (((double) this.canvasHeight) / 1.68d), (int) (((double) this.canvasWidth) / 1.42d), (int) (((double) this.canvasHeight) / 6.59d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 3.39d), (int) (((double) this.canvasHeight) / 1.68d), (int) (((double) this.canvasWidth) / 1.96d), (int) (((double) this.canvasHeight) / 6.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_15":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 1.52d), (int) (((double) this.canvasHeight) / 6.99d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.47d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.4d), (int) (((double) this.canvasHeight) / 2.89d), (int) (((double) this.canvasWidth) / 27.99d), (int) (((double) this.canvasHeight) / 2.29d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 37.99d), (int) (((double) this.canvasHeight) / 1.57d), (int) (((double) this.canvasWidth) / 1.35d), (int) (((double) this.canvasHeight) / 12.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 3.19d), (int) (((double) this.canvasHeight) / 1.56d), (int) (((double) this.canvasWidth) / 2.29d), (int) (((double) this.canvasHeight) / 12.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.53d), (int) (((double) this.canvasHeight) / 1.63d), (int) (((double) this.canvasWidth) / 8.99d), (int) (((double) this.canvasHeight) / 9.79d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_16":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 5.29d), (int) (((double) this.canvasWidth) / 1.61d), (int) (((double) this.canvasHeight) / 2.79d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.15d), (int) (((double) this.canvasHeight) / 10.59d), (int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 1.48d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.1d), (int) (((double) this.canvasHeight) / 2.39d), (int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 2.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 1.32d), (int) (((double) this.canvasHeight) / 5.99d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.66d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.32d), (int) (((double) this.canvasHeight) / 1.97d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 3.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_17":
                        // The cells of frameContainer1 and frameContainer2 share top 7.59 and
                        // bottom 1.54. Those of frameContainer4 and frameContainer5 share top 1.5
                        // and bottom 8.59. The result is two rows of two, with frameContainer3
                        // between them, held in the middle by equal left and right divisors of
                        // 2.99.
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.59d), (int) (((double) this.canvasHeight) / 7.59d), (int) (((double) this.canvasWidth) / 1.79d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.82d), (int) (((double) this.canvasHeight) / 7.59d), (int) (((double) this.canvasWidth) / 7.89d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 2.49d), (int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 2.59d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 8.29d), (int) (((double) this.canvasHeight) / 1.5d), (int) (((double) this.canvasWidth) / 1.8d), (int) (((double) this.canvasHeight) / 8.59d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.82d), (int) (((double) this.canvasHeight) / 1.5d), (int) (((double) this.canvasWidth) / 7.99d), (int) (((double) this.canvasHeight) / 8.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_18":
                        // The first three cells share top 4.49 and bottom 1.71, so they form one
                        // row. With a canvas 1000 high, each has a top margin of 222 and a bottom
                        // margin of 584. The last two share top 1.7 and bottom 4.49, forming a
                        // second row below.
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 32.99d), (int) (((double) this.canvasHeight) / 4.49d), (int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 1.71d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 4.49d), (int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.71d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 4.49d), (int) (((double) this.canvasWidth) / 31.59d), (int) (((double) this.canvasHeight) / 1.71d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 5.99d), (int) (((double) this.canvasHeight) / 1.7d), (int) (((double) this.canvasWidth) / 1.9d), (int) (((double) this.canvasHeight) / 4.49d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.99d), (int) (((double) this.canvasHeight) / 1.7d), (int) (((double) this.canvasWidth) / 5.29d), (int) (((double) this.canvasHeight) / 4.49d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_19":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.01d), (int) (((double) this.canvasHeight) / 18.99d), (int) (((double) this.canvasWidth) / 3.19d), (int) (((double) this.canvasHeight) / 1.31d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.3d), (int) (((double) this.canvasHeight) / 4.99d), (int) (((double) this.canvasWidth) / 16.99d), (int) (((double) this.canvasHeight) / 1.56d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.83d), (int) (((double) this.canvasHeight) / 2.49d), (int) (((double) this.canvasWidth) / 3.79d), (int) (((double) this.canvasHeight) / 2.49d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 1.3d), (int) (((double) this.canvasHeight) / 1.78d), (int) (((double) this.canvasWidth) / 22.99d), (int) (((double) this.canvasHeight) / 3.89d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.84d), (int) (((double) this.canvasHeight) / 1.396d), (int) (((double) this.canvasWidth) / 3.69d), (int) (((double) this.canvasHeight) / 13.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-11.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-1.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(6.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-9.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(2.0f);
                        break;
                    case "p_g_m_fiv_20":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 22.99d), (int) (((double) this.canvasHeight) / 15.99d), (int) (((double) this.canvasWidth) / 1.4d), (int) (((double) this.canvasHeight) / 1.31d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 3.19d), (int) (((double) this.canvasHeight) / 3.99d), (int) (((double) this.canvasWidth) / 2.29d), (int) (((double) this.canvasHeight) / 1.66d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 25.99d), (int) (((double) this.canvasHeight) / 2.19d), (int) (((double) this.canvasWidth) / 1.39d), (int) (((double) this.canvasHeight) / 2.79d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.69d), (int) (((double) this.canvasHeight) / 1.82d), (int) (((double) this.canvasWidth) / 2.59d), (int) (((double) this.canvasHeight) / 3.39d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 1.33d), (int) (((double) this.canvasWidth) / 1.41d), (int) (((double) this.canvasHeight) / 11.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-8.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-8.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(3.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-5.0f);
                        break;
                }
            }
            // This repeats the test above, so the frame image always comes from the same source,
            // built-in or stored, as the layout just chosen.
            if (index < this.frameIds.length) {
                try {
                    // The built-in frame image is taken from FrameIdTables.variantIdsE with the
                    // same index that was checked against frameIds.length. That table therefore
                    // needs at least as many entries as frameIds. An out-of-range index throws
                    // ArrayIndexOutOfBoundsException, which the last catch logs, and the view
                    // keeps its old image.
                    this.frameImage.setImageResource(FrameIdTables.variantIdsE[index]);
                } catch (OutOfMemoryError exception) {
                    // On OutOfMemoryError the resource is decoded again through
                    // decodeResourceSampled. If that returns null, the view keeps whatever image
                    // it showed before.
                    Bitmap decodeResource = decodeResourceSampled(1, FrameIdTables.variantIdsE[index]);
                    if (decodeResource != null) {
                        this.frameImage.setImageBitmap(decodeResource);
                    }
                    exception.printStackTrace();
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            } else {
                // Stored frames are PNG files named after the frame, under ".Five Frames" in the
                // "Photo Grid Maker" folder of the storage directory. For example, name
                // "p_g_m_fiv_7" reads ".Five Frames/p_g_m_fiv_7.png". The path is built from name
                // alone, so a stored frame is found only when saved with exactly this folder and
                // file name.
                File file = new File(AppHelper.getStorageDirectory(getApplicationContext()) + "/Photo Grid Maker/.Five Frames/" + name + ".png");
                try {
                    // BitmapFactory.decodeFile returns null for a missing or undecodable file.
                    // That null goes straight to setImageBitmap, which clears the frame image
                    // instead of keeping the previous one.
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    // This is the same fallback as for built-in frames: a retry through
                    // decodeFileSampled, whose result is used only when it is not null.
                    Bitmap decodeFileSampled = decodeFileSampled(1, file.getAbsolutePath());
                    if (decodeFileSampled != null) {
                        this.frameImage.setImageBitmap(decodeFileSampled);
                    }
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // The params objects were changed in place above, and nothing else in this method asks
            // Android for a new layout; handing each one back through setLayoutParams does. The
            // pairing is fixed: cellParams1 goes to frameContainer1, bottomLayoutParams to
            // frameContainer2, birthdayLayoutParams to frameContainer3, cellParams4 to
            // frameContainer4 and layoutParams to frameContainer5. Changing one list without the
            // other moves a cell to a different slot.
            this.frameContainer1.setLayoutParams(this.cellParams1);
            this.frameContainer1.invalidate();
            this.frameContainer2.setLayoutParams(this.bottomLayoutParams);
            this.frameContainer2.invalidate();
            this.frameContainer3.setLayoutParams(this.birthdayLayoutParams);
            this.frameContainer3.invalidate();
            this.frameContainer4.setLayoutParams(this.cellParams4);
            this.frameContainer4.invalidate();
            this.frameContainer5.setLayoutParams(this.layoutParams);
            this.frameContainer5.invalidate();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
