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
import base.BaseActivity;
import colorpicker.ColorPickerView;

import app.collage.adapter.PhotoListAdapter;

import java.io.File;

/**
 * Two-photo collage editor. Each photo sits in its own container (frameContainer1 holds
 * frameView1, frameContainer2 holds frameView2). The containers are sized and tilted to fit the
 * frame artwork shown in frameImage.
 */
public class CollageFramesEditActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener,
        GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener,
        PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener {

    private RelativeLayout frameContainer1;
    private PhotoFrameImageView frameView1;

    private RelativeLayout frameContainer2;
    private PhotoFrameImageView frameView2;

    private RelativeLayout frameContainer3;
    private RelativeLayout frameContainer4;
    private RelativeLayout frameContainer5;

    /**
     * These LayoutParams objects are reused: every applyFrame call overwrites their margins and
     * then reattaches them to the containers. bottomLayoutParams always belongs to the second
     * cell, but that cell is not always the lower one; frame 1 puts it at the top right.
     */
    private RelativeLayout.LayoutParams cellParams1;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams birthdayLayoutParams;
    private RelativeLayout.LayoutParams cellParams4;
    private RelativeLayout.LayoutParams layoutParams;

    private ImageView frameImage;

    private SpinView spinView1;
    private SpinView spinView2;

    /**
     * Only the length is used here. Indices below it are built-in frames; indices at or above it
     * are downloaded frames chosen by name.
     */
    private int[] frameIds;

    /**
     * These must hold the canvas size before applyFrame runs. At 0, every cell margin truncates to
     * 0 and the right and bottom margins of containers 3 to 5 become -1.
     */
    private int canvasWidth;
    private int canvasHeight;

    private final int frameCount;

    /**
     * Positions both photo cells and loads the frame artwork. Built-in frames are chosen by
     * frameIndex, and downloaded frames by frameName. Any exception is caught and printed, so a
     * failure part-way leaves earlier steps applied.
     */
    private void applyFrame(int frameIndex, String frameName) {
        try {
            // CENTER_CROP fills the whole cell with the photo and crops the overflow, so
            // odd-shaped cells show no empty bands.
            frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView1.setOnTouchCheck(false);
            frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView2.setOnTouchCheck(false);
            // Against a parent of canvasWidth by canvasHeight, these margins squeeze containers 3
            // to 5 into a single pixel at the top-left corner. Only the two photo cells stay
            // usable in this two-photo layout.
            this.birthdayLayoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            this.cellParams4.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            this.layoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);

            // Each layout places the two photo cells by fractions of the canvas size
            if (frameIndex < this.frameIds.length) {
                // built-in frames
                switch (frameIndex) {
                    // Each margin is the canvas size divided by a constant, truncated toward zero
                    // by the int cast. For a 1080 x 1080 canvas this case gives cell 1 margins of
                    // 71, 318, 562 and 212. That leaves a box 447 wide and 550 tall. For every
                    // cell, 1/left + 1/right and 1/top + 1/bottom must stay below 1, or the cell
                    // has no room left.
                    case 0: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 15.1D),
                                (int) (((double) this.canvasHeight) / 3.39D),
                                (int) (((double) this.canvasWidth) / 1.92D),
                                (int) (((double) this.canvasHeight) / 5.08D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.65D),
                                (int) (((double) this.canvasHeight) / 11.45D),
                                (int) (((double) this.canvasWidth) / 15.8D),
                                (int) (((double) this.canvasHeight) / 2.13D));
                        // setRotation sets an absolute angle in degrees, with positive values
                        // turning clockwise. Only the second call lasts: cell 1 is tilted 8
                        // degrees clockwise and cell 2 is tilted 3 degrees counter-clockwise.
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(8.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-3.0F);
                        break;
                    }
                    case 1: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 6.54D),
                                (int) (((double) this.canvasHeight) / 1.82D),
                                (int) (((double) this.canvasWidth) / 1.86D),
                                (int) (((double) this.canvasHeight) / 7.03D));
                        // Here the second cell starts at the horizontal middle and ends above the
                        // vertical middle, so it lies top right despite its params' name.
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.82D),
                                (int) (((double) this.canvasHeight) / 6.49D),
                                (int) (((double) this.canvasWidth) / 7.59D),
                                (int) (((double) this.canvasHeight) / 1.87D));
                        // Untilted frames still set both angles to 0. Otherwise a tilt left by the
                        // previously applied frame would carry over.
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case 2: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.63D),
                                (int) (((double) this.canvasHeight) / 13.85D),
                                (int) (((double) this.canvasWidth) / 5.57D),
                                (int) (((double) this.canvasHeight) / 1.77D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.98D),
                                (int) (((double) this.canvasHeight) / 1.77D),
                                (int) (((double) this.canvasWidth) / 13.6D),
                                (int) (((double) this.canvasHeight) / 12.3D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case 3: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.84D),
                                (int) (((double) this.canvasHeight) / 22.99D),
                                (int) (((double) this.canvasWidth) / 3.78D),
                                (int) (((double) this.canvasHeight) / 1.82D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 6.38D),
                                (int) (((double) this.canvasHeight) / 1.96D),
                                (int) (((double) this.canvasWidth) / 2.28D),
                                (int) (((double) this.canvasHeight) / 15.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(19.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-22.0F);
                        break;
                    }
                    // An in-range index without a case keeps the margins and rotations of whatever
                    // frame was applied last. Only the image changes.
                    default:
                        break;
                }

            } else {
                // downloaded frames
                switch (frameName) {
                    // Labels must match the downloaded file names exactly, since the same name
                    // builds the .png path below. A null frameName throws when the switch runs.
                    // The outer catch then skips the image load and the layout updates.
                    case "p_g_m_dou_5": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.35D),
                                (int) (((double) this.canvasHeight) / 13.9D),
                                (int) (((double) this.canvasWidth) / 6.89D),
                                (int) (((double) this.canvasHeight) / 1.78D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 6.55D),
                                (int) (((double) this.canvasHeight) / 1.87D),
                                (int) (((double) this.canvasWidth) / 2.35D),
                                (int) (((double) this.canvasHeight) / 10.12D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_6": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 1.91D),
                                (int) (((double) this.canvasHeight) / 33.99D),
                                (int) (((double) this.canvasWidth) / 14.1D),
                                (int) (((double) this.canvasHeight) / 1.92D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.65D),
                                (int) (((double) this.canvasHeight) / 1.98D),
                                (int) (((double) this.canvasWidth) / 4.65D),
                                (int) (((double) this.canvasHeight) / 34.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(23.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-32.0F);
                        break;
                    }
                    case "p_g_m_dou_7": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.95D),
                                (int) (((double) this.canvasHeight) / 2.1D),
                                (int) (((double) this.canvasWidth) / 1.62D),
                                (int) (((double) this.canvasHeight) / 5.89D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.62D),
                                (int) (((double) this.canvasHeight) / 2.09D),
                                (int) (((double) this.canvasWidth) / 7.84D),
                                (int) (((double) this.canvasHeight) / 6.04D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_8": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 15.39D),
                                (int) (((double) this.canvasHeight) / 2.95D),
                                (int) (((double) this.canvasWidth) / 1.98D),
                                (int) (((double) this.canvasHeight) / 6.02D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.95D),
                                (int) (((double) this.canvasHeight) / 5.66D),
                                (int) (((double) this.canvasWidth) / 19.99D),
                                (int) (((double) this.canvasHeight) / 3.08D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-19.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-19.0F);
                        break;
                    }
                    case "p_g_m_dou_9": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.36D),
                                (int) (((double) this.canvasHeight) / 8.46D),
                                (int) (((double) this.canvasWidth) / 2.11D),
                                (int) (((double) this.canvasHeight) / 1.58D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.71D),
                                (int) (((double) this.canvasHeight) / 1.93D),
                                (int) (((double) this.canvasWidth) / 5.95D),
                                (int) (((double) this.canvasHeight) / 9.05D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_10": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.3D),
                                (int) (((double) this.canvasHeight) / 8.31D),
                                (int) (((double) this.canvasWidth) / 1.84D),
                                (int) (((double) this.canvasHeight) / 3.26D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.84D),
                                (int) (((double) this.canvasHeight) / 2.59D),
                                (int) (((double) this.canvasWidth) / 9.75D),
                                (int) (((double) this.canvasHeight) / 7.75D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_11": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.78D),
                                (int) (((double) this.canvasHeight) / 16.5D),
                                (int) (((double) this.canvasWidth) / 2.29D),
                                (int) (((double) this.canvasHeight) / 2.29D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.28D),
                                (int) (((double) this.canvasHeight) / 2.16D),
                                (int) (((double) this.canvasWidth) / 7.74D),
                                (int) (((double) this.canvasHeight) / 16.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-24.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-24.0F);
                        break;
                    }
                    case "p_g_m_dou_12": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.1D),
                                (int) (((double) this.canvasHeight) / 3.1D),
                                (int) (((double) this.canvasWidth) / 1.66D),
                                (int) (((double) this.canvasHeight) / 4.56D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.62D),
                                (int) (((double) this.canvasHeight) / 2.36D),
                                (int) (((double) this.canvasWidth) / 8.64D),
                                (int) (((double) this.canvasHeight) / 9.88D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_13": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 21.59D),
                                (int) (((double) this.canvasHeight) / 22.59D),
                                (int) (((double) this.canvasWidth) / 3.09D),
                                (int) (((double) this.canvasHeight) / 2.2D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89D),
                                (int) (((double) this.canvasHeight) / 1.82D),
                                (int) (((double) this.canvasWidth) / 13.33D),
                                (int) (((double) this.canvasHeight) / 14.2D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-19.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-3.0F);
                        break;
                    }
                    case "p_g_m_dou_14": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 6.86D),
                                (int) (((double) this.canvasHeight) / 2.46D),
                                (int) (((double) this.canvasWidth) / 2.05D),
                                (int) (((double) this.canvasHeight) / 4.92D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.98D),
                                (int) (((double) this.canvasHeight) / 2.29D),
                                (int) (((double) this.canvasWidth) / 15.2D),
                                (int) (((double) this.canvasHeight) / 8.65D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_15": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 11.59D),
                                (int) (((double) this.canvasHeight) / 6.29D),
                                (int) (((double) this.canvasWidth) / 1.88D),
                                (int) (((double) this.canvasHeight) / 3.71D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.86D),
                                (int) (((double) this.canvasHeight) / 3.99D),
                                (int) (((double) this.canvasWidth) / 12.55D),
                                (int) (((double) this.canvasHeight) / 5.61D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_16": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 11.89D),
                                (int) (((double) this.canvasHeight) / 2.69D),
                                (int) (((double) this.canvasWidth) / 1.58D),
                                (int) (((double) this.canvasHeight) / 4.17D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.66D),
                                (int) (((double) this.canvasHeight) / 2.57D),
                                (int) (((double) this.canvasWidth) / 7.66D),
                                (int) (((double) this.canvasHeight) / 4.27D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_17": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.05D),
                                (int) (((double) this.canvasHeight) / 1.96D),
                                (int) (((double) this.canvasWidth) / 1.53D),
                                (int) (((double) this.canvasHeight) / 6.02D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.525D),
                                (int) (((double) this.canvasHeight) / 1.94D),
                                (int) (((double) this.canvasWidth) / 8.39D),
                                (int) (((double) this.canvasHeight) / 6.29D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_18": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 27.59D),
                                (int) (((double) this.canvasHeight) / 6.55D),
                                (int) (((double) this.canvasWidth) / 1.9D),
                                (int) (((double) this.canvasHeight) / 2.19D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.89D),
                                (int) (((double) this.canvasHeight) / 1.81D),
                                (int) (((double) this.canvasWidth) / 27.4D),
                                (int) (((double) this.canvasHeight) / 17.6D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(14.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-13.0F);
                        break;
                    }
                    case "p_g_m_dou_19": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 52.99D),
                                (int) (((double) this.canvasHeight) / 12.99D),
                                (int) (((double) this.canvasWidth) / 1.91D),
                                (int) (((double) this.canvasHeight) / 2.11D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 6.79D),
                                (int) (((double) this.canvasHeight) / 1.81D),
                                (int) (((double) this.canvasWidth) / 2.24D),
                                (int) (((double) this.canvasHeight) / 21.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(16.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(3.0F);
                        break;
                    }
                    case "p_g_m_dou_20": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.59D),
                                (int) (((double) this.canvasHeight) / 2.45D),
                                (int) (((double) this.canvasWidth) / 2.16D),
                                (int) (((double) this.canvasHeight) / 10.79D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.1D),
                                (int) (((double) this.canvasHeight) / 13.59D),
                                (int) (((double) this.canvasWidth) / 16.59D),
                                (int) (((double) this.canvasHeight) / 2.49D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-24.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-39.0F);
                        break;
                    }
                    // An unknown name keeps the previous frame's cell positions and angles. Its
                    // image is still loaded from the file of that name.
                    default:
                        break;
                }
            }

            // This must be the same test as the one above, so that layout and artwork come from
            // the same source. FrameIdTables.variantIdsV needs an entry for every built-in index.
            // A missing entry throws, and the inner catch leaves the old image on screen.
            if (frameIndex < this.frameIds.length) {
                try {
                    this.frameImage.setImageResource(FrameIdTables.variantIdsV[frameIndex]);
                } catch (OutOfMemoryError e) {
                    // If decoding the full resource runs out of memory, the image is decoded again
                    // through the sampled helper. When that also yields null, the previous image
                    // stays.
                    Bitmap bitmap;
                    bitmap = decodeResourceSampled(1, FrameIdTables.variantIdsV[frameIndex]);
                    if (bitmap != null) {
                        this.frameImage.setImageBitmap(bitmap);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The folder name starts with a dot, and the file name is frameName plus ".png".
                // Downloads must be saved under exactly this path to be found.
                File filePath = new File(AppHelper.getStorageDirectory(getApplicationContext()) + "/Photo Grid Maker/.Double Frames/" + frameName + ".png");
                Bitmap bitmap;

                try {
                    // BitmapFactory.decodeFile returns null instead of throwing when the file is
                    // missing or cannot be decoded. In that case the frame image is cleared rather
                    // than kept.
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(filePath.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    // Same out-of-memory fallback as for built-in frames. A null result leaves the
                    // current image untouched.
                    bitmap = decodeFileSampled(1, filePath.getAbsolutePath());
                    if (bitmap != null) {
                        this.frameImage.setImageBitmap(bitmap);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Changing margins on params that are already attached does not trigger a new layout
            // by itself. Passing the params back through setLayoutParams requests one, and this
            // happens only after every margin has been computed.
            frameContainer1.setLayoutParams(this.cellParams1);
            frameContainer1.invalidate();

            frameContainer2.setLayoutParams(this.bottomLayoutParams);
            frameContainer2.invalidate();

            frameContainer3.setLayoutParams(this.birthdayLayoutParams);
            frameContainer3.invalidate();
            frameContainer4.setLayoutParams(this.cellParams4);
            frameContainer4.invalidate();
            frameContainer5.setLayoutParams(this.layoutParams);
            frameContainer5.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
