package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoSingleSelectionActivity;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import b5.ColorPickerView;

import app.res.CollageHelper;
import app.res.FrameSettings;
import app.res.MediaUtils;
import app.res.ResIds;
import app.res.ResourceIds;
import app.res.StringIds;

import i4.BaseActivity;

import app.collage.adapter.ItemListAdapter;

import java.io.File;
import java.util.ArrayList;

import p5.StickerView;
import p5.TextSticker;

import s4.FrameLayoutData;

import stickerview.PreferenceHelper;

/**
 * Collage editor for frame layouts of one to five photos. currentPage tracks which panel is open;
 * the show* methods and onBackNavigation move between panels and keep the highlighted icon in step
 * with the visible list.
 */
public class CollageFramesEditActivity extends BaseActivity
        implements
        SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener,
        GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener,
        PhotoFrameImageView.OnTapTagListener,
        ItemListAdapter.ItemClickListener,
        EditTextNames.EditTextListener,
        ColorPickerView.CollageListener {

    /**
     * On back navigation, the frames, color-effects and stickers pages return to homePage, and
     * every sticker category page returns to stickersPage. Pressing back on homePage finishes the
     * activity.
     */
    private enum EditorPage {
        homePage,
        framesPage,
        stickersPage,
        textPage,
        colorEffectsPage,
        animalPage,
        birthdayPage,
        lovePage,
        smileyPage,
        spectsPage,
        tattooPage,
        birdPage,
        characterPage
    }

    private CardView previewCard;
    private boolean isTextEditMode;
    private boolean isImageSaved;
    private EditTextNames nameEditText;
    private RelativeLayout textEditorLayout;
    private StickerView collageCanvas;
    private Dialog bitmapLoader;
    private TextSticker colorRenderer;
    private RelativeLayout canvasContainer;
    private Animation enterAnimation;
    private FrameSettings adjustmentValues;
    private ImageView framesIcon;
    private int adjustIndex;
    private TwoLineSeekBar contrastSeekBar;
    private ImageView colorEffectsIcon;
    private String imageDirectory;
    private TwoLineSeekBar brightnessSeekBar;
    private ImageView textIcon;
    private RelativeLayout frameContainer1;
    private TwoLineSeekBar saturationSeekBar;
    private LinearLayout toolbarLayout;
    private RelativeLayout frameContainer2;
    private TwoLineSeekBar warmthSeekBar;
    private Animation stickerSlideInAnimation;
    private RelativeLayout frameContainer3;
    private ColorPickerView colorPicker;
    private Animation slideOutTop;
    private RelativeLayout frameContainer4;
    private View textColorTab;
    private TextView previewText;
    private RelativeLayout frameContainer5;
    private View shadowColorTab;
    private RelativeLayout textOptionsLayout;
    private PhotoFrameImageView frameView1;
    private LinearLayout textToolsLayout;
    private EditorItemAdapter editorItemAdapter;
    private PhotoFrameImageView frameView2;
    private TextView fontTabText;
    private ColorPickerSeekBar textColorSeekBar;
    private PhotoFrameImageView frameView3;
    private TextView colorTabText;
    private ColorPickerSeekBar shadowColorSeekBar;
    private PhotoFrameImageView frameView4;
    private TextView shadowTabText;
    private DiscreteSeekBar opacitySeekBar;
    private PhotoFrameImageView frameView5;
    private TextView opacityTabText;
    private RecyclerView characterList;
    private ImageView previewImage;
    private RecyclerView fontList;
    private RecyclerView smileyList;
    private RelativeLayout.LayoutParams frameParams1;
    private RecyclerView framesList;
    private RecyclerView birdList;
    private RelativeLayout.LayoutParams frameParams2;
    private RelativeLayout bottomPanel;
    private RecyclerView loveList;
    private RelativeLayout.LayoutParams frameParams3;
    private SpinView loadingSpinner1;
    private RecyclerView animalList;
    private RelativeLayout.LayoutParams frameParams4;
    private SpinView loadingSpinner2;
    private RecyclerView birdList2;
    private RelativeLayout.LayoutParams frameParams5;
    private SpinView loadingSpinner3;
    private RecyclerView animalList2;
    private int[] frameWidths;
    private SpinView loadingSpinner4;
    private RecyclerView birthdayList;
    private int[] frameHeights;
    private SpinView loadingSpinner5;
    private int layoutIndex;
    private HorizontalScrollView stickerScroll;
    private int screenWidth;
    private ImageView animalIcon;
    private int screenHeight;
    private ImageView birdIcon;
    private String currentTag;
    private ImageView birthdayIcon;
    private FrameLayoutData frameLayoutData;
    private ImageView characterIcon;
    private ImageView loveIcon;
    private File outputFile;
    private ImageView smileyIcon;
    private ArrayList imagePaths;
    private ImageView animalTabIcon;
    private String selectedImagePath;
    private ImageView birdTabIcon;
    private String frameName;
    private CollageHelper collageHelper;
    private RelativeLayout mainLayout;
    private int loadedImageCount;
    private LinearLayout fontLayout;
    private Animation slideInAnimation;
    private LinearLayout colorLayout;
    private Animation hideAnimation;
    private LinearLayout shadowLayout;
    private Animation slideOutTop2;
    private RelativeLayout focusRootLayout;
    private PreferenceHelper preferenceHelper;
    private AppCompatImageView colorIcon;
    private RelativeLayout categoryBar;
    private AppCompatImageView flipButton;
    private ImageButton backButton;
    private AppCompatImageView frameSelectIcon;
    private int selectedIndex;
    private AppCompatImageView closeButton;
    private final int[] animalStickerIds = {
            ResourceIds.resIdu1,
            ResourceIds.resIdS,
            ResourceIds.resIdd0,
            ResourceIds.resIdR0,
            ResourceIds.resIdj5,
            ResourceIds.resIdk5,
            ResourceIds.resIdN7,
            ResourceIds.resIdR9,
            ResourceIds.resIdS9,
            ResourceIds.resIdqb
    };
    private final int[] birthdayStickerIds = {
            ResourceIds.resIdy,
            ResourceIds.resIdr4,
            ResourceIds.resIdD4,
            ResourceIds.resIdg7,
            ResourceIds.resIdP7,
            ResourceIds.resIdBd
    };
    private final int[] loveStickerIds = {
            ResourceIds.resIdm,
            ResourceIds.resIdn,
            ResourceIds.resIdT,
            ResourceIds.resIdf4,
            ResourceIds.resIdU4,
            ResourceIds.resIdB5,
            ResourceIds.resIdT5,
            ResourceIds.resIdQ7,
            ResourceIds.resIdJ8,
            ResourceIds.resIdvb
    };
    private final int[] smileyStickerIds = {
            ResourceIds.resIdh,
            ResourceIds.resIdU,
            ResourceIds.resIda0,
            ResourceIds.resIdb0,
            ResourceIds.resIdc0,
            ResourceIds.resIdD0,
            ResourceIds.resIdG0,
            ResourceIds.resIdm5,
            ResourceIds.resIdL5,
            ResourceIds.resIdM5,
            ResourceIds.resIdN6,
            ResourceIds.resIdI8
    };
    private final int[] spectsStickerIds = {
            ResourceIds.resIdl,
            ResourceIds.resIdF0,
            ResourceIds.resIdj4,
            ResourceIds.resIdK4,
            ResourceIds.resIda5,
            ResourceIds.resIdn5,
            ResourceIds.resIdo5,
            ResourceIds.resIdq5,
            ResourceIds.resIdz5,
            ResourceIds.resIdA5,
            ResourceIds.resIdu7,
            ResourceIds.resIdU7
    };
    private final int[] tattooStickerIds = {
            ResourceIds.resIdB0,
            ResourceIds.resIdE0,
            ResourceIds.resIdG4,
            ResourceIds.resIdJ4,
            ResourceIds.resIdj8,
            ResourceIds.resIdm8,
            ResourceIds.resIdnd,
            ResourceIds.resIdvd
    };
    private final int[] birdStickerIds = {
            ResourceIds.resIdz,
            ResourceIds.resIdP,
            ResourceIds.resIdk4,
            ResourceIds.resIdt4,
            ResourceIds.resIds4,
            ResourceIds.resIdu4,
            ResourceIds.resIdE7,
            ResourceIds.resIdR7
    };
    private final int[] characterStickerIds = {
            ResourceIds.resIdK0,
            ResourceIds.resIdU0,
            ResourceIds.resIdV0,
            ResourceIds.resIdW0,
            ResourceIds.resIdx1,
            ResourceIds.resIdy1
    };
    private final String[] fontFileNames = {
            "AlexBrush-Regular.ttf",
            "actionj.ttf",
            "barbatrick.ttf",
            "BRICK.TTF",
            "BroadcastTitling.ttf",
            "Casper.ttf",
            "chant.ttf",
            "CHLORINR.TTF",
            "ChopinScript.ttf",
            "DancingScript-Bold.otf",
            "earwig factory rg.ttf",
            "Eutemia.ttf",
            "glazkrak.ttf",
            "giant tigers.ttf",
            "HOMOARAK.TTF",
            "GreatVibes-Regular.ttf",
            "If.ttf",
            "induction.ttf",
            "James Almacen.ttf",
            "LittleLordFontleroyNF.ttf"
    };
    /**
     * new Handler() binds to the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler();
    private EditorPage currentPage;
    /**
     * The chained assignment sets currentPage first, so both fields start at homePage.
     */
    private EditorPage previousPage = currentPage = EditorPage.homePage;
    // Request code of the photo picker
    private final int frameCount = 5890;
    // Index of the frame that the picked photo goes into
    private int frameCount2 = 0;
    private float shadowOffset = 0.9F;
    private int fillAlpha = 1791;
    private int colorIndex = 1791;
    private int effectIndex = -1;
    /**
     * As an Android color int, -1 is 0xFFFFFFFF, so the shadow starts as opaque white.
     */
    private int shadowColor = -1;

    public CollageFramesEditActivity() {
    }

    /**
     * Hides whichever other category list is showing, then shows this page's list. The else-if
     * chain hides only the first visible list it finds, so at most one category list may be
     * visible at a time. animalList is left out of the chain because it is this page's own list.
     */
    private void showSpectsPage(View view) {
        clearEditState();
        // The icon is tinted before the early return below, so tapping the open page again keeps
        // its highlight.
        animalTabIcon.getDrawable().setColorFilter(
                ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        if (animalList2.getVisibility() == View.VISIBLE) {
            animalIcon.getDrawable().clearColorFilter();
            animalList2.startAnimation(slideOutTop2);
            animalList2.setVisibility(View.INVISIBLE);
        } else if (birdList.getVisibility() == View.VISIBLE) {
            birdIcon.getDrawable().clearColorFilter();
            birdList.startAnimation(slideOutTop2);
            birdList.setVisibility(View.INVISIBLE);
        } else if (birthdayList.getVisibility() == View.VISIBLE) {
            birthdayIcon.getDrawable().clearColorFilter();
            birthdayList.startAnimation(slideOutTop2);
            birthdayList.setVisibility(View.INVISIBLE);
        } else if (characterList.getVisibility() == View.VISIBLE) {
            characterIcon.getDrawable().clearColorFilter();
            characterList.startAnimation(slideOutTop2);
            characterList.setVisibility(View.INVISIBLE);
        } else if (loveList.getVisibility() == View.VISIBLE) {
            loveIcon.getDrawable().clearColorFilter();
            loveList.startAnimation(slideOutTop2);
            loveList.setVisibility(View.INVISIBLE);
        } else if (smileyList.getVisibility() == View.VISIBLE) {
            smileyIcon.getDrawable().clearColorFilter();
            smileyList.startAnimation(slideOutTop2);
            smileyList.setVisibility(View.INVISIBLE);
        } else if (birdList2.getVisibility() == View.VISIBLE) {
            birdTabIcon.getDrawable().clearColorFilter();
            birdList2.startAnimation(slideOutTop2);
            birdList2.setVisibility(View.INVISIBLE);
        }
        // On a repeat tap, other lists are still hidden, but the slide-in animation does not
        // replay.
        if (currentPage == EditorPage.spectsPage) {
            return;
        }
        currentPage = EditorPage.spectsPage;
        animalList.startAnimation(slideInAnimation);
        animalList.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors showSpectsPage for birdList2. Here animalList joins the hide chain, and birdList2 is
     * left out because it is this page's own list.
     */
    private void showTattooPage(View view) {
        clearEditState();
        birdTabIcon.getDrawable().setColorFilter(
                ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        if (animalList2.getVisibility() == View.VISIBLE) {
            animalIcon.getDrawable().clearColorFilter();
            animalList2.startAnimation(slideOutTop2);
            animalList2.setVisibility(View.INVISIBLE);
        } else if (birdList.getVisibility() == View.VISIBLE) {
            birdIcon.getDrawable().clearColorFilter();
            birdList.startAnimation(slideOutTop2);
            birdList.setVisibility(View.INVISIBLE);
        } else if (birthdayList.getVisibility() == View.VISIBLE) {
            birthdayIcon.getDrawable().clearColorFilter();
            birthdayList.startAnimation(slideOutTop2);
            birthdayList.setVisibility(View.INVISIBLE);
        } else if (characterList.getVisibility() == View.VISIBLE) {
            characterIcon.getDrawable().clearColorFilter();
            characterList.startAnimation(slideOutTop2);
            characterList.setVisibility(View.INVISIBLE);
        } else if (loveList.getVisibility() == View.VISIBLE) {
            loveIcon.getDrawable().clearColorFilter();
            loveList.startAnimation(slideOutTop2);
            loveList.setVisibility(View.INVISIBLE);
        } else if (smileyList.getVisibility() == View.VISIBLE) {
            smileyIcon.getDrawable().clearColorFilter();
            smileyList.startAnimation(slideOutTop2);
            smileyList.setVisibility(View.INVISIBLE);
        } else if (animalList.getVisibility() == View.VISIBLE) {
            animalTabIcon.getDrawable().clearColorFilter();
            animalList.startAnimation(slideOutTop2);
            animalList.setVisibility(View.INVISIBLE);
        }
        if (currentPage == EditorPage.tattooPage) {
            return;
        }
        currentPage = EditorPage.tattooPage;
        birdList2.startAnimation(slideInAnimation);
        birdList2.setVisibility(View.VISIBLE);
    }

    /**
     * Needs at least one loaded photo. With none, it shows a message and returns, leaving the page
     * and icons unchanged; clearEditState has still run.
     */
    private void showColorEffectsPage(View view) {
        clearEditState();
        if (loadedImageCount == 0) {
            Toast.makeText(getApplicationContext(), getString(StringIds.stringX), Toast.LENGTH_SHORT).show();
            return;
        }

        colorEffectsIcon.getDrawable().setColorFilter(
                ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        // Frames and color effects share the bottom area, so opening one hides the other.
        if (currentPage == EditorPage.framesPage) {
            framesIcon.getDrawable().clearColorFilter();
            framesList.startAnimation(slideOutTop2);
            framesList.setVisibility(View.INVISIBLE);
        }
        if (currentPage == EditorPage.colorEffectsPage) {
            return;
        }
        currentPage = EditorPage.colorEffectsPage;
        bottomPanel.startAnimation(slideInAnimation);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the single-photo picker for the frame whose tag matches currentTag. The result comes
     * back under request code frameCount. A null currentTag or imageDirectory throws inside the
     * try; the exception is printed and no picker opens.
     */
    private void openPhotoPicker() {
        try {
            // An unmatched tag keeps the previously chosen frame index
            if (currentTag.equals(frameView1.getTag())) {
                frameCount2 = 0;
            } else if (currentTag.equals(frameView2.getTag())) {
                frameCount2 = 1;
            } else if (currentTag.equals(frameView3.getTag())) {
                frameCount2 = 2;
            } else if (currentTag.equals(frameView4.getTag())) {
                frameCount2 = 3;
            } else if (currentTag.equals(frameView5.getTag())) {
                frameCount2 = 4;
            }
            AppHelper.FrameCount selectedCount;
            // Any directory name not listed here, including an unknown one, is treated as a
            // single-frame layout.
            switch (imageDirectory) {
                case "my_double_frames":
                    selectedCount = AppHelper.FrameCount.TWO_FRAMES;
                    break;
                case "my_triple_frames":
                    selectedCount = AppHelper.FrameCount.THREE_FRAMES;
                    break;
                case "my_four_frames":
                    selectedCount = AppHelper.FrameCount.FOUR_FRAMES;
                    break;
                case "my_five_frames":
                    selectedCount = AppHelper.FrameCount.FIVE_FRAMES;
                    break;
                default:
                    selectedCount = AppHelper.FrameCount.SINGLE_FRAMES;
                    break;
            }
            Intent pickerIntent = new Intent(getApplicationContext(), PhotoSingleSelectionActivity.class);
            // The frame index, 0 to 4, travels with the request, so the picked photo can be placed
            // in the tapped frame.
            pickerIntent.putExtra("from", frameCount2);
            pickerIntent.putExtra("FramesCount", selectedCount);
            startActivityForResult(pickerIntent, frameCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Done and cancel take the same steps; the text sticker itself is updated elsewhere.
     */
    private void onTextEditDone(View view) {
        resetStickerEdit();
        switchToRequestedPage();
    }

    private void onTextEditCancel(View view) {
        resetStickerEdit();
        switchToRequestedPage();
    }

    /**
     * Edit state is reset and the page switched before the canvas is captured, so the bitmap
     * reflects the canvas after leaving edit mode. The same millisecond timestamp names the saved
     * image and the shared title.
     */
    private void saveAndShareCollage(View view) {
        try {
            backButton.startAnimation(enterAnimation);
            canvasContainer.invalidate();
            resetStickerEdit();
            switchToRequestedPage();
            Bitmap bitmap = captureView(canvasContainer);
            long imageId = System.currentTimeMillis();
            Uri uri = MediaUtils.saveBitmap(getApplicationContext(), bitmap, imageId);
            // A null URI means the save failed. Nothing is shared, and no message is shown.
            if (uri != null) {
                // Sharing starts only from the interstitial ad's callback, so the share screen
                // opens after the ad step finishes.
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialAd(() -> {
                    shareSavedImage(uri, imageId);
                }, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The Media object carries the saved URI as its path and "<timestamp>.jpg" as its title. For
     * example, 1700000000000 becomes "1700000000000.jpg".
     */
    private void shareSavedImage(Uri uri, long mediaId) {
        try {
            Media media = new Media();
            media.setPath(uri.toString());
            media.setTitle(mediaId + ".jpg");
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable("media_object", media);
            shareIntent.putExtras(extras);
            startActivity(shareIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors showColorEffectsPage, but needs no loaded photo.
     */
    private void showFramesPage(View view) {
        clearEditState();
        framesIcon.getDrawable().setColorFilter(
                ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        if (currentPage == EditorPage.colorEffectsPage) {
            colorEffectsIcon.getDrawable().clearColorFilter();
            bottomPanel.startAnimation(slideOutTop2);
            bottomPanel.setVisibility(View.INVISIBLE);
        }
        if (currentPage == EditorPage.framesPage) {
            return;
        }
        currentPage = EditorPage.framesPage;
        framesList.startAnimation(slideInAnimation);
        framesList.setVisibility(View.VISIBLE);
    }

    /**
     * With newSticker true, builds fresh settings from the current text style and adds a new
     * sticker. With newSticker false, it edits colorRenderer and adjustmentValues in place; only
     * the text, size and shadow geometry change, while fill, color, alpha and indices keep their
     * earlier values.
     */
    private void updateTextSticker(boolean newSticker) {
        try {
            if (newSticker) {
                FrameSettings rendererSettings = new FrameSettings();
                rendererSettings.setText(nameEditText.getText().toString());
                rendererSettings.setFillAlpha(fillAlpha);
                rendererSettings.setColorIndex(colorIndex);
                // New stickers always start at text size 60, whatever the preview shows.
                rendererSettings.setTextSize(60);
                rendererSettings.setShadowOffset(shadowOffset);
                // The width adds one twentieth of the screen width as padding to the measured
                // preview width. For example, a 300 px preview on a 1080 px screen gives 300 + 54
                // = 354.
                rendererSettings.setWidth(previewText.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                rendererSettings.setHeight(previewText.getMeasuredHeight());
                rendererSettings.setShadowColor(shadowColor);
                rendererSettings.setShadowRadius(previewText.getShadowRadius());
                rendererSettings.setShadowDx(previewText.getShadowDx());
                rendererSettings.setShadowDy(previewText.getShadowDy());
                rendererSettings.setAdjustIndex(adjustIndex);
                rendererSettings.setEffectIndex(effectIndex);
                rendererSettings.setAlpha(previewText.getAlpha());
                applyTextSticker(new TextSticker(getApplicationContext(), rendererSettings.getText(),
                        rendererSettings.getWidth(), rendererSettings.getHeight()), rendererSettings);
                // Unlocks the canvas so the new sticker can be moved right away.
                collageCanvas.setLocked(false);
            } else {
                // The existing sticker is selected before it is changed, so the edit applies to
                // it.
                collageCanvas.selectSticker(colorRenderer);
                adjustmentValues.setText(nameEditText.getText().toString());
                adjustmentValues.setWidth(previewText.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                adjustmentValues.setHeight(previewText.getMeasuredHeight());
                adjustmentValues.setShadowRadius(previewText.getShadowRadius());
                adjustmentValues.setShadowDx(previewText.getShadowDx());
                adjustmentValues.setShadowDy(previewText.getShadowDy());
                colorRenderer.setText(nameEditText.getText().toString());
                // This must match the width given to adjustmentValues above, or the stored
                // settings and the drawn sticker drift apart.
                colorRenderer.setSize(previewText.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20,
                        previewText.getMeasuredHeight());
                colorRenderer.update();
                collageCanvas.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The frames or color panel is hidden with hideAnimation, not slideOutTop2. The toolbar then
     * slides out as the sticker strip slides in. A repeat tap still clears the edit state and
     * hides any open panel.
     */
    private void showStickersPage(View view) {
        clearEditState();
        switch (currentPage) {
            case framesPage:
                framesIcon.getDrawable().clearColorFilter();
                framesList.startAnimation(hideAnimation);
                framesList.setVisibility(View.INVISIBLE);
                break;
            case colorEffectsPage:
                colorEffectsIcon.getDrawable().clearColorFilter();
                bottomPanel.startAnimation(hideAnimation);
                bottomPanel.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        if (currentPage == EditorPage.stickersPage) {
            return;
        }
        currentPage = EditorPage.stickersPage;
        toolbarLayout.startAnimation(slideOutTop);
        toolbarLayout.setVisibility(View.INVISIBLE);
        stickerScroll.startAnimation(stickerSlideInAnimation);
        stickerScroll.setVisibility(View.VISIBLE);
    }

    /**
     * getSystemService can return null, so the keyboard is only requested when the service exists.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(nameEditText, 0);
        }
    }

    /**
     * Exceptions in any branch are printed and swallowed, so a failed step leaves currentPage
     * unchanged.
     */
    private void onBackNavigation() {
        try {
            switch (currentPage) {
                case framesPage:
                    clearEditState();
                    framesIcon.getDrawable().clearColorFilter();
                    framesList.startAnimation(hideAnimation);
                    framesList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.homePage;
                    break;
                case colorEffectsPage:
                    clearEditState();
                    colorEffectsIcon.getDrawable().clearColorFilter();
                    bottomPanel.startAnimation(hideAnimation);
                    bottomPanel.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.homePage;
                    break;
                case stickersPage:
                    clearEditState();
                    stickerScroll.startAnimation(slideOutTop);
                    stickerScroll.setVisibility(View.INVISIBLE);
                    toolbarLayout.startAnimation(stickerSlideInAnimation);
                    toolbarLayout.setVisibility(View.VISIBLE);
                    currentPage = EditorPage.homePage;
                    break;
                // The text page does not assign currentPage here. After switching, the canvas is
                // unlocked and its selection cleared, so no sticker stays selected.
                case textPage:
                    switchToRequestedPage();
                    if (collageCanvas != null) {
                        collageCanvas.setLocked(false);
                        collageCanvas.clearSelection();
                    }
                    break;
                // Each sticker category clears its own icon tint and list, then steps back to
                // stickersPage; the sticker strip stays visible.
                case birdPage:
                    clearEditState();
                    birdIcon.getDrawable().clearColorFilter();
                    birdList.startAnimation(hideAnimation);
                    birdList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case characterPage:
                    clearEditState();
                    characterIcon.getDrawable().clearColorFilter();
                    characterList.startAnimation(hideAnimation);
                    characterList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case animalPage:
                    clearEditState();
                    animalIcon.getDrawable().clearColorFilter();
                    animalList2.startAnimation(hideAnimation);
                    animalList2.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case spectsPage:
                    clearEditState();
                    animalTabIcon.getDrawable().clearColorFilter();
                    animalList.startAnimation(hideAnimation);
                    animalList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case tattooPage:
                    clearEditState();
                    birdTabIcon.getDrawable().clearColorFilter();
                    birdList2.startAnimation(hideAnimation);
                    birdList2.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case birthdayPage:
                    clearEditState();
                    birthdayIcon.getDrawable().clearColorFilter();
                    birthdayList.startAnimation(hideAnimation);
                    birthdayList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case lovePage:
                    clearEditState();
                    loveIcon.getDrawable().clearColorFilter();
                    loveList.startAnimation(hideAnimation);
                    loveList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                case smileyPage:
                    clearEditState();
                    smileyIcon.getDrawable().clearColorFilter();
                    smileyList.startAnimation(hideAnimation);
                    smileyList.setVisibility(View.INVISIBLE);
                    currentPage = EditorPage.stickersPage;
                    break;
                // homePage, and any page without its own case, ends the activity with RESULT_OK
                // and an empty result Intent.
                default:
                    final Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
