package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameResources;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import app.collage.adapter.PhotoListAdapter;

import picker.ColorPickerView;

import java.io.File;

import base.BaseActivity;

public class
CollageFramesEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener, PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener
{

    private EditTextNames editNames;
    private Dialog progressDialog;
    private RelativeLayout layout1_fl;
    private RelativeLayout layout2_fl;
    private RelativeLayout layout3_fl;
    private RelativeLayout layout4_fl;
    private RelativeLayout layout5_fl;
    private PhotoFrameImageView imageView1;
    private ImageView imageView2;
    private RelativeLayout.LayoutParams layout1_fl_params;
    private RelativeLayout.LayoutParams layout2_fl_params;
    private RelativeLayout.LayoutParams layout3_fl_params;
    private RelativeLayout.LayoutParams layout4_fl_params;
    private SpinView spinView1;
    private RelativeLayout.LayoutParams layout5_fl_params;
    private SpinView spinView2;
    private int[] variantsIds;
    private int editLayoutWidth;
    private int editLayoutHeight;
    private EditorPage currentEditingPage;
    private final int MAX_FRAMES;

    private enum EditorPage
    {homePage, framesPage, stickersPage, textPage, colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, birdPage, characterPage}

    /**
     * Positions the photo holder and loads the frame overlay for one single-photo frame. Tags
     * below variantsIds.length pick a built-in frame by index, and FrameResources.singleFrameIds
     * needs an entry for each such tag. Any larger tag uses framId instead. Any exception is
     * logged and the remaining steps are skipped.
     */
    private void loadFrame(int tag, String framId)
    {
        try
        {
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setOnTouchCheck(false);
            // Layouts 2 to 5 get right and bottom margins one pixel short of the edit area, which
            // collapses them to about one pixel, so only layout 1 shows a photo. This relies on
            // editLayoutWidth and editLayoutHeight being measured first; while they are 0 the
            // margins come out as -1.
            layout2_fl_params.setMargins(0, 0, editLayoutWidth - 1, this.editLayoutHeight - 1);
            layout3_fl_params.setMargins(0, 0, editLayoutWidth - 1, this.editLayoutHeight - 1);
            layout4_fl_params.setMargins(0, 0, editLayoutWidth - 1, this.editLayoutHeight - 1);
            layout5_fl_params.setMargins(0, 0, editLayoutWidth - 1, this.editLayoutHeight - 1);
            // Built-in frames are positioned by index, downloaded frames by their id
            if (tag < variantsIds.length)
                switch (tag)
                {
                    case 0:
                        // Each margin is the edit area divided by a per-frame factor and truncated
                        // to int. For example, at a width of 1080, the left margin is 1080 / 3.81
                        // = 283 and the right margin is 1080 / 16.5 = 65, so the photo spans x =
                        // 283 to 1015.
                        layout1_fl_params.setMargins((int) (editLayoutWidth / 3.81), (int) (editLayoutHeight / 11.79), (int) (editLayoutWidth / 16.5), (int) (editLayoutHeight / 2.48));
                        imageView1.setRotation(0);
                        // The later call wins, so the net tilt is -13 degrees. Every case sets the
                        // rotation, so a tilt from the previous frame does not carry over.
                        imageView1.setRotation(-13);
                        break;
                    case 1:
                        layout1_fl_params.setMargins((int) (editLayoutWidth / 7.8), (int) (editLayoutHeight / 2.89), (int) (editLayoutWidth / 3.9), (int) (editLayoutHeight / 14.3));
                        imageView1.setRotation(0);
                        break;
                    case 2:
                        layout1_fl_params.setMargins((int) (editLayoutWidth / 3.13), (int) (editLayoutHeight / 4.45), (int) (editLayoutWidth / 30.99), (int) (editLayoutHeight / 30.99));
                        imageView1.setRotation(0);
                        break;
                    case 3:
                        layout1_fl_params.setMargins((int) (editLayoutWidth / 2.36), (int) (editLayoutHeight / 4.39), (int) (editLayoutWidth / 3.99), (int) (editLayoutHeight / 2.93));
                        imageView1.setRotation(0);
                        break;
                }
            else
            {
                // A framId with no case leaves the margins and rotation from the previous frame. A
                // null framId throws here, the outer catch takes it, and nothing further is
                // applied.
                switch (framId)
                {
                    case "p_g_m_sin_5":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 2.99), (int) (this.editLayoutHeight / 7.61), (int) (editLayoutWidth / 15.99), (int) (editLayoutHeight / 16.59));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_6":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 12.99), (int) (this.editLayoutHeight / 15.99), (int) (editLayoutWidth / 2.58), (int) (editLayoutHeight / 4.44));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_7":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 5.1), (int) (this.editLayoutHeight / 11.99), (int) (editLayoutWidth / 3.48), (int) (editLayoutHeight / 4.46));
                        imageView1.setRotation(0f);
                        imageView1.setRotation(-13f);
                        break;
                    case "p_g_m_sin_8":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 4.22), (int) (this.editLayoutHeight / 9.19), (int) (editLayoutWidth / 5.19), (int) (editLayoutHeight / 4.38));
                        imageView1.setRotation(0f);
                        imageView1.setRotation(8f);
                        break;
                    case "p_g_m_sin_9":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 2.82), (int) (this.editLayoutHeight / 3.39), (int) (editLayoutWidth / 6.48), (int) (editLayoutHeight / 8.61));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_10":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 3.39), (int) (this.editLayoutHeight / 5.12), (int) (editLayoutWidth / 7.25), (int) (editLayoutHeight / 5.89));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_11":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 4.11), (int) (this.editLayoutHeight / 5.19), (int) (editLayoutWidth / 3.86), (int) (editLayoutHeight / 2.82));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_12":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 3.68), (int) (this.editLayoutHeight / 10.05), (int) (editLayoutWidth / 17.2), (int) (editLayoutHeight / 4.71));
                        imageView1.setRotation(0f);
                        imageView1.setRotation(-22f);
                        break;
                    case "p_g_m_sin_13":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 2.21), (int) (this.editLayoutHeight / 2.6), (int) (editLayoutWidth / 6.16), (int) (editLayoutHeight / 8.64));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_14":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 1.86), (int) (this.editLayoutHeight / 3.43), (int) (editLayoutWidth / 5.75), (int) (editLayoutHeight / 4.57));
                        imageView1.setRotation(0f);
                        imageView1.setRotation(-7f);
                        break;
                    case "p_g_m_sin_15":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 4.37), (int) (this.editLayoutHeight / 3.13), (int) (editLayoutWidth / 5.99), (int) (editLayoutHeight / 4.77));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_16":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 4.45), (int) (this.editLayoutHeight / 3.89), (int) (editLayoutWidth / 4.69), (int) (editLayoutHeight / 4.31));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_17":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 4.35), (int) (this.editLayoutHeight / 6.59), (int) (editLayoutWidth / 2.68), (int) (editLayoutHeight / 3.18));
                        imageView1.setRotation(0f);
                        imageView1.setRotation(-6f);
                        break;
                    case "p_g_m_sin_18":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 6.15), (int) (this.editLayoutHeight / 6.49), (int) (editLayoutWidth / 5.92), (int) (editLayoutHeight / 2.96));
                        imageView1.setRotation(0f);
                        imageView1.setRotation(-15f);
                        break;
                    case "p_g_m_sin_19":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 6.69), (int) (this.editLayoutHeight / 12.7), (int) (editLayoutWidth / 3.56), (int) (editLayoutHeight / 2.76));
                        imageView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_20":
                        layout1_fl_params.setMargins((int) (this.editLayoutWidth / 5.79), (int) (this.editLayoutHeight / 6.97), (int) (editLayoutWidth / 5.88), (int) (editLayoutHeight / 3.07));
                        imageView1.setRotation(0f);
                        break;

                }
            }
            // Image loading is wrapped separately so that a failed decode is logged and the layout
            // params below are still applied.
            try
            {
                if (tag < variantsIds.length)
                {

                    try
                    {
                        // A negative tag passes the bound check above and throws here. The catch
                        // below logs it, and the layout step still runs.
                        this.imageView2.setImageResource(FrameResources.singleFrameIds[tag]);
                    }
                    catch (OutOfMemoryError outOfMemoryError)
                    {
                        // On out-of-memory the frame is decoded again through the sampled path. A
                        // null result keeps whatever image imageView2 already had.
                        Bitmap varientBitmap = decodeResourceSampled(1, FrameResources.singleFrameIds[tag]);
                        if (varientBitmap != null)
                            this.imageView2.setImageBitmap(varientBitmap);
                        outOfMemoryError.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // A downloaded frame is read from framId + ".png" in the hidden ".Single
                    // Frames" folder under the app's frame directory.
                    File frameFile = new File(AppHelper.getFrameDirectory(getApplicationContext( ))
                            + "/Photo Grid Maker/.Single Frames/" + framId + ".png");
                    try
                    {
                        // BitmapFactory returns null for a missing or unreadable file. The null
                        // check then leaves the previous overlay in place.
                        Bitmap variantBitmap = BitmapFactory.decodeFile(frameFile.getAbsolutePath( ));
                        if (variantBitmap != null) this.imageView2.setImageBitmap(variantBitmap);
                    }
                    catch (OutOfMemoryError outOfMemoryError)
                    {
                        Bitmap decodedBitmap = decodeFileSampled(1, frameFile.getAbsolutePath( ));
                        if (decodedBitmap != null) this.imageView2.setImageBitmap(decodedBitmap);
                        outOfMemoryError.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace( );
                    }
                }

                // The margins set above only take effect once the params are handed back to each
                // layout. This step runs after the overlay is set, so the photo area and the
                // overlay change together.
                this.layout1_fl.setLayoutParams(this.layout1_fl_params);
                this.layout1_fl.invalidate( );
                this.layout2_fl.setLayoutParams(this.layout2_fl_params);
                this.layout2_fl.invalidate( );
                this.layout3_fl.setLayoutParams(this.layout3_fl_params);
                this.layout3_fl.invalidate( );
                this.layout4_fl.setLayoutParams(this.layout4_fl_params);
                this.layout4_fl.invalidate( );
                this.layout5_fl.setLayoutParams(this.layout5_fl_params);
                this.layout5_fl.invalidate( );
            }
            catch (Exception e)
            {
                e.printStackTrace( );
            }
        }
        catch (Exception e)
        {
            e.printStackTrace( );
        }
    }

    /**
     * Returns the editor to the home page. The page is reset first, so it still changes if a later
     * step throws.
     */
    private void onEditorClosed(final View view)
    {
        try
        {

            currentEditingPage = EditorPage.homePage;
            // Focus is cleared only while the name field is focused or showing its cursor.
            if (editNames.hasFocus( ) || editNames.isCursorVisible( ))
            {
                clearEditFocus( );
            }
            // The dialog may not have been created or may already be closed. Dismiss is called
            // only when it is non-null and showing.
            if (progressDialog != null)
            {
                if (progressDialog.isShowing( ))
                    progressDialog.dismiss( );
            }


        }
        catch (Exception e)
        {
            e.printStackTrace( );
        }
    }
}
