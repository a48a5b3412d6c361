package com.velradex.photo.collage.grid.maker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import app.collage.adapter.BitmapStripAdapter;
import base.BaseActivity;
import filter.FilterEffects;
import collage.fragment.CollageFragment;
import helper.AdHelper;
import java.util.Objects;
import picker.ColorPickerView;
import app.res.ResIds;
import stickerview.StickerImageView;

/**
 * The edit screen routes clicks, seek bars, animations, gestures, text input, frame and color
 * callbacks, and filter selection through this one activity.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback, ColorPickerView.CollageListener , BitmapStripAdapter.FilterSelectListener {

    private Animation slideUpAnimation;
    private Animation slideInAnim;
    private Animation fadeAnim;
    private Animation fadeOutAnim;
    private Animation fadeOutAnimation;
    private RelativeLayout colorEffectsPanel;
    private RecyclerView overlayList;
    private RecyclerView birdList;
    private RecyclerView framesList;
    private RecyclerView bgList;
    private LinearLayout actionBar;
    private LinearLayout sizeList;
    private RecyclerView colorList;
    private ConstraintLayout blurPanel;

    private StickerImageView colorPickerHelper;
    private TextView titleText, textPreview;

    private String[] fontFiles;
    /**
     * Index into fontFiles for the preview typeface.
     */
    private int fontIndex;
    private EditTextNames textInput;
    private HorizontalScrollView homeScroll, bottomScroll;
    private LinearLayout bottomPanel;
    private ImageView sizeIcon, colorEffectsIcon, colorIcon, bgIcon, blurIcon, overlayIcon, framesIcon;
    private View backView;
    private int[] colorChoices;
    private View divider;
    private AdHelper adHelper;

    private int[] bgIds;
    private int[] blurIds;
    private ColorPickerView colorPickerController;
    /**
     * The text shadow uses this value as both its x and y offset.
     */
    private float shadowOffset;
    private int shadowColor;
    private RelativeLayout loadingOverlay;

    /**
     * currentPage is the page on screen. previousPage is what restorePage switches back to.
     */
    private PageType currentPage, previousPage;


    /**
     * The page names decide which bottom panel is visible and which icon is tinted.
     */
    private enum PageType {
        homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, textPage, colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, bgPage, blurPage, birdPage, characterPage
    }

    /**
     * Switches back to previousPage, but only while bottomPanel is on screen; otherwise
     * currentPage keeps its value. Pages with no case here, such as textPage, change nothing.
     */
    private void restorePage() {

        try {

            // Switching on a null previousPage throws NullPointerException, which the catch below
            // swallows, so nothing is restored.
            switch (previousPage) {

                case homePage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        // The home page and stickersPage are the only cases that leave
                        // loadingOverlay alone; every other case shows it.
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.homePage;

                    }
                    break;

                case sizePage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.sizePage;

                    }
                    break;

                case colorPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.colorPage;

                    }
                    break;

                case bgPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.bgPage;

                    }
                    break;


                case blurPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.blurPage;

                    }
                    break;

                case overlayPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.overlayPage;

                    }
                    break;

                case framesPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.framesPage;

                    }
                    break;

                case stickersPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        // The sticker category pages restore bottomScroll, while the tool pages
                        // restore homeScroll.
                        bottomScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.stickersPage;

                    }
                    break;

                case colorEffectsPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        homeScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.colorEffectsPage;

                    }
                    break;

                case animalPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.animalPage;

                    }
                    break;

                case birdPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);

                        currentPage = PageType.birdPage;

                    }
                    break;

                case birthdayPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();
                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);
                        currentPage = PageType.birthdayPage;

                    }
                    break;

                case characterPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();

                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);
                        currentPage = PageType.characterPage;

                    }
                    break;
                case lovePage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();

                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);
                        currentPage = PageType.lovePage;

                    }
                    break;
                case smileyPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();

                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);
                        currentPage = PageType.smileyPage;

                    }
                    break;

                case spectsPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();

                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);
                        currentPage = PageType.spectsPage;

                    }
                    break;
                case tattooPage:

                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {

                        hideEditViews();

                        loadingOverlay.setVisibility(View.VISIBLE);
                        bottomScroll.setVisibility(View.VISIBLE);
                        currentPage = PageType.tattooPage;

                    }
                    break;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Allocates a blank 120x120 bitmap. RGB_565 has no alpha and uses 2 bytes per pixel, so 120 *
     * 120 * 2 = 28,800 bytes.
     */
    private Bitmap createDefaultBitmap() {

        Bitmap bitmap = null;

        try {

            bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);


        } catch (OutOfMemoryError outOfMemoryError) {

            // This second allocation is not guarded, so an OutOfMemoryError here reaches the
            // caller.
            bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_4444);

        } catch (Exception e) {

            // Other exceptions give null, so callers must handle a null bitmap.
            bitmap = null;

            e.printStackTrace();

        }

        return bitmap;
    }

    /**
     * Returns an empty bitmap sized to the view and does not draw the view into it. A 1080x1080
     * view at 2 bytes per pixel needs 2,332,800 bytes.
     */
    private Bitmap createBitmapFromView(View v) {

        Bitmap bitmap = null;

        try {

            // Before layout the view's width or height is 0. createBitmap then throws
            // IllegalArgumentException, which the generic catch turns into null.
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);

        } catch (OutOfMemoryError e) {

            System.gc();

            // The retry is outside the try, so a second OutOfMemoryError reaches the caller.
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);

            e.printStackTrace();

        } catch (Exception e) {

            bitmap = null;

            e.printStackTrace();

        }

        return bitmap;
    }

    private void deselectEditView() {

        try {

            if (colorPickerHelper != null) {

                colorPickerHelper.setInEdit(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does the same as deselectEditView, and also unlocks and refreshes adHelper.
     */
    private void unlockAndClearEdit() {

        try {

            if (colorPickerHelper != null) {

                colorPickerHelper.setInEdit(false);
            }

            adHelper.setLocked(false);

            adHelper.refresh();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the typed text into the preview, then applies the edit 300 ms later.
     */
    private void updateTextPreview(boolean enable) {

        try {
            // requireNonNull throws when the field has no text; the catch then skips the whole
            // update, including the delayed apply.
            textPreview.setText(Objects.requireNonNull(textInput.getText()).toString());


            // A single-argument setTextSize is in scaled pixels, so 60 here means 60sp.
            textPreview.setTextSize(60);
            // The same shadowOffset is used for x and y, so the shadow always falls diagonally;
            // 1.5 is the blur radius.
            textPreview.setShadowLayer(1.5f, shadowOffset, shadowOffset, shadowColor);

            // fontIndex must be a valid index into fontFiles. If it is not, the text, size and
            // shadow are already set, but the typeface and the delayed apply are skipped.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);

            textPreview.setTypeface(typeface);

            // A no-argument Handler binds to the looper of the calling thread, so this must run on
            // a thread that has one, such as the UI thread.
            new Handler().postDelayed(() -> {
                applyTextEdit(enable);
            }, 300);

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

    /**
     * This is the inverse of showSecondaryToolbar: it shows backView and birdList and hides the
     * action bar.
     */
    private void showPrimaryToolbar(View view) {

        try {

            divider.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.GONE);
            birdList.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the cell's current filter type again, but only if its index is available. Normal maps
     * to 0 and FilterN maps to N. An unavailable filter leaves the type unchanged.
     */
    private void refreshFilterType(CurvedImageView cellImage) {

        try {

            // A null type throws inside the switch and is swallowed by the catch; types other than
            // Normal to Filter20 fall through with no change.
            switch (cellImage.getType()) {

                case Normal:

                    if (colorPickerController.isFilterAvailable(0)) {
                        cellImage.setType(FilterEffects.FilterType.Normal);
                    }

                    break;
                case Filter1:

                    if (colorPickerController.isFilterAvailable(1)) {
                        cellImage.setType(FilterEffects.FilterType.Filter1);
                    }

                    break;


                case Filter2:

                    if (colorPickerController.isFilterAvailable(2)) {
                        cellImage.setType(FilterEffects.FilterType.Filter2);
                    }

                    break;
                case Filter3:

                    if (colorPickerController.isFilterAvailable(3)) {
                        cellImage.setType(FilterEffects.FilterType.Filter3);
                    }

                    break;
                case Filter4:

                    if (colorPickerController.isFilterAvailable(4)) {
                        cellImage.setType(FilterEffects.FilterType.Filter4);
                    }

                    break;
                case Filter5:

                    if (colorPickerController.isFilterAvailable(5)) {
                        cellImage.setType(FilterEffects.FilterType.Filter5);
                    }

                    break;
                case Filter6:

                    if (colorPickerController.isFilterAvailable(6)) {
                        cellImage.setType(FilterEffects.FilterType.Filter6);
                    }

                    break;
                case Filter7:

                    if (colorPickerController.isFilterAvailable(7)) {
                        cellImage.setType(FilterEffects.FilterType.Filter7);
                    }

                    break;
                case Filter8:

                    if (colorPickerController.isFilterAvailable(8)) {
                        cellImage.setType(FilterEffects.FilterType.Filter8);
                    }

                    break;
                case Filter9:

                    if (colorPickerController.isFilterAvailable(9)) {
                        cellImage.setType(FilterEffects.FilterType.Filter9);
                    }

                    break;
                case Filter10:

                    if (colorPickerController.isFilterAvailable(10)) {
                        cellImage.setType(FilterEffects.FilterType.Filter10);
                    }

                    break;

                case Filter11:

                    if (colorPickerController.isFilterAvailable(11)) {
                        cellImage.setType(FilterEffects.FilterType.Filter11);
                    }

                    break;

                case Filter12:

                    if (colorPickerController.isFilterAvailable(12)) {
                        cellImage.setType(FilterEffects.FilterType.Filter12);
                    }

                    break;
                case Filter13:

                    if (colorPickerController.isFilterAvailable(13)) {
                        cellImage.setType(FilterEffects.FilterType.Filter13);
                    }

                    break;

                case Filter14:

                    if (colorPickerController.isFilterAvailable(14)) {
                        cellImage.setType(FilterEffects.FilterType.Filter14);
                    }

                    break;
                case Filter15:

                    if (colorPickerController.isFilterAvailable(15)) {
                        cellImage.setType(FilterEffects.FilterType.Filter15);
                    }

                    break;
                case Filter16:

                    if (colorPickerController.isFilterAvailable(16)) {
                        cellImage.setType(FilterEffects.FilterType.Filter16);
                    }

                    break;
                case Filter17:

                    if (colorPickerController.isFilterAvailable(17)) {
                        cellImage.setType(FilterEffects.FilterType.Filter17);
                    }

                    break;
                case Filter18:

                    if (colorPickerController.isFilterAvailable(18)) {
                        cellImage.setType(FilterEffects.FilterType.Filter18);
                    }

                    break;
                case Filter19:

                    if (colorPickerController.isFilterAvailable(19)) {
                        cellImage.setType(FilterEffects.FilterType.Filter19);
                    }

                    break;
                case Filter20:

                    if (colorPickerController.isFilterAvailable(20)) {
                        cellImage.setType(FilterEffects.FilterType.Filter20);
                    }

                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This undoes showPrimaryToolbar, and every visibility it sets is the opposite of that
     * method's.
     */
    private void showSecondaryToolbar(View view) {

        try {

            backView.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            birdList.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes a drawable resource at a reduced size, where the argument is a power of two rather
     * than the sample size itself. Exponents 0 to 3 give sample sizes 1, 2, 4 and 8; an exponent
     * of 2 decodes a 4000x3000 image at 1000x750. Anything above 3 returns null without trying to
     * decode.
     */
    private Bitmap decodeSampledResource(int inSampleSize, int id) {

        Bitmap bitmap = null;

        if (inSampleSize <= 3) {

            try {

                BitmapFactory.Options options = new BitmapFactory.Options();

                // Math.pow returns a double, and the cast is exact for these small powers of two:
                // 2^3 = 8.0 becomes 8.
                options.inSampleSize = (int) Math.pow(2, inSampleSize);

                return BitmapFactory.decodeResource(getResources(), id, options);

            } catch (OutOfMemoryError outOfMemoryError) {

                // retry with a doubled sample size
                bitmap = decodeSampledResource(inSampleSize + 1, id);

                outOfMemoryError.printStackTrace();

            } catch (Exception e) {

                // Failures other than running out of memory are not retried; the method returns
                // null.
                e.printStackTrace();

            }

        }

        return bitmap;
    }

    /**
     * Hides the panel of the page being left, then slides in the overlay list.
     */
    private void showOverlayPage(View view) {

        try {

            deselectEditView();

            // The icon tint and loadingOverlay are applied before the early return below, so they
            // take effect even when the overlay page is already showing.
            overlayIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);


            loadingOverlay.setVisibility(View.VISIBLE);


            // These are plain == comparisons, so a null currentPage falls through without an
            // exception, unlike the switch in showStickersPage.
            if (currentPage == PageType.sizePage) {

                sizeIcon.getDrawable().clearColorFilter();

                // Starting the animation before hiding the panel lets its parent keep drawing it
                // until the fade ends.
                sizeList.startAnimation(fadeAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5f);

            } else if (currentPage == PageType.blurPage) {

                blurIcon.getDrawable().clearColorFilter();

                blurPanel.startAnimation(fadeAnim);
                blurPanel.setVisibility(View.INVISIBLE);
                blurPanel.setAlpha(0.5f);

            } else if (currentPage == PageType.bgPage) {

                bgIcon.getDrawable().clearColorFilter();

                bgList.startAnimation(fadeAnim);
                bgList.setVisibility(View.INVISIBLE);
                bgList.setAlpha(0.5f);

            } else if (currentPage == PageType.colorPage) {

                colorIcon.getDrawable().clearColorFilter();

                colorList.startAnimation(fadeAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5f);

            } else if (currentPage == PageType.framesPage) {

                framesIcon.getDrawable().clearColorFilter();

                framesList.startAnimation(fadeAnim);
                framesList.setVisibility(View.INVISIBLE);

            } else if (currentPage == PageType.colorEffectsPage) {

                colorEffectsIcon.getDrawable().clearColorFilter();

                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);

            }


            // Returning here keeps the overlay list from replaying its slide-in when it is already
            // shown.
            if (currentPage == PageType.overlayPage) {
                return;

            } else {

                currentPage = PageType.overlayPage;

            }

            overlayList.startAnimation(slideInAnim);
            overlayList.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves the current tool page for the sticker strip: it hides that page's panel, fades out
     * homeScroll and slides up bottomScroll.
     */
    private void showStickersPage(View view) {

        try {

            deselectEditView();

            // A null currentPage throws here and the catch skips the rest. Pages not listed, such
            // as homePage or a sticker category, hide nothing.
            switch (currentPage) {
                case sizePage:


                    sizeIcon.getDrawable().clearColorFilter();

                    sizeList.startAnimation(fadeOutAnimation);
                    sizeList.setVisibility(View.INVISIBLE);
                    sizeList.setAlpha(0.5f);


                    break;
                case overlayPage:

                    overlayIcon.getDrawable().clearColorFilter();

                    overlayList.startAnimation(fadeOutAnimation);
                    overlayList.setVisibility(View.INVISIBLE);


                    break;
                case framesPage:

                    framesIcon.getDrawable().clearColorFilter();

                    framesList.startAnimation(fadeOutAnimation);
                    framesList.setVisibility(View.INVISIBLE);


                    break;
                case colorPage:

                    colorIcon.getDrawable().clearColorFilter();

                    colorList.startAnimation(fadeOutAnimation);
                    colorList.setVisibility(View.INVISIBLE);
                    colorList.setAlpha(0.5f);


                    break;
                case blurPage:

                    blurIcon.getDrawable().clearColorFilter();

                    blurPanel.startAnimation(fadeOutAnimation);
                    blurPanel.setVisibility(View.INVISIBLE);
                    // Blur and background restore full alpha on the way out, while size and color
                    // leave theirs at 0.5.
                    blurPanel.setAlpha(1f);

                    break;
                case bgPage:

                    bgIcon.getDrawable().clearColorFilter();

                    bgList.startAnimation(fadeOutAnimation);
                    bgList.setVisibility(View.INVISIBLE);
                    bgList.setAlpha(1f);

                    break;
                case colorEffectsPage:

                    colorEffectsIcon.getDrawable().clearColorFilter();

                    colorEffectsPanel.startAnimation(fadeOutAnimation);
                    colorEffectsPanel.setVisibility(View.INVISIBLE);

                    break;

            }


            // If the sticker page is already current, nothing else runs, so homeScroll and
            // bottomScroll are not animated again.
            if (currentPage == PageType.stickersPage) {

                return;

            } else {

                currentPage = PageType.stickersPage;
            }

            homeScroll.startAnimation(fadeOutAnim);
            homeScroll.setVisibility(View.INVISIBLE);


            bottomScroll.startAnimation(slideUpAnimation);
            bottomScroll.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Makes the given sticker the only one in edit mode. The previous sticker is switched off
     * before the field is replaced, so two stickers are never in edit mode at once.
     */
    private void setCurrentEditView(StickerImageView stickerImageView) {

        try {

            adHelper.setLocked(false);
            adHelper.refresh();

            if (colorPickerHelper != null) {

                colorPickerHelper.setInEdit(false);

            }

            colorPickerHelper = stickerImageView;
            // A null argument still replaces the field with null before this call throws; the
            // catch swallows the exception.
            stickerImageView.setInEdit(true);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Maps a list position to a filter type: 0 is Normal and N is FilterN for 1 to 20. This is the
     * same numbering that refreshFilterType passes to isFilterAvailable. Positions outside 0..20
     * leave the cell unchanged.
     */
    private void applyFilterByIndex(CurvedImageView cellImage, int position) {

        switch (position) {

            case 0:
                try {

                    cellImage.setType(FilterEffects.FilterType.Normal);
                    // Each case returns on success; its break is reached only after setType
                    // throws.
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter1);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter2);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter3);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter4);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter5);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter6);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter7);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 8:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter8);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 9:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter9);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter10);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 11:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter11);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 12:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter12);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 13:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter13);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 14:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter14);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 15:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter15);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 16:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter16);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 17:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter17);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 18:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter18);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 19:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter19);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 20:
                try {
                    cellImage.setType(FilterEffects.FilterType.Filter20);
                    return;

                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

        }


    }



}
