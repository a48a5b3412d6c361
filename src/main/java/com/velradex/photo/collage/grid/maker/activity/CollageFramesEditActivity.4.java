package com.velradex.photo.collage.grid.maker.activity;

import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.cardview.widget.CardView;

import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import app.base.BaseActivity;
import app.collage.adapter.PhotoListAdapter;
import app.filters.FilterEffects;
import app.views.ColorPickerView;

/**
 * Activity that handles editing the collage frames: hiding the editing panels,
 * applying a filter type to a frame view and clearing the focus from the name field.
 */
public class CollageFramesEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener,
        GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener,
        PhotoFrameImageView.OnTapTagListener, PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener {

    private RelativeLayout editLayer;

    private CardView cardContainer;

    private EditTextNames nameEditText;

    private RelativeLayout focusRootLayout;

    private ImageView previewImage;

    private SpinView spinView1;
    private SpinView spinView2;
    private LinearLayout actionBar;
    private RelativeLayout.LayoutParams layoutParams;
    private SpinView fifthSpinView;

    /**
     * The steps run in order inside one try, so the first one that throws, for example because a
     * view field is still null, stops the rest and is only logged. A missing cardContainer
     * therefore leaves the action bar and edit layer visible and the tab icons untinted.
     */
    private void hidePanels() {
        try {
            cardContainer.setVisibility(RelativeLayout.GONE);
            actionBar.setVisibility(RelativeLayout.GONE);
            editLayer.setVisibility(RelativeLayout.GONE);
            tintTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a list position to a filter type: 0 gives Normal and 1 to 20 give Filter1 to Filter20,
     * so position 7 selects Filter7. Any other position, including negatives, matches no case and
     * leaves the frame's current filter as it was.
     */
    private void applyFilterType(PhotoFrameImageView photoFrameImageView, int position) {
        switch (position) {
            // Every case breaks from both its try and its catch, so a failing setType is only
            // logged and never falls through into the next filter.
            case 0:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Normal);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 1:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter1);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter2);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 3:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter3);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 4:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter4);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 5:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter5);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 6:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter6);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 7:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter7);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 8:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter8);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 9:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter9);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 10:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter10);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 11:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter11);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 12:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter12);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 13:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter13);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 14:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter14);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 15:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter15);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 16:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter16);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 17:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter17);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 18:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter18);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 19:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter19);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 20:
                try {
                    photoFrameImageView.setType(FilterEffects.FilterType.Filter20);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }

    /**
     * Takes focus away from the name field, hides its cursor and keyboard, and removes any colour
     * filter from the preview. The root layout must become focusable before the field clears its
     * focus.
     */
    private void clearEditFocus() {
        try {
            // The root layout is made focusable, also in touch mode, before the edit text gives up
            // focus. Clearing focus lets Android hand it to a focusable view, and without a
            // focusable root the name field could take it straight back.
            focusRootLayout.setFocusable(true);
            focusRootLayout.setFocusableInTouchMode(true);
            nameEditText.clearFocus();
            // The cursor is hidden separately because losing focus alone is not relied on to stop
            // it from showing.
            nameEditText.setCursorVisible(false);
            toggleKeyboard();
            // getDrawable() returns null when the preview has no image. The resulting exception is
            // caught below, and since this is the last step nothing else is skipped.
            previewImage.getDrawable().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
