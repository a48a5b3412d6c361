package com.velradex.photo.collage.grid.maker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import app.collage.adapter.PhotoListAdapter;

import base.BaseActivity;

import java.io.File;

import picker.ColorPickerView;

public class CollageFramesEditActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener,
        PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener {

    private RelativeLayout frameContainer1;
    private RelativeLayout frameContainer2;
    private RelativeLayout frameContainer3;
    private RelativeLayout frameContainer4;
    private RelativeLayout frameContainer5;
    private PhotoFrameImageView frameView1;
    private PhotoFrameImageView frameView2;
    private PhotoFrameImageView frameView3;
    private PhotoFrameImageView frameView4;
    private ImageView frameImage;
    private RelativeLayout.LayoutParams cellParams1;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams birthdayLayoutParams;
    private RelativeLayout.LayoutParams cellParams4;
    private SpinView spinView1;
    private RelativeLayout.LayoutParams layoutParams;
    private SpinView spinView2;
    private int[] frameIds;
    private int canvasWidth;
    private int canvasHeight;
    private final int frameCount;

    // Margins of the four photo cells are fractions of the canvas size, chosen per frame.
    private void applyFrameLayout2(int frameIndex, String frameName) {
        // Any exception in here, whether from the views, the params or the string switch, is only
        // logged. Every step after the failing one is skipped, including applying the layout
        // params.
        try {
            // Each call resets all four cells to CENTER_CROP, which fills the cell and crops the
            // overflow while keeping the aspect ratio. It also turns the touch check off before
            // the new frame's geometry is applied.
            this.frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView1.setOnTouchCheck(false);
            this.frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView2.setOnTouchCheck(false);
            this.frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView3.setOnTouchCheck(false);
            this.frameView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView4.setOnTouchCheck(false);

            // If the parent spans canvasWidth x canvasHeight, these margins leave frameContainer5
            // a one-pixel area at the top-left corner. The same params are reapplied to it at the
            // end of every call.
            this.layoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            // Indices below frameIds.length select built-in frames. Anything else is treated as a
            // downloaded frame identified by frameName. Only indices 0 to 3 have geometry here, so
            // a larger in-range index keeps the margins and rotations left by the previous call
            // while still loading its own image.
            if (frameIndex < this.frameIds.length) {
                switch (frameIndex) {
                    case 0:
                        // Each margin is measured inward from its canvas edge. Dividing by a
                        // double and casting truncates toward zero. With a 1000 x 1000 canvas this
                        // cell gets left 390, top 0, right 278 and bottom 689, so it is 332 wide
                        // and 311 tall.
                        this.cellParams1.setMargins((int) (this.canvasWidth / 2.56), 0, (int) (this.canvasWidth / 3.59), (int) (this.canvasHeight / 1.45));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 3.69), (int) (this.canvasWidth / 1.55), (int) (this.canvasHeight / 2.39));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.56), (int) (this.canvasHeight / 2.69), (int) (this.canvasWidth / 18.59), (int) (this.canvasHeight / 3.06));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 3.59), (int) (this.canvasHeight / 1.58), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 18.59));
                        // Every named case writes all four rotations, so a tilt from the
                        // previously shown frame does not carry over.
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case 1:
                        this.cellParams1.setMargins((int) (this.canvasWidth / 17.99), (int) (this.canvasHeight / 7.66), (int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 1.52));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 17.99), (int) (this.canvasHeight / 2.29), (int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 2.89));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 2.28), (int) (this.canvasHeight / 5.36), (int) (this.canvasWidth / 2.89), (int) (this.canvasHeight / 1.92));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.34), (int) (this.canvasHeight / 3.39), (int) (this.canvasWidth / 22.99), (int) (this.canvasHeight / 2.49));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case 2:
                        this.cellParams1.setMargins((int) (this.canvasWidth / 25.59), (int) (this.canvasHeight / 41.99), (int) (this.canvasWidth / 1.88), (int) (this.canvasHeight / 1.84));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.94), (int) (this.canvasHeight / 18.59), (int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 1.87));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 1.87), (int) (this.canvasHeight / 9.39));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.9), (int) (this.canvasHeight / 2.03), (int) (this.canvasWidth / 60.99), (int) (this.canvasHeight / 13.99));
                        this.frameView1.setRotation(0.0f);
                        // The second setRotation replaces the first, and only the last value per
                        // view takes effect. Rotation is in degrees about the view's pivot, and
                        // positive values turn clockwise.
                        this.frameView1.setRotation(10.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-10.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-15.0f);
                        break;
                    case 3:
                        this.cellParams1.setMargins((int) (this.canvasWidth / 9.59), (int) (this.canvasHeight / 10.99), (int) (this.canvasWidth / 2.02), (int) (this.canvasHeight / 1.85));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.86), (int) (this.canvasHeight / 12.59), (int) (this.canvasWidth / 10.59), (int) (this.canvasHeight / 1.61));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 19.99), (int) (this.canvasHeight / 1.81), (int) (this.canvasWidth / 2.05), (int) (this.canvasHeight / 16.99));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.97), (int) (this.canvasHeight / 2.15), (int) (this.canvasWidth / 23.59), (int) (this.canvasHeight / 7.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-24.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-3.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(11.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-11.0f);
                        break;
                    default:
                        break;
                }
            } else {
                // A null frameName makes this string switch throw NullPointerException. The outer
                // catch only logs it, so the image load and layout updates below are skipped. An
                // unknown name falls to default: the geometry stays as before, but the image is
                // still looked up by that name.
                switch (frameName) {
                    case "p_g_m_fou_5":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 12.99), (int) (this.canvasHeight / 8.29), (int) (this.canvasWidth / 1.58), (int) (this.canvasHeight / 1.64));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 4.79), (int) (this.canvasHeight / 2.15), (int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 3.79));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.94), (int) (this.canvasHeight / 3.49), (int) (this.canvasWidth / 4.69), (int) (this.canvasHeight / 2.39));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.53), (int) (this.canvasHeight / 1.59), (int) (this.canvasWidth / 10.99), (int) (this.canvasHeight / 9.79));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-42.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-23.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(29.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(22.0f);
                        break;
                    case "p_g_m_fou_6":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 3.95), (int) (this.canvasWidth / 1.35), (int) (this.canvasHeight / 2.29));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 3.65), (int) (this.canvasHeight / 2.45), (int) (this.canvasWidth / 1.96), (int) (this.canvasHeight / 3.55));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.99), (int) (this.canvasHeight / 3.85), (int) (this.canvasWidth / 3.55), (int) (this.canvasHeight / 2.39));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.37), (int) (this.canvasHeight / 2.49), (int) (this.canvasWidth / 19.99), (int) (this.canvasHeight / 3.45));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_7":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 4.59), (int) (this.canvasHeight / 5.39), (int) (this.canvasWidth / 1.78), (int) (this.canvasHeight / 1.68));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.97), (int) (this.canvasHeight / 3.69), (int) (this.canvasWidth / 3.09), (int) (this.canvasHeight / 1.92));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 14.59), (int) (this.canvasHeight / 1.75), (int) (this.canvasWidth / 1.37), (int) (this.canvasHeight / 3.69));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 3.09), (int) (this.canvasHeight / 1.77), (int) (this.canvasWidth / 2.59), (int) (this.canvasHeight / 10.09));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_8":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 20.99), (int) (this.canvasHeight / 19.99), (int) (this.canvasWidth / 1.43), (int) (this.canvasHeight / 1.81));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 13.99), (int) (this.canvasWidth / 10.89), (int) (this.canvasHeight / 1.87));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.49), (int) (this.canvasHeight / 2.89), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 4.19));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.62), (int) (this.canvasHeight / 1.76), (int) (this.canvasWidth / 7.59), (int) (this.canvasHeight / 26.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_9":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 10.29), (int) (this.canvasHeight / 15.99), (int) (this.canvasWidth / 1.46), (int) (this.canvasHeight / 1.78));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 9.35), (int) (this.canvasHeight / 1.81), (int) (this.canvasWidth / 1.49), (int) (this.canvasHeight / 10.15));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 2.39), (int) (this.canvasHeight / 3.39), (int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 2.89));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.37), (int) (this.canvasHeight / 15.55), (int) (this.canvasWidth / 18.99), (int) (this.canvasHeight / 1.71));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_10":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 9.59), (int) (this.canvasWidth / 1.64), (int) (this.canvasHeight / 1.88));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.19), (int) (this.canvasHeight / 13.69), (int) (this.canvasWidth / 4.39), (int) (this.canvasHeight / 1.76));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 9.99), (int) (this.canvasHeight / 1.81), (int) (this.canvasWidth / 1.67), (int) (this.canvasHeight / 8.59));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 2.15), (int) (this.canvasHeight / 2.15), (int) (this.canvasWidth / 4.49), (int) (this.canvasHeight / 5.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_11":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 3.72), (int) (this.canvasHeight / 7.79), (int) (this.canvasWidth / 2.26), (int) (this.canvasHeight / 1.66));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.48), (int) (this.canvasHeight / 12.49), (int) (this.canvasWidth / 18.59), (int) (this.canvasHeight / 1.54));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 5.99), (int) (this.canvasHeight / 1.96), (int) (this.canvasWidth / 1.78), (int) (this.canvasHeight / 4.59));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.76), (int) (this.canvasHeight / 2.14), (int) (this.canvasWidth / 6.19), (int) (this.canvasHeight / 3.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_12":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 5.49), (int) (this.canvasWidth / 1.58), (int) (this.canvasHeight / 2.09));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 4.29), (int) (this.canvasWidth / 3.39), (int) (this.canvasHeight / 2.09));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.39), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 2.39), (int) (this.canvasHeight / 5.79));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 17.99), (int) (this.canvasHeight / 6.89));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_13":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 11.99), (int) (this.canvasWidth / 1.57), (int) (this.canvasHeight / 1.58));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.61), (int) (this.canvasHeight / 12.99), (int) (this.canvasWidth / 10.59), (int) (this.canvasHeight / 1.59));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.09), (int) (this.canvasHeight / 2.49), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 3.19));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.58), (int) (this.canvasHeight / 1.6), (int) (this.canvasWidth / 10.99), (int) (this.canvasHeight / 10.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_14":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 1.49), (int) (this.canvasHeight / 15.99), (int) (this.canvasWidth / 14.99), (int) (this.canvasHeight / 1.55));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 2.99), (int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 2.79));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 12.59), (int) (this.canvasHeight / 1.6), (int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 11.99));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.5), (int) (this.canvasHeight / 1.59), (int) (this.canvasWidth / 13.99), (int) (this.canvasHeight / 12.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_15":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 7.09), (int) (this.canvasHeight / 16.99), (int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 1.53));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 8.59), (int) (this.canvasHeight / 2.17), (int) (this.canvasWidth / 1.76), (int) (this.canvasHeight / 4.29));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 3.79), (int) (this.canvasWidth / 6.99), (int) (this.canvasHeight / 2.29));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 1.47), (int) (this.canvasWidth / 7.09), (int) (this.canvasHeight / 28.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_16":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 1.47), (int) (this.canvasHeight / 24.99), (int) (this.canvasWidth / 20.99), (int) (this.canvasHeight / 1.39));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.89), (int) (this.canvasHeight / 4.29), (int) (this.canvasWidth / 2.99), (int) (this.canvasHeight / 2.09));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.29), (int) (this.canvasHeight / 1.53), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 9.29));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.52), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 16.99), (int) (this.canvasHeight / 4.69));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-4.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(15.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(5.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-7.0f);
                        break;
                    case "p_g_m_fou_17":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 16.59), (int) (this.canvasHeight / 25.55), (int) (this.canvasWidth / 1.45), (int) (this.canvasHeight / 1.69));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 11.29), (int) (this.canvasHeight / 1.71), (int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 19.79));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 3.05), (int) (this.canvasWidth / 2.59), (int) (this.canvasHeight / 3.29));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.47), (int) (this.canvasHeight / 1.72), (int) (this.canvasWidth / 14.99), (int) (this.canvasHeight / 18.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_18":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 4.29), (int) (this.canvasHeight / 15.99), (int) (this.canvasWidth / 2.1), (int) (this.canvasHeight / 1.55));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.59), (int) (this.canvasHeight / 7.79), (int) (this.canvasWidth / 16.99), (int) (this.canvasHeight / 1.7));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 14.59), (int) (this.canvasHeight / 2.05), (int) (this.canvasWidth / 1.72), (int) (this.canvasHeight / 6.59));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.76), (int) (this.canvasHeight / 1.8), (int) (this.canvasWidth / 9.99), (int) (this.canvasHeight / 7.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-7.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-7.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-14.0f);
                        break;
                    case "p_g_m_fou_19":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 2.99), (int) (this.canvasHeight / 7.59), (int) (this.canvasWidth / 2.39), (int) (this.canvasHeight / 1.67));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 15.99), (int) (this.canvasHeight / 2.49), (int) (this.canvasWidth / 1.44), (int) (this.canvasHeight / 3.09));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.49), (int) (this.canvasHeight / 3.29), (int) (this.canvasWidth / 18.99), (int) (this.canvasHeight / 2.69));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 1.64), (int) (this.canvasWidth / 2.89), (int) (this.canvasHeight / 11.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_20":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 3.39), (int) (this.canvasWidth / 1.39), (int) (this.canvasHeight / 2.09));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 3.29), (int) (this.canvasHeight / 1.82), (int) (this.canvasWidth / 2.15), (int) (this.canvasHeight / 4.99));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 10.99), (int) (this.canvasWidth / 6.79), (int) (this.canvasHeight / 1.46));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 2.66), (int) (this.canvasWidth / 9.49), (int) (this.canvasHeight / 2.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-11.0f);
                        break;
                    default:
                        break;
                }
            }
            // This follows the same split as the geometry: built-in frames load from a resource
            // table by index, and downloaded ones load from a PNG file by name.
            if (frameIndex < this.frameIds.length) {
                try {
                    // The index is checked only against frameIds.length. If variantIdsB is
                    // shorter, the ArrayIndexOutOfBoundsException is caught below and the previous
                    // image stays.
                    this.frameImage.setImageResource(FrameIdTables.variantIdsB[frameIndex]);
                } catch (OutOfMemoryError e) {
                    // A null result from the retry leaves the current image untouched. An
                    // OutOfMemoryError raised by the retry itself is caught neither here nor by
                    // the outer handler, and it leaves the method.
                    Bitmap mbm = decodeResourceSampled(1, FrameIdTables.variantIdsB[frameIndex]);
                    if (mbm != null) {
                        this.frameImage.setImageBitmap(mbm);
                    }
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // The file is frameName plus ".png" inside the ".Four Frames" folder under the app
                // base path. A downloaded frame's name must therefore equal its file name without
                // the extension.
                File imagePath = new File(AppHelper.getBasePath(getApplicationContext()) + "/Photo Grid Maker/.Four Frames/" + frameName + ".png");
                try {
                    // decodeFile returns null instead of throwing when the file is missing or
                    // cannot be decoded. That case reaches neither catch, and the null goes
                    // straight to setImageBitmap.
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(imagePath.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    Bitmap bit = decodeFileSampled(1, imagePath.getAbsolutePath());
                    if (bit != null) {
                        this.frameImage.setImageBitmap(bit);
                    }
                    e.printStackTrace();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
            // The margins above take effect only here. Changing fields on params that are already
            // attached does not trigger a relayout, while setLayoutParams does, and invalidate
            // forces a redraw. The mapping goes by position: cellParams1 feeds frameContainer1,
            // bottomLayoutParams feeds frameContainer2, birthdayLayoutParams feeds frameContainer3
            // and cellParams4 feeds frameContainer4.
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
        } catch (Exception e222) {
            e222.printStackTrace();
        }
    }

}
