package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.adapter.BitmapStripAdapter;
import app.res.FrameSettings;
import app.ImageIds;
import app.res.LoadingDialog;
import app.res.ResIds;
import app.res.ResourceIds;

import base.BaseActivity;

import editor.CategoryAdapter;
import editor.ColorPickerView;

import collage.fragment.CollageFragment;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import java.util.ArrayList;

import stickerview.StickerImageView;

import text.TextSticker;
import text.TextStickerView;

/**
 * Edit screen for a collage. It is its own listener for clicks, seek bars, animations, gestures,
 * text input, frame, colour and filter callbacks, so all of those callbacks land in this class.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Animation.AnimationListener,
        GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback,
        ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {

    /**
     * There is one value per editing panel; currentPage and previousPage hold these.
     */
    private enum PageType {
        homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, textPage, colorEffectsPage,
        animalPage, birthdayPage, lovePage, smileyPage, spectsPage,
        tattooPage, bgPage, blurPage, birdPage, characterPage
    }

    private ImageView smileyIcon;
    private LinearLayout colorPanel;
    private ImageView spectsIcon;
    private LinearLayout actionBar;
    private ImageView tattooIcon;
    private LinearLayout bottomPanel;
    private ImageView birdIcon;
    private RelativeLayout framePanel;
    private ImageView characterIcon;
    private AppCompatImageView alignLeftButton;
    private FrameSettings frameSettings;
    private AppCompatImageView alignCenterButton;
    private int activeTab;
    private AppCompatImageView alignRightButton;
    private Animation slideInAnim;
    private AppCompatImageView confirmButton;
    private Animation slideOutAnim;
    private CardView previewCard;
    private Animation fadeAnim;
    private boolean isKeyboardOpen;
    private StickerImageView stickerView;
    private boolean isEditingText;
    private Dialog loadingDialog;
    private LinearLayout sizePanel;
    private int imageWidth;
    private RecyclerView overlayList;
    private int gridCount;
    private RelativeLayout collageContainer;
    private RelativeLayout canvasLayout;
    private CollageFragment collageView;
    private ImageView sizeIcon;
    private ImageButton closeButton;
    private ImageView overlayIcon;
    private AppHelper.CollageType collageType;
    private EditTextNames textInput;
    private ImageView framesIcon;
    private AppHelper.FrameCount frameCountType;
    private RelativeLayout focusRoot;
    private ImageView stickersIcon;
    private int borderPercent;
    private TextStickerView textStickerView;
    private ImageView colorIcon;
    private RecyclerView framesList;
    private TextSticker textSticker;
    private ImageView textIcon;
    private LoadingDialog loadingHelper;
    private ImageView bgIcon;
    private TwoLineSeekBar brightnessBar;
    private ImageView blurIcon;
    private TwoLineSeekBar contrastBar;
    private ImageView effectIcon;
    private TwoLineSeekBar saturationBar;
    private HorizontalScrollView homeScroll;
    private TwoLineSeekBar hueBar;
    private Animation slideUpAnimation;
    private ColorPickerView colorPickerController;
    private Animation fadeOutAnim;
    private View backView;
    private View contrastDivider;
    private LinearLayout adjustPanel;
    private TextView titleText;
    private TextView brightnessValue;
    private RelativeLayout loadingOverlay;
    private TextView contrastValue;
    private FontAdapter fontAdapter;
    private TextView saturationValue;
    private ColorPickerSeekBar colorPickerOne;
    private TextView hueValue;
    private ColorPickerSeekBar colorPickerTwo;
    private RecyclerView colorEffectsList;
    private DiscreteSeekBar opacitySeekBar;
    private RelativeLayout colorEffectsPanel;
    private RecyclerView colorList;
    private CategoryAdapter animalAdapter;
    private ConstraintLayout blurPanel;
    private CategoryAdapter birthdayAdapter;
    private RecyclerView animalList;
    private CategoryAdapter loveAdapter;
    private RecyclerView birthdayList;
    private CategoryAdapter smileyAdapter;
    private RecyclerView loveList;
    private CategoryAdapter spectsAdapter;
    private RecyclerView smileyList;
    private CategoryAdapter tattooAdapter;
    private RecyclerView spectsList;
    private CategoryAdapter birdAdapter;
    private RecyclerView tattooList;
    private CategoryAdapter characterAdapter;
    private RecyclerView bgList;
    private boolean blurChanged;
    private RecyclerView blurList;
    private boolean blurCached;
    private BitmapStripAdapter filterCollection;
    private RecyclerView birdList;
    private RecyclerView characterList;
    private int currentHorizontalScroll;
    private HorizontalScrollView bottomScroll;
    private Animation fadeOutAnimation;
    private ImageView animalIcon;
    private int progressValue;
    private ImageView birthdayIcon;
    private ImageView loveIcon;
    private RelativeLayout bottomBar;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, the same value as Color.WHITE; this applies to both
     * bgColor and textColor.
     */
    private int bgColor = -1;
    private int textColor = -1;
    private final int[] backgroundIds;
    private int[] backgroundIds2;
    private final int[] frameIds;
    private int[] frameIds2;
    private int[] animalStickerIds;
    private int[] birthdayStickerIds;
    private int[] loveStickerIds;
    private int[] smileyStickerIds;
    private int[] spectsStickerIds;
    private int[] tattooStickerIds;
    private int[] birdStickerIds;
    private int[] characterStickerIds;
    private int[] firstEffectIds;
    private final int[] secondEffectIds;
    private int[] thirdEffectIds;
    private int[] fourthEffectIds;
    private int[] fifthEffectIds;
    private int[] sixthEffectIds;
    private int[] seventhEffectIds;
    private int[] eighthEffectIds;
    private String[] fontFiles;
    private int[] textColorIds;
    private int blurRadius;
    private PageType currentPage;
    private PageType previousPage;
    private int[] frameValues;
    private int defaultStrokeWidth;
    private float scaleFactor;
    private int canvasWidth;
    private int canvasHeight;
    private int lastSelectedIndex;
    private int lastEditedIndex;
    private ArrayList filterItems;

    public PhotoCollageEditActivity() {
        // Size 31 holds the shared none entry at index 0 plus 30 thumbnails. That is one more
        // entry than the 30 full-size backgrounds.
        int[] ids = new int[31];
        // The "none" thumbnail opens both the background and the frame tables
        int noneIconId = ids[0] = ResourceIds.noneThumb;
        ids[1] = ResourceIds.backgroundThumb1;
        ids[2] = ResourceIds.backgroundThumb2;
        ids[3] = ResourceIds.backgroundThumb3;
        ids[4] = ResourceIds.backgroundThumb4;
        ids[5] = ResourceIds.backgroundThumb5;
        ids[6] = ResourceIds.backgroundThumb6;
        ids[7] = ResourceIds.backgroundThumb7;
        ids[8] = ResourceIds.backgroundThumb8;
        ids[9] = ResourceIds.backgroundThumb9;
        ids[10] = ResourceIds.backgroundThumb10;
        ids[11] = ResourceIds.backgroundThumb11;
        ids[12] = ResourceIds.backgroundThumb12;
        ids[13] = ResourceIds.backgroundThumb13;
        ids[14] = ResourceIds.backgroundThumb14;
        ids[15] = ResourceIds.backgroundThumb15;
        ids[16] = ResourceIds.backgroundThumb16;
        ids[17] = ResourceIds.backgroundThumb17;
        ids[18] = ResourceIds.backgroundThumb18;
        ids[19] = ResourceIds.backgroundThumb19;
        ids[20] = ResourceIds.backgroundThumb20;
        ids[21] = ResourceIds.backgroundThumb21;
        ids[22] = ResourceIds.backgroundThumb22;
        ids[23] = ResourceIds.backgroundThumb23;
        ids[24] = ResourceIds.backgroundThumb24;
        ids[25] = ResourceIds.backgroundThumb25;
        ids[26] = ResourceIds.backgroundThumb26;
        ids[27] = ResourceIds.backgroundThumb27;
        ids[28] = ResourceIds.backgroundThumb28;
        ids[29] = ResourceIds.backgroundThumb29;
        ids[30] = ResourceIds.backgroundThumb30;
        backgroundIds = ids;
        // Full-size backgrounds start at index 0. backgroundThumbN therefore sits at index N in
        // backgroundIds, but backgroundN sits at N-1 here, so pairing the two tables by position
        // needs an offset of one.
        backgroundIds2 = new int[]{ResourceIds.background1, ResourceIds.background2, ResourceIds.background3,
                ResourceIds.background4, ResourceIds.background5, ResourceIds.background6, ResourceIds.background7,
                ResourceIds.background8, ResourceIds.background9, ResourceIds.background10, ResourceIds.background11,
                ResourceIds.background12, ResourceIds.background13, ResourceIds.background14,
                ResourceIds.background15, ResourceIds.background16, ResourceIds.background17,
                ResourceIds.background18, ResourceIds.background19, ResourceIds.background20,
                ResourceIds.background21, ResourceIds.background22, ResourceIds.background23,
                ResourceIds.background24, ResourceIds.background25, ResourceIds.background26,
                ResourceIds.background27, ResourceIds.background28, ResourceIds.background29,
                ResourceIds.background30};
        // This has the same shape as backgroundIds: the none icon at 0, then 30 thumbnails against
        // 30 entries in frameIds2, again offset by one.
        frameIds = new int[]{noneIconId, ResourceIds.frameThumb1, ResourceIds.frameThumb2, ResourceIds.frameThumb3,
                ResourceIds.frameThumb4, ResourceIds.frameThumb5, ResourceIds.frameThumb6, ResourceIds.frameThumb7,
                ResourceIds.frameThumb8, ResourceIds.frameThumb9, ResourceIds.frameThumb10, ResourceIds.frameThumb11,
                ResourceIds.frameThumb12, ResourceIds.frameThumb13, ResourceIds.frameThumb14,
                ResourceIds.frameThumb15, ResourceIds.frameThumb16, ResourceIds.frameThumb17,
                ResourceIds.frameThumb18, ResourceIds.frameThumb19, ResourceIds.frameThumb20,
                ResourceIds.frameThumb21, ResourceIds.frameThumb22, ResourceIds.frameThumb23,
                ResourceIds.frameThumb24, ResourceIds.frameThumb25, ResourceIds.frameThumb26,
                ResourceIds.frameThumb27, ResourceIds.frameThumb28, ResourceIds.frameThumb29,
                ResourceIds.frameThumb30};
        frameIds2 = new int[]{ResourceIds.frame1, ResourceIds.frame2, ResourceIds.frame3, ResourceIds.frame4,
                ResourceIds.frame5, ResourceIds.frame6, ResourceIds.frame7, ResourceIds.frame8, ResourceIds.frame9,
                ResourceIds.frame10, ResourceIds.frame11, ResourceIds.frame12, ResourceIds.frame13,
                ResourceIds.frame14, ResourceIds.frame15, ResourceIds.frame16, ResourceIds.frame17,
                ResourceIds.frame18, ResourceIds.frame19, ResourceIds.frame20, ResourceIds.frame21,
                ResourceIds.frame22, ResourceIds.frame23, ResourceIds.frame24, ResourceIds.frame25,
                ResourceIds.frame26, ResourceIds.frame27, ResourceIds.frame28, ResourceIds.frame29,
                ResourceIds.frame30};
        // Sticker table lengths differ by category: 10 animal, 6 birthday, 10 love, 12 smiley, 12
        // spects, 8 tattoo, 8 bird and 6 character. No single index range fits them all.
        animalStickerIds = new int[]{ResourceIds.animalSticker1, ResourceIds.animalSticker2,
                ResourceIds.animalSticker3, ResourceIds.animalSticker4, ResourceIds.animalSticker5,
                ResourceIds.animalSticker6, ResourceIds.animalSticker7, ResourceIds.animalSticker8,
                ResourceIds.animalSticker9, ResourceIds.animalSticker10};
        birthdayStickerIds = new int[]{ResourceIds.birthdaySticker1, ResourceIds.birthdaySticker2,
                ResourceIds.birthdaySticker3, ResourceIds.birthdaySticker4, ResourceIds.birthdaySticker5,
                ResourceIds.birthdaySticker6};
        loveStickerIds = new int[]{ResourceIds.loveSticker1, ResourceIds.loveSticker2, ResourceIds.loveSticker3,
                ResourceIds.loveSticker4, ResourceIds.loveSticker5, ResourceIds.loveSticker6,
                ResourceIds.loveSticker7, ResourceIds.loveSticker8, ResourceIds.loveSticker9,
                ResourceIds.loveSticker10};
        smileyStickerIds = new int[]{ResourceIds.smileySticker1, ResourceIds.smileySticker2,
                ResourceIds.smileySticker3, ResourceIds.smileySticker4, ResourceIds.smileySticker5,
                ResourceIds.smileySticker6, ResourceIds.smileySticker7, ResourceIds.smileySticker8,
                ResourceIds.smileySticker9, ResourceIds.smileySticker10, ResourceIds.smileySticker11,
                ResourceIds.smileySticker12};
        spectsStickerIds = new int[]{ResourceIds.spectsSticker1, ResourceIds.spectsSticker2,
                ResourceIds.spectsSticker3, ResourceIds.spectsSticker4, ResourceIds.spectsSticker5,
                ResourceIds.spectsSticker6, ResourceIds.spectsSticker7, ResourceIds.spectsSticker8,
                ResourceIds.spectsSticker9, ResourceIds.spectsSticker10, ResourceIds.spectsSticker11,
                ResourceIds.spectsSticker12};
        tattooStickerIds = new int[]{ResourceIds.tattooSticker1, ResourceIds.tattooSticker2,
                ResourceIds.tattooSticker3, ResourceIds.tattooSticker4, ResourceIds.tattooSticker5,
                ResourceIds.tattooSticker6, ResourceIds.tattooSticker7, ResourceIds.tattooSticker8};
        birdStickerIds = new int[]{ResourceIds.birdSticker1, ResourceIds.birdSticker2, ResourceIds.birdSticker3,
                ResourceIds.birdSticker4, ResourceIds.birdSticker5, ResourceIds.birdSticker6,
                ResourceIds.birdSticker7, ResourceIds.birdSticker8};
        characterStickerIds = new int[]{ResourceIds.characterSticker1, ResourceIds.characterSticker2,
                ResourceIds.characterSticker3, ResourceIds.characterSticker4, ResourceIds.characterSticker5,
                ResourceIds.characterSticker6};
        // All eight effect tables hold 21 entries each.
        firstEffectIds = new int[]{ImageIds.firstEffect1, ImageIds.firstEffect2, ImageIds.firstEffect3,
                ImageIds.firstEffect4, ImageIds.firstEffect5, ImageIds.firstEffect6, ImageIds.firstEffect7,
                ImageIds.firstEffect8, ImageIds.firstEffect9, ImageIds.firstEffect10, ImageIds.firstEffect11,
                ImageIds.firstEffect12, ImageIds.firstEffect13, ImageIds.firstEffect14, ImageIds.firstEffect15,
                ImageIds.firstEffect16, ImageIds.firstEffect17, ImageIds.firstEffect18, ImageIds.firstEffect19,
                ImageIds.firstEffect20, ImageIds.firstEffect21};
        secondEffectIds = new int[]{ImageIds.secondEffect1, ImageIds.secondEffect2, ImageIds.secondEffect3,
                ImageIds.secondEffect4, ImageIds.secondEffect5, ImageIds.secondEffect6, ImageIds.secondEffect7,
                ImageIds.secondEffect8, ImageIds.secondEffect9, ImageIds.secondEffect10, ImageIds.secondEffect11,
                ImageIds.secondEffect12, ImageIds.secondEffect13, ImageIds.secondEffect14,
                ImageIds.secondEffect15, ImageIds.secondEffect16, ImageIds.secondEffect17,
                ImageIds.secondEffect18, ImageIds.secondEffect19, ImageIds.secondEffect20,
                ImageIds.secondEffect21};
        this.thirdEffectIds = new int[]{ImageIds.thirdEffect1, ImageIds.thirdEffect2, ImageIds.thirdEffect3,
                ImageIds.thirdEffect4, ImageIds.thirdEffect5, ImageIds.thirdEffect6, ImageIds.thirdEffect7,
                ImageIds.thirdEffect8, ImageIds.thirdEffect9, ImageIds.thirdEffect10, ImageIds.thirdEffect11,
                ImageIds.thirdEffect12, ImageIds.thirdEffect13, ImageIds.thirdEffect14, ImageIds.thirdEffect15,
                ImageIds.thirdEffect16, ImageIds.thirdEffect17, ImageIds.thirdEffect18, ImageIds.thirdEffect19,
                ImageIds.thirdEffect20, ImageIds.thirdEffect21};
        fourthEffectIds = new int[]{ImageIds.fourthEffect1, ImageIds.fourthEffect2, ImageIds.fourthEffect3,
                ImageIds.fourthEffect4, ImageIds.fourthEffect5, ImageIds.fourthEffect6, ImageIds.fourthEffect7,
                ImageIds.fourthEffect8, ImageIds.fourthEffect9, ImageIds.fourthEffect10, ImageIds.fourthEffect11,
                ImageIds.fourthEffect12, ImageIds.fourthEffect13, ImageIds.fourthEffect14,
                ImageIds.fourthEffect15, ImageIds.fourthEffect16, ImageIds.fourthEffect17,
                ImageIds.fourthEffect18, ImageIds.fourthEffect19, ImageIds.fourthEffect20,
                ImageIds.fourthEffect21};
        fifthEffectIds = new int[]{ImageIds.fifthEffect1, ImageIds.fifthEffect2, ImageIds.fifthEffect3,
                ImageIds.fifthEffect4, ImageIds.fifthEffect5, ImageIds.fifthEffect6, ImageIds.fifthEffect7,
                ImageIds.fifthEffect8, ImageIds.fifthEffect9, ImageIds.fifthEffect10, ImageIds.fifthEffect11,
                ImageIds.fifthEffect12, ImageIds.fifthEffect13, ImageIds.fifthEffect14, ImageIds.fifthEffect15,
                ImageIds.fifthEffect16, ImageIds.fifthEffect17, ImageIds.fifthEffect18, ImageIds.fifthEffect19,
                ImageIds.fifthEffect20, ImageIds.fifthEffect21};
        sixthEffectIds = new int[]{ImageIds.sixthEffect1, ImageIds.sixthEffect2, ImageIds.sixthEffect3,
                ImageIds.sixthEffect4, ImageIds.sixthEffect5, ImageIds.sixthEffect6, ImageIds.sixthEffect7,
                ImageIds.sixthEffect8, ImageIds.sixthEffect9, ImageIds.sixthEffect10, ImageIds.sixthEffect11,
                ImageIds.sixthEffect12, ImageIds.sixthEffect13, ImageIds.sixthEffect14, ImageIds.sixthEffect15,
                ImageIds.sixthEffect16, ImageIds.sixthEffect17, ImageIds.sixthEffect18, ImageIds.sixthEffect19,
                ImageIds.sixthEffect20, ImageIds.sixthEffect21};
        seventhEffectIds = new int[]{ImageIds.seventhEffect1, ImageIds.seventhEffect2, ImageIds.seventhEffect3,
                ImageIds.seventhEffect4, ImageIds.seventhEffect5, ImageIds.seventhEffect6,
                ImageIds.seventhEffect7, ImageIds.seventhEffect8, ImageIds.seventhEffect9,
                ImageIds.seventhEffect10, ImageIds.seventhEffect11, ImageIds.seventhEffect12,
                ImageIds.seventhEffect13, ImageIds.seventhEffect14, ImageIds.seventhEffect15,
                ImageIds.seventhEffect16, ImageIds.seventhEffect17, ImageIds.seventhEffect18,
                ImageIds.seventhEffect19, ImageIds.seventhEffect20, ImageIds.seventhEffect21};
        eighthEffectIds = new int[]{ImageIds.eighthEffect1, ImageIds.eighthEffect2, ImageIds.eighthEffect3,
                ImageIds.eighthEffect4, ImageIds.eighthEffect5, ImageIds.eighthEffect6, ImageIds.eighthEffect7,
                ImageIds.eighthEffect8, ImageIds.eighthEffect9, ImageIds.eighthEffect10, ImageIds.eighthEffect11,
                ImageIds.eighthEffect12, ImageIds.eighthEffect13, ImageIds.eighthEffect14,
                ImageIds.eighthEffect15, ImageIds.eighthEffect16, ImageIds.eighthEffect17,
                ImageIds.eighthEffect18, ImageIds.eighthEffect19, ImageIds.eighthEffect20,
                ImageIds.eighthEffect21};
        // There are 20 font file names, the same count as textColorIds. The names keep their exact
        // case, extensions and spaces.
        fontFiles = new String[]{"AlexBrush-Regular.ttf", "actionj.ttf", "barbatrick.ttf", "BRICK.TTF",
                "BroadcastTitling.ttf", "Casper.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf",
                "DancingScript-Bold.otf", "earwig factory rg.ttf", "Eutemia.ttf", "glazkrak.ttf",
                "giant tigers.ttf", "HOMOARAK.TTF", "GreatVibes-Regular.ttf", "If.ttf", "induction.ttf",
                "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
        textColorIds = new int[]{ResIds.textColor1, ResIds.textColor2, ResIds.textColor3, ResIds.textColor4,
                ResIds.textColor5, ResIds.textColor6, ResIds.textColor7, ResIds.textColor8, ResIds.textColor9,
                ResIds.textColor10, ResIds.textColor11, ResIds.textColor12, ResIds.textColor13,
                ResIds.textColor14, ResIds.textColor15, ResIds.textColor16, ResIds.textColor17,
                ResIds.textColor18, ResIds.textColor19, ResIds.textColor20};
        blurRadius = 10;
        // Both page fields start at homePage, so neither is null before the first page change.
        previousPage = currentPage = PageType.homePage;
        // The array is shared, not copied, so writing into frameValues also changes
        // FrameIdTables.defaultValues for everyone else who reads it.
        frameValues = FrameIdTables.defaultValues;
        defaultStrokeWidth = 8;
        scaleFactor = 0.9F;
        // The canvas is square, 1791 by 1791.
        canvasWidth = 1791;
        canvasHeight = 1791;
        // -1 lies outside every array index, so it cannot match a real item until one is chosen.
        lastSelectedIndex = -1;
        lastEditedIndex = -1;
        // This is a raw list and starts empty.
        filterItems = new ArrayList<>();
    }

    /**
     * SRC_ATOP keeps each icon's shape, taken from its alpha, and replaces its colour with
     * iconTint. Any exception, such as a button not yet bound, is printed and skips the remaining
     * calls.
     */
    private void tintToolIcons() {
        try {
            int c = ContextCompat.getColor(getApplicationContext(), ResIds.iconTint);
            alignCenterButton.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
            alignRightButton.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
            confirmButton.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetCurveAndFinish() {
        try {
            // These fields are static, so they outlive this activity. Resetting them before
            // finishing keeps the next CurvedImageView from inheriting this screen's corner radius
            // and scale.
            CurvedImageView.cornerRadius = 15f;
            CurvedImageView.sharedScale = 0.0f;
            Intent intent = new Intent();
            // The result is an empty Intent with no extras; the caller only learns RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            // getSystemService can return null, so the toggle is skipped in that case.
            if (imm != null) {
                // toggleSoftInput flips the current state: it shows a hidden keyboard and hides a
                // shown one. The outcome therefore depends on the keyboard's state at the moment
                // of the call.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchPanel(boolean b) {
        try {
            // Either test triggers the cleanup, which also covers a field that has lost focus but
            // still shows its cursor.
            if (textInput.hasFocus() || textInput.isCursorVisible()) {
                clearEditTextFocus();
            }
            // dismiss is only sent to a dialog that exists and is showing. The effect icon's tint
            // is cleared in the same step.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                effectIcon.getDrawable().clearColorFilter();
            }
            // true swaps the home strip for the editing panel and bottom bar; false hands over to
            // restorePage.
            if (b) {
                homeScroll.startAnimation(fadeOutAnim);
                homeScroll.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                bottomPanel.startAnimation(slideUpAnimation);
                bottomPanel.setVisibility(View.VISIBLE);
                previewCard.setVisibility(View.GONE);
            } else {
                restorePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the preview card, the editing panel and the bottom bar, then re-applies the tool icon
     * tint. Errors are printed, not thrown.
     */
    private void hideEditViews() {
        try {
            previewCard.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            tintToolIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Draws a filled colour circle with a white ring; larger on screens of at least 1000px
    private Bitmap createColorCircle(int art_color) {
        Bitmap freebitmap;
        try {
            freebitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            freebitmap = createDefaultBitmap();
            e.printStackTrace();
        }
        Canvas canvas = null;
        // If the fallback also yields null, no canvas is made, nothing is drawn and the method
        // returns null, so callers must handle a null result.
        if (freebitmap != null) {
            // Canvas only draws into a mutable bitmap and throws on an immutable one. The bitmap
            // is therefore copied as mutable whichever path produced it, including the
            // createDefaultBitmap fallback.
            freebitmap = freebitmap.copy(freebitmap.getConfig(), true);
            canvas = new Canvas(freebitmap);
        }
        int i = art_color;
        Paint circlePaint = new Paint();
        circlePaint.setColor(i);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAntiAlias(true);
        if (canvas != null) {
            // Only when both gridCount and imageWidth are at least 1000 is the large circle drawn;
            // either one below 1000 gives the small one. Large: a white disc of radius 55 under a
            // fill of radius 50 leaves a 5px ring, spanning 0 to 110 in the 120px bitmap.
            if (gridCount >= 1000 && imageWidth >= 1000) {
                canvas.drawCircle(55, 55, 55, borderPaint);
                canvas.drawCircle(55, 55, 50, circlePaint);
            } else {
                // Small: a white disc of radius 38 under a fill of radius 35 gives a 3px ring,
                // spanning 17 to 93. The rest of the 120px square stays transparent.
                canvas.drawCircle(55, 55, 38, borderPaint);
                canvas.drawCircle(55, 55, 35, circlePaint);
            }
        }
        return freebitmap;
    }

    /**
     * Takes focus and cursor off the text field, toggles the keyboard and clears the effect icon's
     * tint. Errors are printed, not thrown.
     */
    private void clearEditTextFocus() {
        try {
            // clearFocus hands focus to the first focusable view. Making the root focusable in
            // touch mode lets the root take focus, so the text field does not simply get it back.
            focusRoot.setFocusable(true);
            focusRoot.setFocusableInTouchMode(true);
            textInput.clearFocus();
            textInput.setCursorVisible(false);
            // This toggles rather than hides, so it closes the keyboard only if the keyboard is
            // open at this point.
            toggleKeyboard();
            effectIcon.getDrawable().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
