package com.velradex.photo.collage.grid.maker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CategoryAdapter;
import adapter.ColorPickerView;

import effects.FilterEffects;

import collage.fragment.CollageFragment;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.AppHelper.CollageType;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import app.res.FrameSettings;
import app.res.MediaUtils;
import app.res.ResIds;
import app.res.StringIds;

import app.collage.adapter.BitmapStripAdapter;

import base.BaseActivity;

import java.util.ArrayList;

import sticker.AdHelper;
import sticker.Sticker;
import sticker.TextSticker;

import stickerview.StickerImageView;

import loader.LoadCallback;

import result.ImageResult;

public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback, ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {

    private ImageButton closeButton;
    private ImageView backIcon;
    private TextView titleText;
    private CollageFragment collageView;
    private RelativeLayout bottomBar;
    private RelativeLayout collageContainer;

    private PageType currentPage;
    private PageType previousPage;

    private AdHelper adHelper;
    private StickerImageView colorPickerHelper;
    private TextSticker interstitialHelper;
    private FrameSettings filterModel;

    private RecyclerView framesList;
    private RecyclerView bgList;
    private RecyclerView overlayList;
    private RecyclerView tattooList;
    private RecyclerView colorList;

    private ConstraintLayout blurPanel;
    private CategoryAdapter firstLayer;
    private CategoryAdapter bgHelper;
    private CategoryAdapter blurHelper;
    private CategoryAdapter frame6Filter;

    private LinearLayout sizeList;
    private RelativeLayout colorEffectsPanel;

    private TwoLineSeekBar brightnessBar;
    private TwoLineSeekBar contrastBar;
    private TwoLineSeekBar saturationBar;
    private TwoLineSeekBar hueBar;
    private RelativeLayout loadingOverlay;

    private ColorPickerView colorPickerController;

    private ImageView sizeIcon, framesIcon, bgIcon, blurIcon, overlayIcon, colorIcon, colorEffectsIcon;

    private Animation fadeInAnim, fadeOutAnim, buttonPressAnim;

    private BitmapStripAdapter filterCollection;
    private CollageType shapeMode;

    private int frameIndex;
    private int activeTab;
    private int[] colorChoices;
    private int[] bgIds;
    private ArrayList bitmapList;

    private boolean blurCached;
    private int[] blurIds;
    private int[] characterStickerIds;
    private String[] fontFiles;
    private AppCompatImageView alignLeftButton;

    private enum PageType {
        homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, textPage, colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, bgPage, blurPage, birdPage, characterPage
    }

    /**
     * Styles a text sticker from its settings, registers the sticker callbacks and adds the
     * sticker. Any exception is caught and logged, so a failure before addSticker leaves the
     * sticker unadded.
     */
    private void applyStickerState(final TextSticker sticker, FrameSettings settings) {
        try {
            sticker.setSettings(settings);
            sticker.setText(settings.getText());
            sticker.setShadowLayer(settings.getShadowRadius(), settings.getShadowDx(), settings.getShadowDy(), settings.getShadowColor());
            sticker.setTextColor(settings.getTextColor());
            // fontIndex indexes fontFiles. An out-of-range index throws before the sticker is
            // added.
            sticker.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[settings.getFontIndex()]));
            adHelper.setConstrained(true);
            adHelper.setAlpha(settings.getAlpha());
            sticker.resizeText();
            adHelper.setOnStickerOperationListener(new AdHelper.StickerListener() {
                @Override
                public void onStickerAdded(Sticker sticker1) {
                    if (colorPickerHelper != null) {
                        colorPickerHelper.setInEdit(false);
                    }
                    // The selected sticker and its settings are kept together, so later edits go
                    // to the sticker that was added.
                    interstitialHelper = (TextSticker) sticker1;
                    filterModel = interstitialHelper.getSettings();
                }

                @Override
                public void onStickerClicked(Sticker sticker1) {
                    // previousPage is only overwritten from a non-text page. Repeated touches on
                    // text stickers keep the page that restorePage returns to.
                    if (currentPage != PageType.textPage) {
                        previousPage = currentPage;
                    }
                    if (colorPickerHelper != null) {
                        colorPickerHelper.setInEdit(false);
                    }
                    hideMenuForPage(currentPage);
                    interstitialHelper = (TextSticker) sticker1;
                    filterModel = interstitialHelper.getSettings();
                    refreshSeekBars();
                }

                @Override
                public void onStickerZoomFinished(Sticker sticker1) {
                }

                @Override
                public void onStickerDragFinished(Sticker sticker1) {
                    if (currentPage != PageType.textPage) {
                        previousPage = currentPage;
                    }
                    if (colorPickerHelper != null) {
                        colorPickerHelper.setInEdit(false);
                    }
                    hideMenuForPage(currentPage);
                    interstitialHelper = (TextSticker) sticker1;
                    filterModel = interstitialHelper.getSettings();
                    refreshSeekBars();
                }

                @Override
                public void onStickerTouchedDown(Sticker sticker1) {
                    // Touch-down marks the text page as current.
                    currentPage = PageType.textPage;
                }

                @Override
                public void onStickerDoubleTapped(Sticker sticker1) {
                    alignLeftButton.performClick();
                }

                @Override
                public void onStickerDeleted(Sticker sticker1) {
                    restorePage();
                }

                @Override
                public void onBlankDoubleTapped() {
                    alignLeftButton.performClick();
                }

                @Override
                public void onStickerFlipped(Sticker sticker1) {
                }
            });
            // Added last, after every style and the listener are set.
            adHelper.addSticker(sticker);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the edit state, then returns to the page saved before editing.
     */
    private void onResetClick(View v) {
        unlockAndClearEdit();
        restorePage();
    }

    /**
     * Stores a color filter for one slot in the strip adapter. Does nothing when either the
     * adapter or the filter is null.
     */
    private void applyColorFilterToSlot(int drawableIndex, ColorMatrixColorFilter cmFilter) {
        try {
            if (filterCollection == null || cmFilter == null) {
                return;
            }
            // Without a "none" entry the adapter positions are shifted by one
            if (!filterCollection.hasNoneItem()) {
                // Slot n maps to adapter position n - 1. The preview only gets the filter when
                // blurCached is set and that position is the selected one.
                filterCollection.setFilter(drawableIndex - 1, cmFilter);
                if (blurCached && filterCollection.getSelectedPosition() == drawableIndex - 1) {
                    collageView.selectedImage.setColorFilter(cmFilter);
                }
            } else {
                filterCollection.setFilter(drawableIndex, cmFilter);
                if (blurCached && filterCollection.getSelectedPosition() == drawableIndex) {
                    collageView.selectedImage.setColorFilter(cmFilter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shared item is named from the save timestamp, as millis + ".jpg". ShareActivity reads it
     * from the "media_object" extra, so the key must match on both sides.
     */
    private void shareImage(final Uri imageUri, long timeStamp) {
        try {
            Media sharedMedia = new Media();
            sharedMedia.setPath(imageUri.toString());
            sharedMedia.setName(timeStamp + ".jpg");
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
            Bundle mediaBundle = new Bundle();
            mediaBundle.putParcelable("media_object", sharedMedia);
            shareIntent.putExtras(mediaBundle);
            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImageIntoView(String imagePath, FilterEffects.FilterType filterType, final CurvedImageView imageView, final SpinView loadingSpinner) {
        String filePath = imagePath;
        if (filePath != null) {

            // The cross flag is passed to the loader as it is at call time. onComplete reads
            // shapeMode again when the load finishes.
            boolean isCrossLayout = shapeMode == CollageType.CROSS;
            imageView.loadImage(filePath, filterType, new LoadCallback() {
                @Override
                public void onComplete() {
                    try {
                        if (loadingSpinner != null) {
                            // 8 is View.GONE.
                            loadingSpinner.setVisibility(8);
                        }
                        // The cross layout redraws only slots 1 to 4. Any other tab finishes
                        // without a redraw.
                        if (shapeMode == CollageType.CROSS) {
                            switch (activeTab) {
                                case 1:
                                    collageView.drawCrossSlot(collageView.firstSlotView, collageView.firstSlotLayout, collageView.firstSlotShape.getPath(), AppHelper.bitmap1, true);
                                    return;
                                case 2:
                                    collageView.drawCrossSlot(collageView.secondSlotView, collageView.secondSlotLayout, collageView.secondSlotShape.getPath(), AppHelper.bitmap2, true);
                                    return;
                                case 3:
                                    collageView.drawCrossSlot(collageView.thirdSlotView, collageView.thirdSlotLayout, collageView.thirdSlotShape.getPath(), AppHelper.bitmap3, true);
                                    return;
                                case 4:
                                    collageView.drawCrossSlot(collageView.fourthSlotView, collageView.fourthSlotLayout, collageView.fourthSlotShape.getPath(), AppHelper.bitmap4, true);
                                    return;
                                default:
                                    return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart(ImageResult result) {
                    try {
                        if (loadingSpinner != null) {
                            // 0 is View.VISIBLE.
                            loadingSpinner.setVisibility(0);
                        }
                        // Each new load resets the adjustments, keeping each bar and the image in
                        // step. Brightness starts at 0.1 and the others at 0.0.
                        brightnessBar.setValue(0.1f);
                        imageView.setBright(0.1f);
                        contrastBar.setValue(0.0f);
                        imageView.setContrast(0.0f);
                        saturationBar.setValue(0.0f);
                        imageView.setSaturation(0.0f);
                        hueBar.setValue(0.0f);
                        imageView.setHue(0.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    try {
                        if (loadingSpinner != null) {
                            loadingSpinner.setVisibility(8);
                        }
                        // Re-selects the current picker position, then refreshes both the old and
                        // the new rows so the picker redraws. The filter for that position is then
                        // applied to the image again.
                        int selectedColor = colorPickerController.getSelectedPosition();
                        int previousColor = colorPickerController.getPreviousPosition();
                        colorPickerController.setSelectedPosition(selectedColor);
                        colorPickerController.notifyItemChanged(selectedColor);
                        colorPickerController.notifyItemChanged(previousColor);
                        applyFilterByIndex(imageView, selectedColor);

                        // A null pointer or out-of-memory failure shows the memory message. Every
                        // other failure shows the generic load message.
                        if ((throwable instanceof NullPointerException) || (throwable instanceof OutOfMemoryError)) {
                            Toast.makeText(PhotoCollageEditActivity.this, getString(StringIds.memoryErrorMessage), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PhotoCollageEditActivity.this, getString(StringIds.loadFailedMessage), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNext(Object obj) {
                    // The value is cast to String. Any other type throws here, outside a try
                    // block.
                    onImageLoaded((String) obj);
                }

                public void onImageLoaded(String str) {
                    // activeTab is a 1-based slot number, and onBitmapReady gets the 0-based
                    // index. Only slot 1 is null-checked and square-cropped in SHAPE mode. Slots 2
                    // to 8 are passed as they are, and any other value does nothing.
                    switch (activeTab) {
                        case 1:
                            if (AppHelper.bitmap1 != null) {
                                if (shapeMode == CollageType.SHAPE) {
                                    // Shape layouts need a centered square crop
                                    if (AppHelper.bitmap1.getWidth() > AppHelper.bitmap1.getHeight()) {
                                        // Landscape source, center-cropped to a square of side
                                        // height. For 4000x3000, x = 2000 - 1500 = 500, giving a
                                        // 3000x3000 bitmap from x 500 to 3500.
                                        PhotoCollageEditActivity.this.onBitmapReady(activeTab - 1, Bitmap.createBitmap(AppHelper.bitmap1, (AppHelper.bitmap1.getWidth() / 2) - (AppHelper.bitmap1.getHeight() / 2), 0, AppHelper.bitmap1.getHeight(), AppHelper.bitmap1.getHeight()));
                                    } else if (AppHelper.bitmap1.getWidth() < AppHelper.bitmap1.getHeight()) {
                                        // Portrait source, center-cropped to a square of side
                                        // width. For 3000x4000, y = 2000 - 1500 = 500.
                                        PhotoCollageEditActivity.this.onBitmapReady(activeTab - 1, Bitmap.createBitmap(AppHelper.bitmap1, 0, (AppHelper.bitmap1.getHeight() / 2) - (AppHelper.bitmap1.getWidth() / 2), AppHelper.bitmap1.getWidth(), AppHelper.bitmap1.getWidth()));
                                    } else {
                                        PhotoCollageEditActivity.this.onBitmapReady(activeTab - 1, AppHelper.bitmap1);
                                    }
                                } else {
                                    PhotoCollageEditActivity.this.onBitmapReady(activeTab - 1, AppHelper.bitmap1);
                                }
                            }
                            break;
                        case 2:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap2);
                            break;
                        case 3:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap3);
                            break;
                        case 4:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap4);
                            break;
                        case 5:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap5);
                            break;
                        case 6:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap6);
                            break;
                        case 7:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap7);
                            break;
                        case 8:
                            onBitmapReady(activeTab - 1, AppHelper.bitmap8);
                            break;
                    }
                }
            }, activeTab, isCrossLayout);
        }
    }

    /**
     * Edit state is cleared and the page restored before captureView, so the saved bitmap reflects
     * that state.
     */
    private void saveAndShare(View view) {
        try {
            closeButton.startAnimation(buttonPressAnim);
            collageContainer.invalidate();
            unlockAndClearEdit();
            restorePage();
            final Bitmap capturedBitmap = captureView(collageContainer);
            // The same timestamp is used for the saved file and the shared name.
            final long startTime = System.currentTimeMillis();
            final Uri savedUri = MediaUtils.saveBitmap(getApplicationContext(), capturedBitmap, startTime);

            // Sharing happens only if saving returned a Uri, and only from the ad callback.
            if (savedUri != null) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() ->
                        shareImage(savedUri, startTime), 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds on addOverlayBitmap, then appends slot 8. A null slot is skipped, so list positions
     * need not match slot numbers.
     */
    private void cachePhoto8() {
        addOverlayBitmap();
        try {
            if (AppHelper.bitmap8 != null) {
                bitmapList.add(AppHelper.bitmap8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the size page by hiding whichever page is current. The size tab tint and bottom
     * bar are applied before the early return, so tapping the same tab again only reapplies them.
     */
    private void selectSizePage(View v) {
        try {
            deselectEditView();
            sizeIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTabColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
            bottomBar.setVisibility(View.VISIBLE);

            // Blur, background and color panels also drop to alpha 0.5 when hidden. Frames,
            // overlay and color-effects panels keep their alpha.
            if (currentPage == PageType.blurPage) {
                blurIcon.getDrawable().clearColorFilter();
                blurPanel.startAnimation(fadeOutAnim);
                blurPanel.setVisibility(View.INVISIBLE);
                blurPanel.setAlpha(0.5f);
            } else if (currentPage == PageType.bgPage) {
                bgIcon.getDrawable().clearColorFilter();
                bgList.startAnimation(fadeOutAnim);
                bgList.setVisibility(View.INVISIBLE);
                bgList.setAlpha(0.5f);
            } else if (currentPage == PageType.colorPage) {
                colorIcon.getDrawable().clearColorFilter();
                colorList.startAnimation(fadeOutAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5f);
            } else if (currentPage == PageType.framesPage) {
                framesIcon.getDrawable().clearColorFilter();
                framesList.startAnimation(fadeOutAnim);
                framesList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeOutAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeOutAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.sizePage) {
                return;
            }
            currentPage = PageType.sizePage;
            sizeList.startAnimation(fadeInAnim);
            sizeList.setVisibility(View.VISIBLE);
            // Alpha is restored here because hiding set it to 0.5.
            sizeList.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls cachePhoto5 first so lower slots precede slot 6 in the list. A null slot 6 is skipped.
     */
    private void cachePhoto6() {
        cachePhoto5();
        try {
            if (AppHelper.bitmap6 != null) {
                bitmapList.add(AppHelper.bitmap6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same switching rule as the size page. Returns early if frames is already the current page.
     */
    private void selectFramesPage(View v) {
        try {
            deselectEditView();
            framesIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTabColor), PorterDuff.Mode.SRC_ATOP);
            bottomBar.setVisibility(View.VISIBLE);

            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
                sizeList.startAnimation(fadeOutAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5f);
            } else if (currentPage == PageType.blurPage) {
                blurIcon.getDrawable().clearColorFilter();
                blurPanel.startAnimation(fadeOutAnim);
                blurPanel.setVisibility(View.INVISIBLE);
                blurPanel.setAlpha(0.5f);
            } else if (currentPage == PageType.bgPage) {
                bgIcon.getDrawable().clearColorFilter();
                bgList.startAnimation(fadeOutAnim);
                bgList.setVisibility(View.INVISIBLE);
                bgList.setAlpha(0.5f);
            } else if (currentPage == PageType.colorPage) {
                colorIcon.getDrawable().clearColorFilter();
                colorList.startAnimation(fadeOutAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5f);
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeOutAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeOutAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.framesPage) {
                return;
            }
            currentPage = PageType.framesPage;
            framesList.startAnimation(fadeInAnim);
            framesList.setVisibility(View.VISIBLE);
            // Only a hint to the collector, issued after the frames list is shown.
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends after addSecondaryBitmap. A null slot 5 is skipped.
     */
    private void cachePhoto5() {
        addSecondaryBitmap();
        try {
            if (AppHelper.bitmap5 != null) {
                bitmapList.add(AppHelper.bitmap5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
