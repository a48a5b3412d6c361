package com.velradex.photo.collage.grid.maker.activity;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import app.res.FrameSettings;

import app.collage.adapter.PhotoListAdapter;

import picker.ColorPickerView;

import base.BaseActivity;

/**
 * Editor screen for collage frames. It listens to seek bars, animations, gestures, tag taps, list
 * item clicks, text edits and colour picks.
 */
public class CollageFramesEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener, PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener {
    private FrameSettings adjustmentValues;
    private HorizontalScrollView stickerScroll;
    private LinearLayout colorPanel;
    private ColorPickerSeekBar brightnessSeekBar2, shadowColorSeekBar;
    private RelativeLayout fontPanel;
    private DiscreteSeekBar sizeSeekBar;
    private int adjustIndex;
    private LinearLayout bottomOptionsBar;
    private LinearLayout toolbarLayout;
    private View colorSwatchView, bottomDivider;
    private LinearLayout effectsBar;
    private LinearLayout actionBar;
    private RecyclerView filterRecycler;
    private EditorItemAdapter adapter;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout categoryBar;
    private Animation slideOutAnimation;

    // Falls back to a smaller bitmap config when memory runs out
    private Bitmap createViewBitmap(View view) {
        Bitmap bm = null;

        try {
            // Both configs take 2 bytes per pixel, so a 1080x1080 view needs 2,332,800 bytes.
            bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            // The retry runs outside the try, so a second OutOfMemoryError reaches the caller.
            System.gc();
            bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
            e.printStackTrace();

        } catch (Exception e) {
            // Any other failure, such as a zero width or height, leaves the result null, so
            // callers must handle null.
            e.printStackTrace();
        }


        return bm;
    }

    private enum EditorPage {
        homePage, framesPage, stickersPage, textPage, colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, birdPage, characterPage
    }

    /**
     * Runs only while actionBar exists and is not visible. textPage changes nothing, and
     * exceptions are logged and dropped.
     */
    private void hidePageViews(EditorPage page) {
        try {
            switch (page) {
                case homePage: {
                    if (actionBar != null && actionBar.getVisibility() != View.VISIBLE) {
                        // The slide-out starts before the view is set to GONE.
                        toolbarLayout.startAnimation(slideOutAnimation);
                        toolbarLayout.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
                case stickersPage: {
                    if (actionBar != null && actionBar.getVisibility() != View.VISIBLE) {
                        stickerScroll.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
                case framesPage:
                case colorEffectsPage: {
                    if (actionBar != null && actionBar.getVisibility() != View.VISIBLE) {
                        categoryBar.setVisibility(View.GONE);
                        toolbarLayout.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
                case textPage: {
                    break;
                }
                // All sticker category pages hide the same two views as the plain sticker page,
                // plus the category bar.
                case animalPage:
                case birdPage:
                case birthdayPage:
                case characterPage:
                case lovePage:
                case smileyPage:
                case spectsPage:
                case tattooPage: {
                    if (actionBar != null && actionBar.getVisibility() != View.VISIBLE) {
                        categoryBar.setVisibility(View.GONE);
                        stickerScroll.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This is the exact opposite of showToolPanel: the same four views are switched to the
     * opposite states.
     */
    private void showItemList(View v) {
        try {
            bottomDivider.setVisibility(View.INVISIBLE);
            colorSwatchView.setVisibility(View.VISIBLE);
            bottomOptionsBar.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only panels that are currently visible are synced to adjustmentValues, so hidden controls
     * can hold old values.
     */
    private void refreshControls() {
        try {
            if (effectsBar.getVisibility() == View.VISIBLE && adapter != null) {
                // adjustIndex is updated before adapter.g() runs.
                adjustIndex = adjustmentValues.getSelectedIndex();
                adapter.g();
            }
            if (colorPanel.getVisibility() == View.VISIBLE) {
                brightnessSeekBar2.setProgress(adjustmentValues.getBrightness());

                shadowColorSeekBar.setProgress(adjustmentValues.getShadowColor());

            }
            if (fontPanel.getVisibility() == View.VISIBLE) {

                // The seek bar works in tenths: a size of 2.5 gives progress 25, and the cast
                // truncates, so 2.57 also gives 25.
                sizeSeekBar.setProgress((int) (adjustmentValues.getSize() * 10f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToolPanel(View v) {
        try {
            colorSwatchView.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            bottomOptionsBar.setVisibility(View.VISIBLE);
            filterRecycler.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
