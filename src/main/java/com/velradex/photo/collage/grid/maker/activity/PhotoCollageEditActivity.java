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

import filter.CategoryAdapter;
import filter.FilterAdapter;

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

import sticker.StickerView;
import sticker.TextSticker;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import effects.FilterEffects;
import java.util.Objects;
import android.graphics.ColorMatrixColorFilter;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import app.collage.adapter.CollageStickerAdapter;
import app.res.StringIds;
import app.res.ViewIds;
import android.content.ActivityNotFoundException;
import android.provider.MediaStore;
import shape.ShapeCollageView;
import android.net.Uri;
import android.os.Bundle;
import com.velradex.photo.collage.grid.maker.AppHelper.CollageType;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.media.Media;
import app.res.MediaUtils;
import sticker.Sticker;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import android.view.Gravity;
import filter.FilterEvent;
import util.BitmapUtils;
import util.PathUtils;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.res.AttrIds;
import app.res.LayoutIds2;
import app.frame.FrameFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import app.fragments.FourFrameFragment;
import app.fragments.ThreeFrameFragment;
import app.fragments.TwoFrameFragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.os.AsyncTask;
import android.view.ViewGroup;
import androidx.recyclerview.widget.SimpleItemAnimator;
import app.res.LayoutIds;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Edit screen for a collage. It is its own listener for clicks, seek bars, animations, gestures,
 * text input, frame, colour and filter callbacks, so all of those callbacks land in this class.
 * The edit screen routes clicks, seek bars, animations, gestures, text input, frame and color
 * callbacks, and filter selection through this one activity.
 * Editor screen for a collage. Each tool has an icon and a panel. The selected icon is tinted with
 * ResIds.selectedTint, and opening a panel first hides the one it replaces.
 * Collage editing screen. Callbacks from the filter strip, the colour picker and the collage
 * fragment all end up here, and each catches its own exceptions so one failing step does not close
 * the screen.
 * Editing screen for a photo collage. It hosts the collage view, a sticker layer, a text dialog
 * and the bottom tool panels. It also acts as the listener for its own clicks, seek bars,
 * animations, gestures, text keys, frame callbacks, colour picks and filter picks.
 * Editing screen for a collage. It hosts one collage fragment in ViewIds.collageContainer, which
 * showLayoutFragment rebuilds from shapeMode, frameCountType and bgColor2 while carrying over each
 * frame's filter settings.
 * Editing screen for a collage of up to eight frames. Touching a frame loads its brightness,
 * contrast, saturation and hue into the seek bars, and background items pick a colour, a resource
 * or a blurred photo.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Animation.AnimationListener,
        GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback,
        FilterAdapter.FilterListener, BitmapStripAdapter.FilterSelectListener {

    /**
     * There is one value per editing panel; currentPage and previousPage hold these.
     * The page names decide which bottom panel is visible and which icon is tinted.
     * Identifies which bottom panel is open. The show and hide methods use it to decide which
     * panel to close before opening another.
     * One value per tool panel. The sticker openers find the list to hide by checking which one is
     * visible. The other openers compare against currentPage.
     * Pages reachable from the bottom strips. hideCurrentPage uses the open page to decide which
     * view to hide and where back leads.
     * Bottom-toolbar panels. currentPage holds the one currently shown.
     * Pages of the bottom tool area. currentPage holds the one on screen and starts at homePage,
     * and previousPage holds an earlier one.
     */
    private enum PageType {
        homePage,
        sizePage,
        overlayPage,
        framesPage,
        stickersPage,
        colorPage,
        textPage,
        colorEffectsPage,

        animalPage,
        birthdayPage,
        lovePage,
        smileyPage,
        spectsPage,
        tattooPage,
        bgPage,
        blurPage,
        birdPage,
        characterPage,

        ;
    }

    private ImageView smileyIcon;
    private LinearLayout colorPanel;
    private ImageView spectsIcon;
    private LinearLayout actionBar;
    private ImageView tattooIcon;
    private LinearLayout bottomPanel;
    private ImageView birdIcon;
    private ImageView characterIcon;
    private AppCompatImageView alignLeftButton;
    private AppCompatImageView alignCenterButton;
    /**
     * When 0, the color effects panel refuses to open and a toast is shown instead.
     * Slot number used by loadFramePhotos, counted from 1.
     */
    private int selectedFrame;
    private AppCompatImageView alignRightButton;
    private Animation slideInAnim;
    private AppCompatImageView confirmButton;
    private Animation slideOutAnim;
    private CardView previewCard;
    private Animation fadeAnim;
    private boolean isKeyboardOpen;
    private boolean isEditingText;
    private LinearLayout sizeList;
    private int imageWidth;
    private RecyclerView overlayList;
    private int gridCount;
    private RelativeLayout collageContainer;
    private RelativeLayout canvasHolder;
    /**
     * This is the fragment currently hosted in collageContainer; showLayoutFragment reads its
     * frames before replacing it.
     */
    private CollageFragment collageView;
    private ImageView sizeIcon;
    private ImageButton closeButton;
    private ImageView overlayIcon;
    private EditTextNames textInput;
    private ImageView framesIcon;
    private AppHelper.FrameCount frameCountType;
    private RelativeLayout focusRoot;
    private ImageView stickersIcon;
    private int borderPercent;
    private ImageView colorIcon;
    private RecyclerView framesList;
    private ImageView effectIcon;
    private ImageView bgIcon;
    private TwoLineSeekBar brightnessBar;
    private ImageView blurIcon;
    private TwoLineSeekBar contrastBar;
    private TwoLineSeekBar saturationBar;
    private HorizontalScrollView homeScroll;
    private TwoLineSeekBar hueBar;
    private Animation slideUpAnimation;
    private Animation fadeOutAnim;
    private View backView;
    private View contrastDivider;
    private LinearLayout adjustPanel;
    private TextView titleText;
    private TextView brightnessValue;
    private RelativeLayout loadingOverlay;
    private TextView contrastValue;
    private TextView saturationValue;
    private ColorPickerSeekBar textColorPicker;
    private TextView hueValue;
    private ColorPickerSeekBar shadowColorPicker;
    private RecyclerView filterList, frameList;
    private DiscreteSeekBar shadowSeekBar;
    private RelativeLayout colorEffectsPanel;
    private RecyclerView colorList;
    private CategoryAdapter animalHelper;
    private ConstraintLayout blurPanel;
    private CategoryAdapter frame2Filter;
    private RecyclerView animalList2;
    private CategoryAdapter birthdayHelper;
    private RecyclerView birthdayList;
    private CategoryAdapter frame4Filter;
    private RecyclerView loveList;
    private CategoryAdapter firstLayer;
    private RecyclerView smileyList;
    private CategoryAdapter frame6Filter;
    private RecyclerView spectsList;
    private CategoryAdapter bgHelper;
    private RecyclerView tattooList;
    private CategoryAdapter blurHelper;
    private RecyclerView bgList;
    /**
     * blurCached is true once a blurred photo has been shown as the background. While it is true,
     * newly filtered or newly framed thumbnails re-blur the background if they belong to the
     * selected item. Choosing a plain colour clears both flags.
     */
    private boolean blurChanged;
    // Set once the blurred background has been applied
    /**
     * blurCached is copied from blurChanged whenever background item 0 is chosen, and cleared when
     * a resource background is chosen.
     */
    private boolean blurCached;
    /**
     * May be null, and then the blurred background is never built.
     */
    private BitmapStripAdapter filterCollection;
    private RecyclerView birdList2;
    private RecyclerView characterList;
    private int currentHorizontalScroll;
    private HorizontalScrollView bottomScroll;
    private Animation fadeOutAnimation;
    private ImageView animalIcon;
    private int progressValue;
    private ImageView birthdayIcon;
    private ImageView loveIcon;
    private RelativeLayout bottomBar;
    private int textColor = -1;
    private final int[] backgroundIds;
    private int[] backgroundResIds;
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
    /**
     * Declared final, so it must be assigned once during construction and cannot be reassigned
     * later.
     */
    private final int[] secondEffectIds;
    private int[] thirdEffectIds;
    private int[] fourthEffectIds;
    private int[] fifthEffectIds;
    private int[] sixthEffectIds;
    private int[] seventhEffectIds;
    private int[] eighthEffectIds;
    private String[] fontFiles;
    private int[] bgColorIds;
    // current blur level
    /**
     * Values below 1 leave the background unblurred, because blurBitmap returns its input
     * unchanged.
     */
    private int blurRadius;
    /**
     * Read by the non-sticker openers to pick the panel to hide. A value that matches none of
     * their branches hides nothing.
     * currentPage is the page on screen. previousPage is what restorePage switches back to.
     */
    private PageType currentPage;
    private PageType previousPage;
    private int[] temp;
    private int defaultStrokeWidth;
    private float scaleFactor;
    private int textColorAlpha;
    private int shadowColorAlpha;
    private int selectedFontPos;
    private int shadowColor;
    /**
     * Holds the collage bitmaps in the order the add chain appends them. Positions depend on which
     * AppHelper bitmaps were non-null.
     */
    private ArrayList bitmapList;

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
        backgroundResIds = new int[]{ResourceIds.background1, ResourceIds.background2, ResourceIds.background3,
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
        // There are 20 font file names, the same count as bgColorIds. The names keep their exact
        // case, extensions and spaces.
        fontFiles = new String[]{"AlexBrush-Regular.ttf", "actionj.ttf", "barbatrick.ttf", "BRICK.TTF",
                "BroadcastTitling.ttf", "Casper.ttf", "chant.ttf", "CHLORINR.TTF", "ChopinScript.ttf",
                "DancingScript-Bold.otf", "earwig factory rg.ttf", "Eutemia.ttf", "glazkrak.ttf",
                "giant tigers.ttf", "HOMOARAK.TTF", "GreatVibes-Regular.ttf", "If.ttf", "induction.ttf",
                "James Almacen.ttf", "LittleLordFontleroyNF.ttf"};
        bgColorIds = new int[]{ResIds.textColor1, ResIds.textColor2, ResIds.textColor3, ResIds.textColor4,
                ResIds.textColor5, ResIds.textColor6, ResIds.textColor7, ResIds.textColor8, ResIds.textColor9,
                ResIds.textColor10, ResIds.textColor11, ResIds.textColor12, ResIds.textColor13,
                ResIds.textColor14, ResIds.textColor15, ResIds.textColor16, ResIds.textColor17,
                ResIds.textColor18, ResIds.textColor19, ResIds.textColor20};
        blurRadius = 10;
        // Both page fields start at homePage, so neither is null before the first page change.
        previousPage = currentPage = PageType.homePage;
        // The array is shared, not copied, so writing into temp also changes
        // FrameIdTables.defaultValues for everyone else who reads it.
        temp = FrameIdTables.defaultValues;
        defaultStrokeWidth = 8;
        scaleFactor = 0.9F;
        // Both colour pickers start at their last position, white.
        textColorAlpha = 1791;
        shadowColorAlpha = 1791;
        // -1 lies outside every array index, so it cannot match a real item until one is chosen.
        selectedFontPos = -1;
        shadowColor = -1;
        // This is a raw list and starts empty.
        bitmapList = new ArrayList<>();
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

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            // getSystemService can return null, so hiding is skipped in that case.
            if (imm != null) {
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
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
            if (textDialog != null && textDialog.isShowing()) {
                textDialog.dismiss();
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
     * Takes focus and cursor off the text field, hides the keyboard and clears the effect icon's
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
            hideKeyboard();
            effectIcon.getDrawable().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private StickerImageView editingSticker;
    private TextView textPreview;
    /**
     * Index into fontFiles for the preview typeface.
     */
    private int fontIndex;
    private ImageView colorEffectsIcon;
    /**
     * The text shadow uses this value as both its x and y offset.
     */
    private float shadowOffset;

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

            if (editingSticker != null) {

                editingSticker.setInEdit(false);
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

            if (editingSticker != null) {

                editingSticker.setInEdit(false);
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
     * This is the inverse of showSecondaryToolbar: it shows backView and filterList and hides the
     * action bar.
     */
    private void showPrimaryToolbar(View view) {

        try {

            contrastDivider.setVisibility(View.INVISIBLE);
            backView.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.GONE);
            filterList.setVisibility(View.VISIBLE);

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

                    if (filterAdapter.selectPosition(0)) {
                        cellImage.setType(FilterEffects.FilterType.Normal);
                    }

                    break;
                case Filter1:

                    if (filterAdapter.selectPosition(1)) {
                        cellImage.setType(FilterEffects.FilterType.Filter1);
                    }

                    break;


                case Filter2:

                    if (filterAdapter.selectPosition(2)) {
                        cellImage.setType(FilterEffects.FilterType.Filter2);
                    }

                    break;
                case Filter3:

                    if (filterAdapter.selectPosition(3)) {
                        cellImage.setType(FilterEffects.FilterType.Filter3);
                    }

                    break;
                case Filter4:

                    if (filterAdapter.selectPosition(4)) {
                        cellImage.setType(FilterEffects.FilterType.Filter4);
                    }

                    break;
                case Filter5:

                    if (filterAdapter.selectPosition(5)) {
                        cellImage.setType(FilterEffects.FilterType.Filter5);
                    }

                    break;
                case Filter6:

                    if (filterAdapter.selectPosition(6)) {
                        cellImage.setType(FilterEffects.FilterType.Filter6);
                    }

                    break;
                case Filter7:

                    if (filterAdapter.selectPosition(7)) {
                        cellImage.setType(FilterEffects.FilterType.Filter7);
                    }

                    break;
                case Filter8:

                    if (filterAdapter.selectPosition(8)) {
                        cellImage.setType(FilterEffects.FilterType.Filter8);
                    }

                    break;
                case Filter9:

                    if (filterAdapter.selectPosition(9)) {
                        cellImage.setType(FilterEffects.FilterType.Filter9);
                    }

                    break;
                case Filter10:

                    if (filterAdapter.selectPosition(10)) {
                        cellImage.setType(FilterEffects.FilterType.Filter10);
                    }

                    break;

                case Filter11:

                    if (filterAdapter.selectPosition(11)) {
                        cellImage.setType(FilterEffects.FilterType.Filter11);
                    }

                    break;

                case Filter12:

                    if (filterAdapter.selectPosition(12)) {
                        cellImage.setType(FilterEffects.FilterType.Filter12);
                    }

                    break;
                case Filter13:

                    if (filterAdapter.selectPosition(13)) {
                        cellImage.setType(FilterEffects.FilterType.Filter13);
                    }

                    break;

                case Filter14:

                    if (filterAdapter.selectPosition(14)) {
                        cellImage.setType(FilterEffects.FilterType.Filter14);
                    }

                    break;
                case Filter15:

                    if (filterAdapter.selectPosition(15)) {
                        cellImage.setType(FilterEffects.FilterType.Filter15);
                    }

                    break;
                case Filter16:

                    if (filterAdapter.selectPosition(16)) {
                        cellImage.setType(FilterEffects.FilterType.Filter16);
                    }

                    break;
                case Filter17:

                    if (filterAdapter.selectPosition(17)) {
                        cellImage.setType(FilterEffects.FilterType.Filter17);
                    }

                    break;
                case Filter18:

                    if (filterAdapter.selectPosition(18)) {
                        cellImage.setType(FilterEffects.FilterType.Filter18);
                    }

                    break;
                case Filter19:

                    if (filterAdapter.selectPosition(19)) {
                        cellImage.setType(FilterEffects.FilterType.Filter19);
                    }

                    break;
                case Filter20:

                    if (filterAdapter.selectPosition(20)) {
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
            contrastDivider.setVisibility(View.VISIBLE);
            actionBar.setVisibility(View.VISIBLE);
            filterList.setVisibility(View.GONE);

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

            if (editingSticker != null) {

                editingSticker.setInEdit(false);

            }

            editingSticker = stickerImageView;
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
    private RelativeLayout opacityPanel;
    private FrameSettings filterModel;
    private FontAdapter shapeAdapter;

    /**
     * Returns to the home page. Focus is cleared only if the input holds it, and the dialog is
     * dismissed only if it is showing.
     */
    private void cancelTextEdit(View view) {
        try {
            currentPage = PageType.homePage;
            if (textInput.hasFocus() || textInput.isCursorVisible()) {
                clearEditTextFocus();
            }

            if (textDialog != null && textDialog.isShowing()) {
                textDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each branch acts only when bottomPanel exists and is not yet visible, so repeated calls are
     * no-ops. Tool pages hide the overlay and the home strip. The plain sticker page hides only
     * the sticker strip. Sticker category pages hide both the overlay and the sticker strip. The
     * home page fades its strip out. textPage falls to default and changes nothing.
     */
    private void hideMenuForPage(PageType page) {
        try {
            switch(page) {
                case sizePage:
                case colorPage:
                case bgPage:
                case blurPage:
                case overlayPage:
                case framesPage:
                case colorEffectsPage:
                    if (bottomPanel != null && bottomPanel.getVisibility() != View.VISIBLE) {
                        loadingOverlay.setVisibility(View.GONE);
                        homeScroll.setVisibility(View.GONE);
                        showMainMenu();
                    }
                    break;
                case stickersPage:
                    if (bottomPanel != null && bottomPanel.getVisibility() != View.VISIBLE) {
                        bottomScroll.setVisibility(View.GONE);
                        showMainMenu();
                    }

                    return;
                case animalPage:
                case birdPage:
                case birthdayPage:
                case characterPage:
                case lovePage:
                case smileyPage:
                case spectsPage:
                case tattooPage:
                    if (bottomPanel != null && bottomPanel.getVisibility() != View.VISIBLE) {
                        loadingOverlay.setVisibility(View.GONE);
                        bottomScroll.setVisibility(View.GONE);
                        showMainMenu();
                    }

                    return;
                case homePage:
                    if (bottomPanel != null && bottomPanel.getVisibility() != View.VISIBLE) {
                        homeScroll.startAnimation(fadeOutAnim);
                        homeScroll.setVisibility(View.GONE);
                        showMainMenu();
                    }
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Blank or whitespace-only text shows a toast and leaves the editor open. When an existing
     * text is edited, the preview is redrawn only if the keyboard was open. New text always
     * redraws it, with true. In every non-blank case the panel is switched afterwards.
     */
    private void confirmTextEdit(View view) {
        try {
            Editable text = textInput.getText();
            // A null Editable throws here and is swallowed by the catch below, so the confirm does
            // nothing.
            Objects.requireNonNull(text);
            if (((Editable)text).toString().trim().length() == 0) {
                Toast.makeText(getApplicationContext(), getString(StringIds.stringV), Toast.LENGTH_SHORT).show();
            } else if (isEditingText) {
                if (isKeyboardOpen) {
                    updateTextPreview(false);
                    switchPanel(true);
                } else {
                    switchPanel(true);
                }
            } else {
                updateTextPreview(true);
                switchPanel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-syncs only the panel that is currently visible with filterModel. Hidden panels are
     * reloaded when their tab is opened.
     */
    private void refreshSeekBars() {
        try {
            if (framePanel.getVisibility() == View.VISIBLE && shapeAdapter != null) {
                fontIndex = filterModel.getFontIndex();
                shapeAdapter.notifyDataSetChanged();
            }

            if (colorPanel.getVisibility() == View.VISIBLE) {
                textColorPicker.setProgress(filterModel.getTextColorProgress());
                shadowColorPicker.setProgress(filterModel.getShadowColorProgress());
            }

            if (opacityPanel.getVisibility() == View.VISIBLE) {
                // Opacity is stored as a float and shown as progress times ten. For example, 0.5
                // gives 5. The cast truncates, so 0.55 also shows as 5.
                shadowSeekBar.setProgress((int) (filterModel.getShadowOffset() * 10.0F));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a fresh text. It deselects the current sticker, resets the edit flags, and hides
     * whichever tool panel currentPage names. It then clears the input and brings up the keyboard.
     * The size, blur, background and colour panels are also left at half alpha; the other panels
     * keep their alpha.
     */
    private void startNewText(View view) {
        try {
            deselectEditView();
            isEditingText = false;
            isKeyboardOpen = false;
            if (adHelper != null) {
                adHelper.setLocked(false);
                adHelper.refresh();
            }
            effectIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
                sizeList.startAnimation(fadeAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5F);
            } else if (currentPage == PageType.blurPage) {
                blurIcon.getDrawable().clearColorFilter();
                blurPanel.startAnimation(fadeAnim);
                blurPanel.setVisibility(View.INVISIBLE);
                blurPanel.setAlpha(0.5F);
            } else if (currentPage == PageType.bgPage) {
                bgIcon.getDrawable().clearColorFilter();
                bgList.startAnimation(fadeAnim);
                bgList.setVisibility(View.INVISIBLE);
                bgList.setAlpha(0.5F);
            } else if (currentPage == PageType.colorPage) {
                colorIcon.getDrawable().clearColorFilter();
                colorList.startAnimation(fadeAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5F);
            } else if (currentPage == PageType.framesPage) {
                framesIcon.getDrawable().clearColorFilter();
                framesList.startAnimation(fadeAnim);
                framesList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            }

            currentPage = PageType.textPage;
            textDialog.show();
            textInput.requestFocus();
            textInput.setCursorVisible(true);
            // Makes the root non-focusable so it cannot take focus back from the text input while
            // typing.
            focusRoot.setFocusable(false);
            focusRoot.setFocusableInTouchMode(false);
            Editable text = textInput.getText();
            Objects.requireNonNull(text);
            ((Editable)text).clear();
            showKeyboardDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The keyboard is requested 200 ms later through a post on the input. By then the focus
     * request and dialog show above have been handled on the UI thread.
     */
    private void showKeyboardDelayed() {
        try {
            PhotoCollageEditActivity activity = this;

            textInput.postDelayed(activity::showKeyboard, 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the selected text sticker for editing. The current text is copied into the input and
     * the cursor is placed at its end. adHelper must be non-null here. Otherwise the whole call is
     * abandoned in the catch before the dialog opens.
     */
    private void editExistingText(View view) {
        try {
            adHelper.setLocked(false);
            adHelper.refresh();
            previewCard.setVisibility(View.GONE);
            tintToolIcons();
            isEditingText = true;
            textDialog.show();
            textInput.requestFocus();
            textInput.setCursorVisible(true);
            focusRoot.setFocusable(false);
            focusRoot.setFocusableInTouchMode(false);
            textInput.setText(textSticker.getText());
            EditText input = textInput;
            CharSequence currentText = textSticker.getText();
            // A null sticker text throws here after the input was already filled, so the keyboard
            // is not shown.
            Objects.requireNonNull(currentText);
            input.setSelection(((CharSequence)currentText).length());
            showKeyboardDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always sets currentPage to textPage. Callers such as hideMenuForPage therefore leave the
     * activity in textPage, whatever page they started from.
     */
    private void showMainMenu() {
        try {
            bottomBar.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            currentPage = PageType.textPage;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The three tab methods keep one rule. The chosen tab button gets the resIdH tint and the
     * other two get extraIdI. Exactly one of the colour, opacity and frame panels is visible, and
     * its controls are reloaded from filterModel.
     */
    private void showColorTab(View view) {
        try {
            alignCenterButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            alignRightButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.extraIdI), PorterDuff.Mode.SRC_ATOP);
            confirmButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.extraIdI), PorterDuff.Mode.SRC_ATOP);
            previewCard.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.VISIBLE);
            opacityPanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.GONE);
            textColorPicker.setProgress(filterModel.getTextColorProgress());
            shadowColorPicker.setProgress(filterModel.getShadowColorProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a sticker that fills canvasHolder and makes it the current edit view.
     */
    private void addSticker(int resourceId) {
        try {
            StickerImageView sticker = new StickerImageView(this);
            sticker.setImageResource(resourceId);
            sticker.setOperationListener(new StickerImageView.StickerOperationListener() {
                @Override
                public void onChanged(StickerImageView selected) {
                    adHelper.setLocked(false);
                    adHelper.refresh();
                    editingSticker.setInEdit(false);
                    editingSticker = selected;
                    editingSticker.setInEdit(true);
                    if (bottomPanel != null && bottomPanel.getVisibility() == View.VISIBLE) {
                        restorePage();
                    }

                }

                @Override
                public void onTapped() {
                    // Tapping the sticker's remove control takes it off the canvas. Nothing else
                    // tracks it here.
                    canvasHolder.removeView(sticker);
                }
            });
            // -1 is MATCH_PARENT for both sides, so the sticker view covers the whole canvas and
            // can receive touches anywhere on it.
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(-1, -1);
            canvasHolder.addView(sticker, params);
            canvasHolder.invalidate();
            sticker.invalidate();
            setCurrentEditView(sticker);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void showOpacityTab(View view) {
        try {
            alignCenterButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.extraIdI), PorterDuff.Mode.SRC_ATOP);
            alignRightButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            confirmButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.extraIdI), PorterDuff.Mode.SRC_ATOP);
            previewCard.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.VISIBLE);
            framePanel.setVisibility(View.GONE);
            shadowSeekBar.setProgress((int) (filterModel.getShadowOffset() * 10.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A new two-column vertical grid adapter is built each time this tab opens. It is then synced
     * to filterModel's selected index.
     */
    private void showShapeTab(View view) {
        try {
            alignCenterButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.extraIdI), PorterDuff.Mode.SRC_ATOP);
            alignRightButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.extraIdI), PorterDuff.Mode.SRC_ATOP);
            confirmButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            RecyclerView grid = findViewById(ViewIds.viewn1);
            grid.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            grid.setAdapter(shapeAdapter = new FontAdapter(this));
            previewCard.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.VISIBLE);
            if (shapeAdapter != null) {
                fontIndex = filterModel.getFontIndex();
                shapeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the filter of slot 1 to 8 from collageView and applies it to that slot. Any other
     * colorType does nothing. Only slot 1 also re-applies the source bitmap, and only in SHAPE
     * mode with a non-null source. Each case catches its own exception, so a failure in one slot
     * leaves the others unaffected.
     */
    private void applyColorEffect(int colorType) {
        switch (colorType) {
            case 1:
                try {
                    ColorMatrixColorFilter filter = collageView.curvedViewOne.getResultantColorMatrixColorFilter();
                    applyColorFilterToSlot(colorType, filter);
                    // In shape mode the source bitmap is cropped to a centred square first
                    if (shapeMode == AppHelper.CollageType.SHAPE && AppHelper.bitmap1 != null) {
                        // Crops the centred square of a landscape bitmap. Example: 1200x800 gives
                        // x = 600 - 400 = 200, so the 800x800 square starts at (200, 0). Integer
                        // division keeps it in bounds for odd sizes: 801x500 gives x = 150, and
                        // the right edge 650 stays within 801.
                        if (AppHelper.bitmap1.getWidth() > AppHelper.bitmap1.getHeight()) {
                            Bitmap croppedBitmap = Bitmap.createBitmap(AppHelper.bitmap1,
                                    AppHelper.bitmap1.getWidth() / 2 - AppHelper.bitmap1.getHeight() / 2, 0,
                                    AppHelper.bitmap1.getHeight(), AppHelper.bitmap1.getHeight());
                            // The cell index passed is selectedFrame - 1, so selectedFrame must be
                            // at least 1 for the index to be non-negative.
                            onFilteredBitmap(selectedFrame - 1, croppedBitmap, filter);
                        } else if (AppHelper.bitmap1.getWidth() < AppHelper.bitmap1.getHeight()) {
                            Bitmap croppedBitmap = Bitmap.createBitmap(AppHelper.bitmap1, 0,
                                    AppHelper.bitmap1.getHeight() / 2 - AppHelper.bitmap1.getWidth() / 2,
                                    AppHelper.bitmap1.getWidth(), AppHelper.bitmap1.getWidth());
                            onFilteredBitmap(selectedFrame - 1, croppedBitmap, filter);
                        } else {
                            onFilteredBitmap(selectedFrame - 1, AppHelper.bitmap1, filter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewTwo.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewThree.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewFour.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewFive.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewSix.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewSeven.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    applyColorFilterToSlot(colorType, collageView.curvedViewEight.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Replaces the colour list's adapter on each call, with items typed as STICKER_COLOR.
     */
    private void setColorAdapter(ArrayList list) {
        try {
            CollageStickerAdapter adapter = new CollageStickerAdapter(this, list, AppHelper.ItemType.STICKER_COLOR);
            colorList.setAdapter(adapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the first visible sibling list in this chain is faded out, so at most one category list
     * is expected to be open. The slide-in runs only when switching from another page, so tapping
     * the active tab again does not replay the animation.
     */
    private void showAnimalTab(View view) {
        try {
            deselectEditView();
            animalIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);
            if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage != PageType.animalPage) {
                currentPage = PageType.animalPage;
                animalList2.startAnimation(slideInAnim);
                animalList2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same scheme as showAnimalTab, with the bird list as the target.
     */
    private void showBirdTab(View view) {
        try {
            deselectEditView();
            birdIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);
            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage != PageType.birdPage) {
                currentPage = PageType.birdPage;
                birdList2.startAnimation(slideInAnim);
                birdList2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the birthday sticker list. Deselecting, tinting and the loading overlay all run before
     * the already-open check, so tapping again re-applies them without replaying the slide-in.
     */
    private void showBirthdayPage(View view) {
        try {
            deselectEditView();
            birthdayIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            // Only the first visible list in this chain is hidden, so it relies on at most one
            // sticker list being visible at a time. The birthday list has no branch here, so it
            // stays up when tapped again.
            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                // The fade still plays even though the list is set invisible right after, because
                // a running animation keeps the view drawn until it ends. INVISIBLE keeps the
                // list's layout space.
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.birthdayPage) {
                return;
            }
            currentPage = PageType.birthdayPage;
            birthdayList.startAnimation(slideInAnim);
            birthdayList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the character list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showCharacterPage(View view) {
        try {
            deselectEditView();
            characterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.characterPage) {
                return;
            }
            currentPage = PageType.characterPage;
            characterList.startAnimation(slideInAnim);
            characterList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the love list. Its own branch is left out of the chain
     * so a second tap keeps it shown.
     */
    private void showLovePage(View view) {
        try {
            deselectEditView();
            loadingOverlay.setVisibility(View.VISIBLE);
            loveIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.lovePage) {
                return;
            }
            currentPage = PageType.lovePage;
            loveList.startAnimation(slideInAnim);
            loveList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the smiley list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showSmileyPage(View view) {
        try {
            deselectEditView();
            smileyIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.smileyPage) {
                return;
            }
            currentPage = PageType.smileyPage;
            smileyList.startAnimation(slideInAnim);
            smileyList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the spects list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showSpectsPage(View view) {
        try {
            deselectEditView();
            spectsIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (tattooList.getVisibility() == View.VISIBLE) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooList.startAnimation(fadeAnim);
                tattooList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.spectsPage) {
                return;
            }
            currentPage = PageType.spectsPage;
            spectsList.startAnimation(slideInAnim);
            spectsList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showBirthdayPage, for the tattoo list. Its own branch is left out of the
     * chain so a second tap keeps it shown.
     */
    private void showTattooPage(View view) {
        try {
            deselectEditView();
            tattooIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(fadeAnim);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(fadeAnim);
                birdList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(fadeAnim);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(fadeAnim);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == View.VISIBLE) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(fadeAnim);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(fadeAnim);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (spectsList.getVisibility() == View.VISIBLE) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsList.startAnimation(fadeAnim);
                spectsList.setVisibility(View.INVISIBLE);
            }

            if (currentPage == PageType.tattooPage) {
                return;
            }
            currentPage = PageType.tattooPage;
            tattooList.startAnimation(slideInAnim);
            tattooList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the media picker first. If no app handles ACTION_PICK, it falls back to a generic
     * image chooser. Both use request code 2001, so the result comes back under the same code
     * either way.
     */
    private void openGallery(View view) {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 2001);
        } catch (ActivityNotFoundException e) {
            // Reached only on ActivityNotFoundException. If the fallback fails too, the error is
            // printed and nothing opens.
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 2001);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Opens the blur panel. On the first successful open it also shows a blurred copy of the
     * current image as the background.
     */
    private void showBlurPage(View view) {
        try {
            deselectEditView();
            blurIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            // The size, background and color lists are dimmed to 0.5 alpha when hidden. The
            // background list and blur panel get 1.0 back when their openers show them.
            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
                sizeList.startAnimation(fadeAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5f);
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
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.blurPage) {
                return;
            }

            // Sticker pages have no branch above, so an open sticker list is not hidden here.
            currentPage = PageType.blurPage;
            blurPanel.startAnimation(slideInAnim);
            blurPanel.setVisibility(View.VISIBLE);
            blurPanel.setAlpha(1.0f);

            // Blur the current image once and show it as the background
            if (!blurCached && filterCollection != null) {
                // The current color filter is read so the blurred background matches the look of
                // the image.
                ColorMatrixColorFilter filter = filterCollection.getCurrentFilter();
                Bitmap image = blurBitmap(filterCollection.getCurrentBitmap(), 0.3f, blurRadius);
                // blurCached is set only when a bitmap comes back, so a failed blur is tried again
                // on the next open. Once it is set, later opens do not rebuild the background even
                // if blurRadius has changed.
                if (image != null) {
                    blurCached = true;
                    blurChanged = true;
                    // In SHAPE mode the view applies the filter itself. Otherwise the filter goes
                    // on previewImage, and a null filter clears any earlier one.
                    if (shapeMode == AppHelper.CollageType.SHAPE) {
                        ((ShapeCollageView) collageView).setBlurredBackground(image, filter);
                    } else {
                        collageView.previewImage.setImageBitmap(image);
                        if (filter != null) collageView.previewImage.setColorFilter(filter);
                        else collageView.previewImage.clearColorFilter();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one color circle per background color and hands the list to the color adapter.
     */
    private void loadThumbnails() {
        // Thumbnails for color selection
        try {
            final ArrayList<Bitmap> thumbnails = new ArrayList<>();
            // The count is fixed at 20, so bgColorIds needs at least 20 entries. With a shorter
            // array the loop throws, the error is printed and no adapter is set.
            for (int i = 0; i < 20; i++) {
                Bitmap resBmp = createColorCircle(ContextCompat.getColor(this,bgColorIds[i]));
                thumbnails.add(resBmp);
            }
            // The bitmaps are built on the calling thread. Setting the adapter goes through
            // runOnUiThread so the view change happens on the UI thread, and it runs at once if
            // already there.
            runOnUiThread(() -> setColorAdapter(thumbnails));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the background list and hides whichever non-sticker panel currentPage names.
     */
    private void showBgPage(View view) {
        try {
            deselectEditView();
            bgIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
            loadingOverlay.setVisibility(View.VISIBLE);

            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
                sizeList.startAnimation(fadeAnim);
                sizeList.setVisibility(View.INVISIBLE);
                sizeList.setAlpha(0.5f);
            } else if (currentPage == PageType.blurPage) {
                blurIcon.getDrawable().clearColorFilter();
                blurPanel.startAnimation(fadeAnim);
                blurPanel.setVisibility(View.INVISIBLE);
                blurPanel.setAlpha(0.5f);
            } else if (currentPage == PageType.colorPage) {
                colorIcon.getDrawable().clearColorFilter();
                colorList.startAnimation(fadeAnim);
                colorList.setVisibility(View.INVISIBLE);
                colorList.setAlpha(0.5f);
            } else if (currentPage == PageType.framesPage) {
                framesIcon.getDrawable().clearColorFilter();
                framesList.startAnimation(fadeAnim);
                framesList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.bgPage) {
                return;
            }

            currentPage = PageType.bgPage;
            bgList.startAnimation(slideInAnim);
            bgList.setVisibility(View.VISIBLE);
            // Undoes the 0.5 alpha the list gets when another panel replaces it.
            bgList.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other openers this has no try/catch, so an exception here reaches the caller.
     */
    private void showColorEffectsPage(View view) {
        deselectEditView();
        // This check comes after deselectEditView, so the edit view is deselected even when the
        // panel refuses to open. It comes before the tint, so the icon stays untinted in that
        // case.
        if (selectedFrame == 0) {
            Toast.makeText(getApplicationContext(), getString(StringIds.colorEffectsUnavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        colorEffectsIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(),ResIds.selectedTint), PorterDuff.Mode.SRC_ATOP);
        loadingOverlay.setVisibility(View.VISIBLE);

        if (currentPage == PageType.sizePage) {
            sizeIcon.getDrawable().clearColorFilter();
            sizeList.startAnimation(fadeAnim);
            sizeList.setVisibility(View.INVISIBLE);
            sizeList.setAlpha(0.5f);
        } else if (currentPage == PageType.bgPage) {
            bgIcon.getDrawable().clearColorFilter();
            bgList.startAnimation(fadeAnim);
            bgList.setVisibility(View.INVISIBLE);
            bgList.setAlpha(0.5f);
        } else if (currentPage == PageType.blurPage) {
            blurIcon.getDrawable().clearColorFilter();
            blurPanel.startAnimation(fadeAnim);
            blurPanel.setVisibility(View.INVISIBLE);
            blurPanel.setAlpha(0.5f);
        } else if (currentPage == PageType.colorPage) {
            colorIcon.getDrawable().clearColorFilter();
            colorList.startAnimation(fadeAnim);
            colorList.setVisibility(View.INVISIBLE);
            colorList.setAlpha(0.5f);
        } else if (currentPage == PageType.framesPage) {
            framesIcon.getDrawable().clearColorFilter();
            framesList.startAnimation(fadeAnim);
            framesList.setVisibility(View.INVISIBLE);
        } else if (currentPage == PageType.overlayPage) {
            overlayIcon.getDrawable().clearColorFilter();
            overlayList.startAnimation(fadeAnim);
            overlayList.setVisibility(View.INVISIBLE);
        } else if (currentPage == PageType.colorEffectsPage) {
            return;
        }

        // No alpha is set here because this panel is never dimmed when hidden.
        currentPage = PageType.colorEffectsPage;
        colorEffectsPanel.startAnimation(slideInAnim);
        colorEffectsPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the edit state, then returns to the page saved before editing.
     */
    private void resetEditor(View view) {
        unlockAndClearEdit();
        restorePage();
    }
    private ImageView backIcon;

    private Animation fadeAnimation;

    private int frameIndex;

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
            adHelper.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(Sticker sticker1) {
                    if (editingSticker != null) {
                        editingSticker.setInEdit(false);
                    }
                    // The selected sticker and its settings are kept together, so later edits go
                    // to the sticker that was added.
                    textSticker = (TextSticker) sticker1;
                    filterModel = textSticker.getSettings();
                }

                @Override
                public void onStickerClicked(Sticker sticker1) {
                    // previousPage is only overwritten from a non-text page. Repeated touches on
                    // text stickers keep the page that restorePage returns to.
                    if (currentPage != PageType.textPage) {
                        previousPage = currentPage;
                    }
                    if (editingSticker != null) {
                        editingSticker.setInEdit(false);
                    }
                    hideMenuForPage(currentPage);
                    textSticker = (TextSticker) sticker1;
                    filterModel = textSticker.getSettings();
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
                    if (editingSticker != null) {
                        editingSticker.setInEdit(false);
                    }
                    hideMenuForPage(currentPage);
                    textSticker = (TextSticker) sticker1;
                    filterModel = textSticker.getSettings();
                    refreshSeekBars();
                }

                @Override
                public void onStickerTouchedDown(Sticker sticker1) {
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
     * Stores a color filter for one slot in the strip adapter. Does nothing when either the
     * adapter or the filter is null.
     */
    private void applyColorFilterToSlot(int drawableIndex, ColorMatrixColorFilter cmFilter) {
        try {
            if (filterCollection == null || cmFilter == null) {
                return;
            }
            // Without a "none" entry the adapter positions are shifted by one
            if (!filterCollection.hasNewItems()) {
                // Slot n maps to adapter position n - 1. The preview only gets the filter when
                // blurCached is set and that position is the selected one.
                filterCollection.setFilter(drawableIndex - 1, cmFilter);
                if (blurCached && filterCollection.getCurrentIndex() == drawableIndex - 1) {
                    collageView.previewImage.setColorFilter(cmFilter);
                }
            } else {
                filterCollection.setFilter(drawableIndex, cmFilter);
                if (blurCached && filterCollection.getCurrentIndex() == drawableIndex) {
                    collageView.previewImage.setColorFilter(cmFilter);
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
            sharedMedia.setTitle(timeStamp + ".jpg");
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
            imageView.loadImage(filePath, filterType, new Observer<Object>() {
                @Override
                public void onComplete() {
                    try {
                        if (loadingSpinner != null) {
                            loadingSpinner.setVisibility(View.GONE);
                        }
                        // The cross layout redraws only slots 1 to 4. Any other tab finishes
                        // without a redraw.
                        if (shapeMode == CollageType.CROSS) {
                            switch (selectedFrame) {
                                case 1:
                                    collageView.applyCroppedBitmap(collageView.bitmapOne, collageView.curvedViewOne, collageView.frameLoaderOne.getMatrix(), AppHelper.bitmap1, true);
                                    return;
                                case 2:
                                    collageView.applyCroppedBitmap(collageView.bitmapTwo, collageView.curvedViewTwo, collageView.frameLoaderTwo.getMatrix(), AppHelper.bitmap2, true);
                                    return;
                                case 3:
                                    collageView.applyCroppedBitmap(collageView.bitmapThree, collageView.curvedViewThree, collageView.frameLoaderThree.getMatrix(), AppHelper.bitmap3, true);
                                    return;
                                case 4:
                                    collageView.applyCroppedBitmap(collageView.bitmapFour, collageView.curvedViewFour, collageView.frameLoaderFour.getMatrix(), AppHelper.bitmap4, true);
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
                public void onSubscribe(Disposable result) {
                    try {
                        if (loadingSpinner != null) {
                            loadingSpinner.setVisibility(View.VISIBLE);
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
                            loadingSpinner.setVisibility(View.GONE);
                        }
                        // Re-selects the current picker position, then refreshes both the old and
                        // the new rows so the picker redraws. The filter for that position is then
                        // applied to the image again.
                        int selectedColor = filterAdapter.getSelectedPosition();
                        int previousColor = filterAdapter.getPreviousPosition();
                        filterAdapter.selectPosition(selectedColor);
                        filterAdapter.notifyItemChanged(selectedColor);
                        filterAdapter.notifyItemChanged(previousColor);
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
                    // selectedFrame is a 1-based slot number, and setFrameBitmap gets the 0-based
                    // index. Only slot 1 is null-checked and square-cropped in SHAPE mode. Slots 2
                    // to 8 are passed as they are, and any other value does nothing.
                    switch (selectedFrame) {
                        case 1:
                            if (AppHelper.bitmap1 != null) {
                                if (shapeMode == CollageType.SHAPE) {
                                    // Shape layouts need a centered square crop
                                    if (AppHelper.bitmap1.getWidth() > AppHelper.bitmap1.getHeight()) {
                                        // Landscape source, center-cropped to a square of side
                                        // height. For 4000x3000, x = 2000 - 1500 = 500, giving a
                                        // 3000x3000 bitmap from x 500 to 3500.
                                        PhotoCollageEditActivity.this.setFrameBitmap(selectedFrame - 1, Bitmap.createBitmap(AppHelper.bitmap1, (AppHelper.bitmap1.getWidth() / 2) - (AppHelper.bitmap1.getHeight() / 2), 0, AppHelper.bitmap1.getHeight(), AppHelper.bitmap1.getHeight()));
                                    } else if (AppHelper.bitmap1.getWidth() < AppHelper.bitmap1.getHeight()) {
                                        // Portrait source, center-cropped to a square of side
                                        // width. For 3000x4000, y = 2000 - 1500 = 500.
                                        PhotoCollageEditActivity.this.setFrameBitmap(selectedFrame - 1, Bitmap.createBitmap(AppHelper.bitmap1, 0, (AppHelper.bitmap1.getHeight() / 2) - (AppHelper.bitmap1.getWidth() / 2), AppHelper.bitmap1.getWidth(), AppHelper.bitmap1.getWidth()));
                                    } else {
                                        PhotoCollageEditActivity.this.setFrameBitmap(selectedFrame - 1, AppHelper.bitmap1);
                                    }
                                } else {
                                    PhotoCollageEditActivity.this.setFrameBitmap(selectedFrame - 1, AppHelper.bitmap1);
                                }
                            }
                            break;
                        case 2:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap2);
                            break;
                        case 3:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap3);
                            break;
                        case 4:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap4);
                            break;
                        case 5:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap5);
                            break;
                        case 6:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap6);
                            break;
                        case 7:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap7);
                            break;
                        case 8:
                            setFrameBitmap(selectedFrame - 1, AppHelper.bitmap8);
                            break;
                    }
                }
            }, selectedFrame, isCrossLayout);
        }
    }

    /**
     * Edit state is cleared and the page restored before captureView, so the saved bitmap reflects
     * that state.
     */
    private void saveAndShare(View view) {
        try {
            closeButton.startAnimation(fadeAnimation);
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
            loadingOverlay.setVisibility(View.VISIBLE);

            // Blur, background and color panels also drop to alpha 0.5 when hidden. Frames,
            // overlay and color-effects panels keep their alpha.
            if (currentPage == PageType.blurPage) {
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
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.sizePage) {
                return;
            }
            currentPage = PageType.sizePage;
            sizeList.startAnimation(slideInAnim);
            sizeList.setVisibility(View.VISIBLE);
            // Alpha is restored here because hiding set it to 0.5.
            sizeList.setAlpha(1.0f);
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
            loadingOverlay.setVisibility(View.VISIBLE);

            if (currentPage == PageType.sizePage) {
                sizeIcon.getDrawable().clearColorFilter();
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
            } else if (currentPage == PageType.overlayPage) {
                overlayIcon.getDrawable().clearColorFilter();
                overlayList.startAnimation(fadeAnim);
                overlayList.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.colorEffectsPage) {
                colorEffectsIcon.getDrawable().clearColorFilter();
                colorEffectsPanel.startAnimation(fadeAnim);
                colorEffectsPanel.setVisibility(View.INVISIBLE);
            } else if (currentPage == PageType.framesPage) {
                return;
            }
            currentPage = PageType.framesPage;
            framesList.startAnimation(slideInAnim);
            framesList.setVisibility(View.VISIBLE);
            // Only a hint to the collector, issued after the frames list is shown.
            System.gc();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The four-photo step of the strip: photos 1 to 4.
    private void cacheBitmapE() {
        addSecondaryBitmap();
        try {
            if (AppHelper.bitmap4 != null) {
                bitmapList.add(AppHelper.bitmap4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends after cacheBitmapE. A null slot 5 is skipped.
     */
    private void cachePhoto5() {
        cacheBitmapE();
        try {
            if (AppHelper.bitmap5 != null) {
                bitmapList.add(AppHelper.bitmap5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private int[] frameValues;
    private int[] colorEffectIds;

    /**
     * selectedFontPos is stored before the lookup. An out-of-range position still updates it, and
     * the resulting exception is only printed.
     */
    public void onCharacterItemSelected(int position) {

        try {
            selectedFontPos = position;
            addSticker(characterStickerIds[position]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as onColorItemSelected, but the sticker comes from birthdayStickerIds.
     */
    public void onBirthdayItemSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(birthdayStickerIds[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the input method service is unavailable. Flag 0 asks for no special show
     * behaviour.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(textInput, 0);
        }
    }

    /**
     * Focus is cleared when the text field has focus or still shows its cursor. The page is reset
     * to homePage only when the call does not come from a sticker, so a sticker interaction keeps
     * the current page.
     */
    @Override
    public void onKeyboardStateChanged(boolean isFromSticker) {
        try {
            if (textInput.hasFocus() || textInput.isCursorVisible()) {
                clearEditTextFocus();
            }
            if (!isFromSticker) {
                currentPage = PageType.homePage;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The edit state is unlocked and cleared before the frame is shown, so a pending text edit
     * does not carry over to the new frame.
     */
    public void onOverlayItemSelected(int index) {
        try {
            unlockAndClearEdit();
            this.selectedFontPos = index;
            onFrameIconSelected(index);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the photo slot from selectedFrame, counted from 1. Any value above the last matched
     * number, including 0 or a negative value, falls to the last slot of that layout. With
     * FOUR_FRAMES, selectedFrame 0 or 9 loads slot 4. SINGLE_FRAMES ignores selectedFrame. A frame count
     * not listed here loads nothing, and a null frameCountType throws NullPointerException from
     * the switch.
     */
    private void loadFramePhotos(final FilterEffects.FilterType filterType) {
        switch (frameCountType) {
            case SINGLE_FRAMES:
                loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                break;
            case TWO_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                }
                break;

            case THREE_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else if (selectedFrame == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                } else {
                    loadImageIntoView(AppHelper.path3, filterType, collageView.curvedViewThree, collageView.spinner3);
                }
                break;
            case FOUR_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else if (selectedFrame == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                } else if (selectedFrame == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageView.curvedViewThree, collageView.spinner3);
                } else {
                    loadImageIntoView(AppHelper.path4, filterType, collageView.curvedViewFour, collageView.spinner4);
                }
                break;
            case FIVE_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else if (selectedFrame == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                } else if (selectedFrame == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageView.curvedViewThree, collageView.spinner3);
                } else if (selectedFrame == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageView.curvedViewFour, collageView.spinner4);
                } else {
                    loadImageIntoView(AppHelper.path5, filterType, collageView.curvedViewFive, collageView.spinner5);
                }
                break;
            case SIX_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else if (selectedFrame == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                } else if (selectedFrame == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageView.curvedViewThree, collageView.spinner3);
                } else if (selectedFrame == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageView.curvedViewFour, collageView.spinner4);
                } else if (selectedFrame == 5) {
                    loadImageIntoView(AppHelper.path5, filterType, collageView.curvedViewFive, collageView.spinner5);
                } else {
                    loadImageIntoView(AppHelper.path6, filterType, collageView.curvedViewSix, collageView.spinner6);
                }
                break;

            case SEVEN_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else if (selectedFrame == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                } else if (selectedFrame == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageView.curvedViewThree, collageView.spinner3);
                } else if (selectedFrame == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageView.curvedViewFour, collageView.spinner4);
                } else if (selectedFrame == 5) {
                    loadImageIntoView(AppHelper.path5, filterType, collageView.curvedViewFive, collageView.spinner5);
                } else if (selectedFrame == 6) {
                    loadImageIntoView(AppHelper.path6, filterType, collageView.curvedViewSix, collageView.spinner6);
                } else {
                    loadImageIntoView(AppHelper.path7, filterType, collageView.curvedViewSeven, collageView.spinner7);
                }
                break;

            case EIGHT_FRAMES:
                if (selectedFrame == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageView.curvedViewOne, collageView.spinner1);
                } else if (selectedFrame == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageView.curvedViewTwo, collageView.spinner2);
                } else if (selectedFrame == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageView.curvedViewThree, collageView.spinner3);
                } else if (selectedFrame == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageView.curvedViewFour, collageView.spinner4);
                } else if (selectedFrame == 5) {
                    loadImageIntoView(AppHelper.path5, filterType, collageView.curvedViewFive, collageView.spinner5);
                } else if (selectedFrame == 6) {
                    loadImageIntoView(AppHelper.path6, filterType, collageView.curvedViewSix, collageView.spinner6);
                } else if (selectedFrame == 7) {
                    loadImageIntoView(AppHelper.path7, filterType, collageView.curvedViewSeven, collageView.spinner7);
                } else {
                    loadImageIntoView(AppHelper.path8, filterType, collageView.curvedViewEight, collageView.spinner8);
                }
                break;
        }
    }

    private void addSourceBitmap() {
        try {
            // When bitmap1 is null nothing is added here, so every later bitmap in the chain moves
            // up one place in bitmapList.
            if (AppHelper.bitmap1 != null) {
                // shape collages take a centred square crop of the source
                if (shapeMode == AppHelper.CollageType.SHAPE) {
                    if (AppHelper.bitmap1.getWidth() > AppHelper.bitmap1.getHeight()) {
                        // Shape collages need a square source, so a landscape bitmap is cut to a
                        // centred height-by-height square. For 1200×800 the x offset is 600 - 400
                        // = 200, giving the 800×800 block from x 200 to 1000. A portrait bitmap is
                        // cut the same way on the y axis, and a square one is added as is.
                        Bitmap croppedBitmap = Bitmap.createBitmap(AppHelper.bitmap1, AppHelper.bitmap1.getWidth() / 2 - AppHelper.bitmap1.getHeight() / 2, 0, AppHelper.bitmap1.getHeight(),
                                AppHelper.bitmap1.getHeight());

                        bitmapList.add(croppedBitmap);
                    } else if (AppHelper.bitmap1.getWidth() < AppHelper.bitmap1.getHeight()) {

                        Bitmap croppedBitmap = Bitmap.createBitmap(AppHelper.bitmap1, 0, AppHelper.bitmap1.getHeight() / 2 - AppHelper.bitmap1.getWidth() / 2, AppHelper.bitmap1.getWidth(),
                                AppHelper.bitmap1.getWidth());

                        bitmapList.add(croppedBitmap);
                    } else {
                        bitmapList.add(AppHelper.bitmap1);
                    }
                } else {
                    bitmapList.add(AppHelper.bitmap1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds bitmap1 through addSourceBitmap, then bitmap2. Each step has its own try, so a failure
     * on bitmap1 does not stop bitmap2 from being added.
     */
    private void addCroppedBitmap() {
        addSourceBitmap();
        try {
            if (AppHelper.bitmap2 != null) {
                bitmapList.add(AppHelper.bitmap2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds on addCroppedBitmap, so the order in bitmapList is bitmap1, bitmap2, bitmap3, with
     * any null one left out.
     */
    private void addSecondaryBitmap() {
        addCroppedBitmap();
        try {
            if (AppHelper.bitmap3 != null) {
                bitmapList.add(AppHelper.bitmap3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cacheBitmapF runs first, so whatever it adds comes before bitmap6.
     * Calls cachePhoto5 first so lower slots precede slot 6 in the list. A null slot 6 is skipped.
     */
    private void addPrimaryBitmap() {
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
     * Keeps the chained order: everything from addPrimaryBitmap comes first, then bitmap7 if it is
     * not null.
     */
    private void addOverlayBitmap() {
        addPrimaryBitmap();
        try {
            if (AppHelper.bitmap7 != null) {
                bitmapList.add(AppHelper.bitmap7);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true builds a new text sticker from the current input. false edits the selected sticker in
     * place, and in that case only the text, the size and the shadow geometry change. Colour,
     * opacity, font and offset stay as they were.
     */
    private void applyTextEdit(boolean shouldAddText) {
        try {
            if (shouldAddText) {
                FrameSettings filterSettings = new FrameSettings();

                filterSettings.setText(textInput.getText().toString());
                filterSettings.setTextColor(textColor);
                filterSettings.setTextColorProgress(textColorAlpha);

                // The sticker text size is fixed at 60 and does not depend on the preview.
                filterSettings.setTextSize(60);

                filterSettings.setShadowOffset(shadowOffset);
                // The width gets extra room of one twentieth of the screen width. On a 1080 px
                // wide screen that is 54 px beyond the measured preview text.
                filterSettings.setWidth(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                filterSettings.setHeight(textPreview.getMeasuredHeight());
                filterSettings.setShadowColor(shadowColor);
                filterSettings.setShadowRadius(textPreview.getShadowRadius());
                filterSettings.setShadowDx(textPreview.getShadowDx());
                filterSettings.setShadowDy(textPreview.getShadowDy());
                filterSettings.setFontIndex(fontIndex);

                filterSettings.setShadowColorProgress(shadowColorAlpha);
                filterSettings.setAlpha(textPreview.getAlpha());

                // The sticker gets its text and size from the settings object filled in just
                // above, so those fields must be set before this call.
                applyStickerState(new TextSticker(getApplicationContext(), filterSettings.getText(), filterSettings.getWidth(), filterSettings.getHeight()), filterSettings);

                // Unlocked only after the new sticker has been placed.
                adHelper.setLocked(false);
            } else {
                // The sticker is selected before it is changed. invalidate comes last so the
                // redraw shows the updated text and size.
                adHelper.selectSticker(textSticker);
                filterModel.setText(textInput.getText().toString());
                filterModel.setWidth(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                filterModel.setHeight(textPreview.getMeasuredHeight());

                filterModel.setShadowRadius(textPreview.getShadowRadius());
                filterModel.setShadowDx(textPreview.getShadowDx());
                filterModel.setShadowDy(textPreview.getShadowDy());

                textSticker.setText(textInput.getText().toString());
                textSticker.setSize(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20, textPreview.getMeasuredHeight());
                textSticker.resizeText();
                adHelper.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles going back from the page that is open. Sticker category pages return to
     * stickersPage. stickersPage itself brings the home strip back. The tool pages return to
     * homePage. textPage restores its page. Anything else, homePage included, goes to
     * resetCurveAndFinish. currentPage is set last in each case, so if a step throws, the page
     * state stays as it was.
     */
    private void hideCurrentPage() {
        try {
            switch (currentPage) {
                case sizePage:
                    deselectEditView();
                    sizeIcon.getDrawable().clearColorFilter();
                    // The fade-out starts before the view is hidden so it still plays over the
                    // list as it disappears.
                    sizeList.startAnimation(fadeOutAnimation);
                    sizeList.setVisibility(View.INVISIBLE);
                    // Alpha is left at 0.5 after hiding. Whatever shows this list again has to set
                    // its opacity.
                    sizeList.setAlpha(0.5f);
                    currentPage = PageType.homePage;
                    break;
                case colorPage:
                    deselectEditView();
                    colorIcon.getDrawable().clearColorFilter();
                    colorList.startAnimation(fadeOutAnimation);
                    colorList.setVisibility(View.INVISIBLE);
                    colorList.setAlpha(0.5f);
                    currentPage = PageType.homePage;

                    break;

                case bgPage:
                    deselectEditView();
                    bgIcon.getDrawable().clearColorFilter();
                    bgList.startAnimation(fadeOutAnimation);
                    bgList.setVisibility(View.INVISIBLE);
                    bgList.setAlpha(0.5f);
                    currentPage = PageType.homePage;
                    break;


                // Sticker category lists do not change alpha. Back from here goes to the sticker
                // strip, not to home.
                case animalPage:
                    deselectEditView();
                    animalIcon.getDrawable().clearColorFilter();
                    animalList2.startAnimation(fadeOutAnimation);
                    animalList2.setVisibility(View.INVISIBLE);

                    currentPage = PageType.stickersPage;
                    break;

                case birthdayPage:
                    deselectEditView();
                    birthdayIcon.getDrawable().clearColorFilter();
                    birthdayList.startAnimation(fadeOutAnimation);
                    birthdayList.setVisibility(View.INVISIBLE);
                    currentPage = PageType.stickersPage;
                    break;


                case lovePage:
                    deselectEditView();
                    loveIcon.getDrawable().clearColorFilter();
                    loveList.startAnimation(fadeOutAnimation);
                    loveList.setVisibility(View.INVISIBLE);

                    currentPage = PageType.stickersPage;
                    break;

                case smileyPage:
                    deselectEditView();
                    smileyIcon.getDrawable().clearColorFilter();
                    smileyList.startAnimation(fadeOutAnimation);
                    smileyList.setVisibility(View.INVISIBLE);

                    currentPage = PageType.stickersPage;
                    break;

                case birdPage:
                    deselectEditView();
                    birdIcon.getDrawable().clearColorFilter();
                    birdList2.startAnimation(fadeOutAnimation);
                    birdList2.setVisibility(View.INVISIBLE);

                    currentPage = PageType.stickersPage;
                    break;

                case characterPage:
                    deselectEditView();
                    characterIcon.getDrawable().clearColorFilter();
                    characterList.startAnimation(fadeOutAnimation);
                    characterList.setVisibility(View.INVISIBLE);

                    currentPage = PageType.stickersPage;
                    break;

                case spectsPage:
                    deselectEditView();
                    spectsIcon.getDrawable().clearColorFilter();
                    spectsList.startAnimation(fadeOutAnimation);
                    spectsList.setVisibility(View.INVISIBLE);
                    currentPage = PageType.stickersPage;
                    break;

                case tattooPage:
                    deselectEditView();
                    tattooIcon.getDrawable().clearColorFilter();
                    tattooList.startAnimation(fadeOutAnimation);
                    tattooList.setVisibility(View.INVISIBLE);
                    currentPage = PageType.stickersPage;
                    break;
                case blurPage:
                    deselectEditView();
                    blurIcon.getDrawable().clearColorFilter();
                    blurPanel.startAnimation(fadeOutAnimation);
                    blurPanel.setVisibility(View.INVISIBLE);
                    blurPanel.setAlpha(0.5f);
                    currentPage = PageType.homePage;
                    break;

                case colorEffectsPage:
                    deselectEditView();
                    colorEffectsIcon.getDrawable().clearColorFilter();
                    colorEffectsPanel.startAnimation(fadeOutAnimation);
                    colorEffectsPanel.setVisibility(View.INVISIBLE);

                    currentPage = PageType.homePage;
                    break;


                case overlayPage:
                    deselectEditView();
                    overlayIcon.getDrawable().clearColorFilter();
                    overlayList.startAnimation(fadeOutAnimation);
                    overlayList.setVisibility(View.INVISIBLE);

                    currentPage = PageType.homePage;

                    break;

                case framesPage:
                    deselectEditView();
                    framesIcon.getDrawable().clearColorFilter();
                    framesList.startAnimation(fadeOutAnimation);
                    framesList.setVisibility(View.INVISIBLE);

                    currentPage = PageType.homePage;

                    break;

                case stickersPage:
                    deselectEditView();
                    // Swaps the strips: the sticker strip fades out and the home strip slides back
                    // in.
                    bottomScroll.startAnimation(fadeOutAnim);
                    bottomScroll.setVisibility(View.INVISIBLE);

                    homeScroll.startAnimation(slideUpAnimation);
                    homeScroll.setVisibility(View.VISIBLE);
                    currentPage = PageType.homePage;
                    break;
                case textPage:
                    restorePage();

                    // adHelper may not be set yet on this path, so it is checked before it is
                    // unlocked and its selection cleared.
                    if (adHelper != null) {
                        adHelper.setLocked(false);
                        adHelper.refresh();
                    }
                    break;
                default:
                    resetCurveAndFinish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private ImageView editImageView;

    /**
     * Tints the tapped thumbnail with the highlight colour, then starts the ProcessingTask for
     * that position.
     */
    public void selectFrame(int position, ImageView imageView) {
        try {
            deselectEditView();

            selectedFontPos = position;
            imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);

            bgColor2 = position;
            new ProcessingTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLoveItemSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(loveStickerIds[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Position 0 is "no frame" and clears the image. Position n uses frameIds2[n - 1].
     */
    public void onFrameIconSelected(int position) {
        try {
            deselectEditView();
            if (position == 0) {
                editImageView.setImageResource(0);
            } else {
                try {
                    editImageView.setImageResource(frameIds2[position - 1]);
                } catch (OutOfMemoryError ex) {
                    Bitmap bitmap = decodeSampledResource(1, frameIds2[position - 1]);
                    if (bitmap != null) {
                        editImageView.setImageBitmap(bitmap);
                    }
                    ex.printStackTrace();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    public void onSmileyItemSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(smileyStickerIds[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void onSpectsItemSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(spectsStickerIds[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void onTattooItemSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(tattooStickerIds[position]);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A solid colour replaces any blurred background. Shape collages receive the colour directly;
     * other layouts drop the bitmap so the view's background colour shows through.
     */
    public void onColorItemSelected(int position) {
        try {
            frameColor = ContextCompat.getColor(getApplicationContext(), bgColorIds[position]);

            if (shapeMode == AppHelper.CollageType.SHAPE) {
                ((ShapeCollageView) collageView).setBgColor(frameColor);
            } else {
                backgroundId = Color.WHITE;
                collageView.previewImage.setImageBitmap(null);
                collageView.previewImage.setBackgroundColor(frameColor);
                collageView.previewImage.invalidate();
            }

            // Without this reset, a later onFilteredBitmap or setFrameBitmap for the selected item
            // would paint a blurred photo over the chosen colour.
            blurChanged = false;
            blurCached = false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adapter rows are offset by one when the strip has a leading item, so callback position 2
     * becomes row 3. The colour filter is stored, and the background redrawn, only while a blurred
     * background is active.
     */
    public void onFilteredBitmap(final int pos, final Bitmap result, final ColorMatrixColorFilter filter) {
        try {
            if (filterCollection != null) {
                int selFilter = filterCollection.getCurrentIndex();
                if (!filterCollection.hasNewItems()) {
                    filterCollection.replaceBitmap(pos, result);
                    if (blurCached) {
                        filterCollection.setFilter(pos, filter);
                        if (selFilter == pos)
                            onFilterSelected(selFilter, result);
                    }
                } else {
                    filterCollection.replaceBitmap(pos + 1, result);
                    if (blurCached) {
                        filterCollection.setFilter(pos + 1, filter);
                        if (selFilter == pos + 1)
                            onFilterSelected(selFilter, result);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFilterSelected(int position, Bitmap mainBitmap) {
        try {
            Bitmap blurImageBitmap = blurBitmap(mainBitmap, 0.3f, blurRadius);
            ColorMatrixColorFilter filter = filterCollection.getCurrentFilter();

            if (blurImageBitmap != null) {
                blurCached = true;
                blurChanged = true;

                if (shapeMode == AppHelper.CollageType.SHAPE) {
                    ((ShapeCollageView) collageView).setBlurredBackground(blurImageBitmap, filter);
                } else {
                    collageView.previewImage.setImageBitmap(blurImageBitmap);
                    if (filterCollection != null) {
                        if (filter != null) {
                            collageView.previewImage.setColorFilter(filter);
                        } else {
                            collageView.previewImage.clearColorFilter();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setFrameBitmap(int position, Bitmap bitmap) {
        try {
            if (filterCollection != null) {
                int selFilter = filterCollection.getCurrentIndex();
                if (!filterCollection.hasNewItems()) {
                    filterCollection.replaceBitmap(position, bitmap);
                    filterCollection.setFilter(position, null);
                    if (blurCached && selFilter == position) {
                        onFilterSelected(selFilter, bitmap);
                    }
                } else {
                    filterCollection.replaceBitmap(position + 1, bitmap);
                    filterCollection.setFilter(position + 1, null);
                    if (blurCached && selFilter == position + 1) {
                        onFilterSelected(selFilter, bitmap);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFilterEvent(FilterEvent event) {
        try {
            deselectEditView();
            loadFramePhotos(event.getFilterType());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Per-photo filter types are reset only while picker item 0 is selected. Positions 1 to 8 map
     * to the eight curved views, and any other position resets only the sliders.
     */
    @Override
    public void setFrameIndex(int position) {
        try {
            if (filterAdapter.isItemSelected(0)) {
                switch (position) {
                    case 1:
                        collageView.curvedViewOne.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 2:
                        collageView.curvedViewTwo.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 3:
                        collageView.curvedViewThree.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 4:
                        collageView.curvedViewFour.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 5:
                        collageView.curvedViewFive.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 6:
                        collageView.curvedViewSix.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 7:
                        collageView.curvedViewSeven.setType(FilterEffects.FilterType.Normal);
                        break;

                    case 8:
                        collageView.curvedViewEight.setType(FilterEffects.FilterType.Normal);
                        break;
                }
            }
            // Brightness returns to 0.1 while contrast, saturation and hue return to 0.
            brightnessBar.setValue(0.1f);
            contrastBar.setValue(0);
            saturationBar.setValue(0);
            hueBar.setValue(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // 2001 is the photo-pick request. A cancelled or failed pick is ignored.
        if (reqCode == 2001 && resCode == RESULT_OK) {
            try {
                Objects.requireNonNull(data);
                String path = PathUtils.getPath(this, data.getData());
                if (path != null) {
                    try {
                        // BitmapUtils.maxImageSize is static, so the limit chosen here also applies to
                        // every later decode. Layouts with five or more frames always use 256; one
                        // to four frames get 512 unless the device is low-end.
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                            case TWO_FRAMES:
                            case THREE_FRAMES:
                            case FOUR_FRAMES:
                                if (BitmapUtils.isLowEndDevice(this))
                                    BitmapUtils.maxImageSize = 256;
                                else
                                    BitmapUtils.maxImageSize = 512;
                                break;
                            case FIVE_FRAMES:
                            case SIX_FRAMES:
                            case SEVEN_FRAMES:
                            case EIGHT_FRAMES:
                                BitmapUtils.maxImageSize = 256;
                                break;
                        }

                        Bitmap mainBitmap = null;
                        try {
                            mainBitmap = BitmapUtils.decodeBitmap(path);
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                            BitmapUtils.maxImageSize = 256;
                            try {
                                mainBitmap = BitmapUtils.decodeBitmap(path);
                            } catch (OutOfMemoryError ex) {
                                ex.printStackTrace();
                                Toast.makeText(this, getString(StringIds.outOfMemoryError), Toast.LENGTH_SHORT).show();
                            }
                        }

                        if (mainBitmap != null) {
                            if (filterCollection != null) {
                                // shape collages take a centred square crop
                                if (shapeMode == AppHelper.CollageType.SHAPE) {
                                    // Centre square crop. For 400x300, x = 200 - 150 = 50, giving
                                    // a 300x300 square starting at (50, 0).
                                    if (mainBitmap.getWidth() > mainBitmap.getHeight()) {
                                        Bitmap cropped = Bitmap.createBitmap(mainBitmap, mainBitmap.getWidth() / 2 - mainBitmap.getHeight() / 2, 0, mainBitmap.getHeight(), mainBitmap.getHeight());
                                        // createBitmap can return the source itself when the crop
                                        // covers it fully. The original is recycled only when a
                                        // separate copy was made.
                                        if (cropped != mainBitmap) {
                                            mainBitmap.recycle();
                                            mainBitmap = cropped;
                                        }
                                        filterCollection.addBitmap(mainBitmap);
                                    } else if (mainBitmap.getWidth() < mainBitmap.getHeight()) {
                                        Bitmap cropped = Bitmap.createBitmap(mainBitmap, 0, mainBitmap.getHeight() / 2 - mainBitmap.getWidth() / 2, mainBitmap.getWidth(), mainBitmap.getWidth());
                                        if (cropped != mainBitmap) {
                                            mainBitmap.recycle();
                                            mainBitmap = cropped;
                                        }
                                        filterCollection.addBitmap(mainBitmap);
                                    } else {
                                        filterCollection.addBitmap(mainBitmap);
                                    }
                                } else {
                                    filterCollection.addBitmap(mainBitmap);
                                }

                                Handler handler = new Handler();
                                // The list position is reset 250 ms later rather than immediately.
                                handler.postDelayed(this::resetItemListPosition, 250);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A failure while preparing the picked photo closes the screen.
                        finish();
                    }
                } else {
                    Toast.makeText(this, getString(StringIds.imageNotFound), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opens the colour list. Whichever panel is open gets its icon tint cleared and is faded
        // out first.
        if (id == ViewIds.vieww0) {
            try {
                deselectEditView();
                colorIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);

                loadingOverlay.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params;
                // Both gridCount and imageWidth must be at least 1000 for 90x90 items; otherwise
                // 70x70 is used. The left margin is gridCount / 43, so 1080 gives 25.
                if (gridCount >= 1000 && imageWidth >= 1000) {
                    params = new LinearLayout.LayoutParams(90, 90);
                } else {
                    params = new LinearLayout.LayoutParams(70, 70);
                }
                params.leftMargin = gridCount / 43;
                params.gravity = Gravity.CENTER;

                if (currentPage == PageType.sizePage) {
                    sizeIcon.getDrawable().clearColorFilter();
                    sizeList.startAnimation(fadeAnim);
                    sizeList.setVisibility(View.INVISIBLE);
                    // Size, blur and background panels are also left at half alpha after hiding;
                    // frames, overlay and colour-effects panels are not.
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
                } else if (currentPage == PageType.framesPage) {
                    framesIcon.getDrawable().clearColorFilter();
                    framesList.startAnimation(fadeAnim);
                    framesList.setVisibility(View.INVISIBLE);
                } else if (currentPage == PageType.overlayPage) {
                    overlayIcon.getDrawable().clearColorFilter();
                    overlayList.startAnimation(fadeAnim);
                    overlayList.setVisibility(View.INVISIBLE);
                } else if (currentPage == PageType.colorEffectsPage) {
                    colorEffectsIcon.getDrawable().clearColorFilter();
                    colorEffectsPanel.startAnimation(fadeAnim);
                    colorEffectsPanel.setVisibility(View.INVISIBLE);
                } else if (currentPage == PageType.colorPage) {
                    return;
                }

                currentPage = PageType.colorPage;
                colorList.startAnimation(slideInAnim);
                colorList.setVisibility(View.VISIBLE);
                colorList.setAlpha(1f);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private ImageView rightImageView;
    private ImageView zoomUpImageView;
    private LinearLayout framePanel;
    private ImageView zoomDownImageView;
    private ImageView subtractImageView;
    private ImageView addImageView;
    private LoadingDialog loadingDialog;
    private Dialog textDialog;
    private StickerView adHelper;
    private TextSticker textSticker;
    private ImageView upImageView;
    private ImageView downImageView;
    private ImageView leftImageView;
    private int selectedColorIndex = -1;
    private int[] textureIds;
    private int[] patternIds;
    private int[] gradientIds;
    private int[] shapeIds;
    private int[] fontIds;

    /**
     * Builds the whole editor. All setup is wrapped in a single try, so an exception at any step
     * logs and skips every step after it, leaving later views without listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.layoutg);
        try {
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.attrIdJ);
            Bundle extras = this.getIntent().getExtras();
            loadingDialog = new LoadingDialog(PhotoCollageEditActivity.this);
            TextView tvTitle = this.findViewById(ViewIds.viewp0);
            RelativeLayout colorBG = this.findViewById(ViewIds.viewo3);
            sizeList = this.findViewById(ViewIds.viewM3);
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

            // Screen size is captured once, at creation.
            imageWidth = displayMetrics.heightPixels;
            gridCount = displayMetrics.widthPixels;
            closeButton = this.findViewById(ViewIds.viewV0);
            LinearLayout llFreestyle = this.findViewById(ViewIds.viewK3);
            // overlay list
            overlayList = this.findViewById(ViewIds.viewI2);
            // Every list in this screen scrolls horizontally and is not reversed.
            overlayList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            overlayList.setAdapter(new CollageStickerAdapter(PhotoCollageEditActivity.this, frameIds, AppHelper.ItemType.OVERLAYS));
            // background list
            bgList = this.findViewById(ViewIds.viewE);
            bgList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            bgList.setAdapter(new CollageStickerAdapter(PhotoCollageEditActivity.this, backgroundIds, AppHelper.ItemType.BACKGROUND));
            homeScroll = this.findViewById(ViewIds.viewP1);
            bottomScroll = this.findViewById(ViewIds.viewf4);
            loadingOverlay = this.findViewById(ViewIds.viewx2);
            collageContainer = this.findViewById(ViewIds.viewc0);
            colorIcon = this.findViewById(ViewIds.viewC);
            sizeIcon = this.findViewById(ViewIds.viewD);
            framesIcon = this.findViewById(ViewIds.viewq0);
            overlayIcon = this.findViewById(ViewIds.viewu1);
            effectIcon = this.findViewById(ViewIds.viewo4);
            colorEffectsIcon = this.findViewById(ViewIds.views0);
            bgIcon = this.findViewById(ViewIds.viewA);
            blurIcon = this.findViewById(ViewIds.viewQ);
            canvasHolder = this.findViewById(ViewIds.vieww4);
            adHelper = new StickerView(this);
            // Unlocked so stickers can be moved and edited from the start.
            adHelper.setLocked(false);
            // -1 is MATCH_PARENT for both sides, so the sticker layer covers the whole canvas
            // holder and stickers can sit anywhere over the collage.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            adHelper.setLayoutParams(params);
            canvasHolder.addView(adHelper);
            FrameLayout llSize = this.findViewById(ViewIds.viewJ3);
            FrameLayout llBackground = this.findViewById(ViewIds.viewB);
            FrameLayout llBlur = this.findViewById(ViewIds.viewR);
            FrameLayout llHome = this.findViewById(ViewIds.vieww0);
            FrameLayout llFrame = this.findViewById(ViewIds.viewr0);
            FrameLayout llOverlay = this.findViewById(ViewIds.viewv1);
            FrameLayout llSticker = this.findViewById(ViewIds.viewe4);
            FrameLayout llText = this.findViewById(ViewIds.viewv4);
            FrameLayout llColorEffects = this.findViewById(ViewIds.viewt0);
            bottomPanel = this.findViewById(ViewIds.viewx4);
            bottomBar = this.findViewById(ViewIds.viewz4);
            colorPanel = this.findViewById(ViewIds.viewp4);
            opacityPanel = this.findViewById(ViewIds.viewy4);
            framePanel = this.findViewById(ViewIds.viewu4);
            alignLeftButton = this.findViewById(ViewIds.viewf2);
            alignCenterButton = this.findViewById(ViewIds.viewu0);
            alignRightButton = this.findViewById(ViewIds.viewL3);
            confirmButton = this.findViewById(ViewIds.viewm1);
            previewCard = this.findViewById(ViewIds.views4);
            textPreview = this.findViewById(ViewIds.viewX2);

            slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.attrIdI);
            fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.attrIdG);
            slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.attrIdH);
            fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.attrIdD);
            fadeAnim = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.attrIdD);
            colorEffectsPanel = this.findViewById(ViewIds.viewj1);
            textColorPicker = this.findViewById(ViewIds.viewq4);
            shadowColorPicker = this.findViewById(ViewIds.viewA3);
            shadowSeekBar = this.findViewById(ViewIds.viewB3);
            DiscreteSeekBar blurSeekBar = this.findViewById(ViewIds.viewU);
            LinearLayout listColorEffect = this.findViewById(ViewIds.viewG1);
            frameList = this.findViewById(ViewIds.viewT);
            blurPanel = this.findViewById(ViewIds.viewS);
            framesList = this.findViewById(ViewIds.viewz1);
            framesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            filterList = this.findViewById(ViewIds.viewi1);
            LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            filterList.setLayoutManager(effectLayoutManager);
            // Filters load in a task started here, and onCreate carries on without waiting for it.
            new LoadFiltersTask().execute(new String[0]);

            View llPrimaryMenuClick = this.findViewById(ViewIds.viewG3);
            View llSecondaryMenuClick = this.findViewById(ViewIds.viewF3);
            actionBar = this.findViewById(ViewIds.viewa1);
            contrastDivider = this.findViewById(ViewIds.viewh1);
            backView = this.findViewById(ViewIds.viewZ0);
            brightnessBar = this.findViewById(ViewIds.viewV);
            contrastBar = this.findViewById(ViewIds.viewA0);
            saturationBar = this.findViewById(ViewIds.viewr3);
            hueBar = this.findViewById(ViewIds.viewQ1);
            brightnessValue = this.findViewById(ViewIds.viewW);
            contrastValue = this.findViewById(ViewIds.viewB0);
            saturationValue = this.findViewById(ViewIds.views3);
            hueValue = this.findViewById(ViewIds.viewR1);

            // Each bar is reset before its range is set, then given a starting value. Brightness
            // starts at 0.1 while the other three start at 0.
            brightnessBar.reset();
            brightnessBar.setRange(-1000, 1000, 0, 1.0f);
            brightnessBar.setValue(0.1f);
            contrastBar.reset();
            contrastBar.setRange(-1000, 1000, 0, 1.0f);
            contrastBar.setValue(0.0f);
            saturationBar.reset();
            saturationBar.setRange(-1000, 1000, 0, 1.0f);
            saturationBar.setValue(0.0f);
            hueBar.reset();
            hueBar.setRange(-1000, 1000, 0, 1.0f);
            hueBar.setValue(0.0f);

            llPrimaryMenuClick.setOnClickListener(this::showPrimaryToolbar);
            llSecondaryMenuClick.setOnClickListener(this::showSecondaryToolbar);

            // Missing extras throw NullPointerException into the outer catch. That skips all
            // remaining setup, including the frames list, the slider listeners and the click
            // handlers registered after this point.
            Objects.requireNonNull(extras);
            // When the extra is absent, position 0 is used. The same index later marks the
            // selected frame in the frames list and is passed to applyFrameMargins.
            bgColor2 = extras.getInt("key_image_pos", 0);
            try {
                // A missing or wrongly typed extra leaves shapeMode null, and the exception is
                // only logged. A null type fails every SHAPE and CROSS check below, so the editor
                // falls back to the non-shape behaviour.
                shapeMode = (AppHelper.CollageType) extras.getSerializable("key_frame_type");
                if (shapeMode == AppHelper.CollageType.SHAPE) {
                    tvTitle.setText(getString(StringIds.stringg0));
                    framesIcon.setImageResource(ResourceIds.resIdP4);
                    framesIcon.setContentDescription(getString(StringIds.stringg0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // frameCountType may stay null here. Each colour slider then throws in its switch and
                // leaves all frames unchanged.
                frameCountType = (AppHelper.FrameCount) extras.getSerializable("no_of_frames");
            } catch (Exception e) {
                e.printStackTrace();
            }

            new LoadFrameTask().execute(new String[0]);

            showLayoutFragment(false);
            // The frames list is built from temp as it stands at this moment in onCreate.
            CollageStickerAdapter framesAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, temp, AppHelper.ItemType.FRAMES);
            // Highlights the frame matching the position passed in by the caller.
            framesAdapter.setSelectedPosition(bgColor2);
            framesList.setAdapter(framesAdapter);

            // Brightness only reaches the frame picked by selectedFrame, numbered from 1. It must
            // also lie within the count for the current layout. With TWO_FRAMES and selectedFrame
            // 3, nothing is changed. Enum values not listed fall to default and are ignored.
            brightnessBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                @Override
                public void onSeekChanged(float i, float i2) {
                    try {
                        // The raw seek value is divided by 10 before use. With the -1000..1000
                        // range set on the bar, this gives -100..100. The int cast for the label
                        // truncates toward zero, so a raw 455 shows 45 and -157 shows -15.
                        float bright = i / 10;
                        brightnessValue.setText(Integer.toString((int) bright));
                        // When frameCountType is null, for example when the "no_of_frames" extra was
                        // missing or of the wrong type, this switch throws NullPointerException.
                        // The catch below absorbs it, so the label above still updates but no
                        // frame changes.
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                                if (selectedFrame == 1) {
                                    // The value is stored on the view first, and then
                                    // applyColorEffect is called with the same 1-based index. Keep
                                    // the index passed to applyColorEffect in step with the view
                                    // that was changed.
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                }
                                break;
                            case TWO_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                }
                                break;
                            case THREE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setBright(bright);
                                    applyColorEffect(3);
                                }
                                break;
                            case FOUR_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setBright(bright);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setBright(bright);
                                    applyColorEffect(4);
                                }
                                break;
                            case FIVE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setBright(bright);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setBright(bright);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setBright(bright);
                                    applyColorEffect(5);
                                }
                                break;
                            case SIX_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setBright(bright);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setBright(bright);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setBright(bright);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setBright(bright);
                                    applyColorEffect(6);
                                }
                                break;
                            case SEVEN_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setBright(bright);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setBright(bright);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setBright(bright);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setBright(bright);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setBright(bright);
                                    applyColorEffect(7);
                                }
                                break;
                            case EIGHT_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setBright(bright);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setBright(bright);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setBright(bright);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setBright(bright);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setBright(bright);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setBright(bright);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setBright(bright);
                                    applyColorEffect(7);
                                } else if (selectedFrame == 8) {
                                    collageView.curvedViewEight.setBright(bright);
                                    applyColorEffect(8);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSeekFinished(float a, float b) {
                }
            });

            // Same dispatch as brightness: only selectedFrame within 1..frame count is touched,
            // and the raw value is divided by 10. A null frameCountType throws inside the switch and
            // is swallowed after the label is set.
            contrastBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                @Override
                public void onSeekChanged(float i, float i2) {
                    try {
                        // Float division keeps fractions for setContrast. Only the label is
                        // truncated, so 123 becomes 12.3 on the view and "12" on screen.
                        float contrast = i / 10;
                        contrastValue.setText(Integer.toString((int) contrast));
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                }
                                break;
                            case TWO_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                }
                                break;
                            case THREE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setContrast(contrast);
                                    applyColorEffect(3);
                                }
                                break;
                            case FOUR_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setContrast(contrast);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setContrast(contrast);
                                    applyColorEffect(4);
                                }
                                break;
                            case FIVE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setContrast(contrast);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setContrast(contrast);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setContrast(contrast);
                                    applyColorEffect(5);
                                }
                                break;
                            case SIX_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setContrast(contrast);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setContrast(contrast);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setContrast(contrast);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setContrast(contrast);
                                    applyColorEffect(6);
                                }
                                break;
                            case SEVEN_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setContrast(contrast);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setContrast(contrast);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setContrast(contrast);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setContrast(contrast);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setContrast(contrast);
                                    applyColorEffect(7);
                                }
                                break;
                            case EIGHT_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setContrast(contrast);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setContrast(contrast);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setContrast(contrast);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setContrast(contrast);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setContrast(contrast);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setContrast(contrast);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setContrast(contrast);
                                    applyColorEffect(7);
                                } else if (selectedFrame == 8) {
                                    collageView.curvedViewEight.setContrast(contrast);
                                    applyColorEffect(8);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSeekFinished(float a, float b) {
                }
            });

            // Same dispatch as brightness and contrast. A selectedFrame outside 1..frame count
            // leaves every frame unchanged.
            saturationBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                @Override
                public void onSeekChanged(float i, float i2) {
                    try {
                        float saturation = i / 10;
                        saturationValue.setText(Integer.toString((int) saturation));
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                }
                                break;
                            case TWO_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                }
                                break;
                            case THREE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setSaturation(saturation);
                                    applyColorEffect(3);
                                }
                                break;
                            case FOUR_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setSaturation(saturation);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setSaturation(saturation);
                                    applyColorEffect(4);
                                }
                                break;
                            case FIVE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setSaturation(saturation);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setSaturation(saturation);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setSaturation(saturation);
                                    applyColorEffect(5);
                                }
                                break;
                            case SIX_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setSaturation(saturation);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setSaturation(saturation);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setSaturation(saturation);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setSaturation(saturation);
                                    applyColorEffect(6);
                                }
                                break;
                            case SEVEN_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setSaturation(saturation);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setSaturation(saturation);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setSaturation(saturation);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setSaturation(saturation);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setSaturation(saturation);
                                    applyColorEffect(7);
                                }
                                break;
                            case EIGHT_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setSaturation(saturation);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setSaturation(saturation);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setSaturation(saturation);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setSaturation(saturation);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setSaturation(saturation);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setSaturation(saturation);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setSaturation(saturation);
                                    applyColorEffect(7);
                                } else if (selectedFrame == 8) {
                                    collageView.curvedViewEight.setSaturation(saturation);
                                    applyColorEffect(8);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSeekFinished(float a, float b) {
                }
            });

            // Same dispatch as the other three sliders. Hue uses the same /10 scaling, so the
            // bar's -1000..1000 maps to -100..100.
            hueBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                @Override
                public void onSeekChanged(float i, float i2) {
                    try {
                        float hue = i / 10;
                        hueValue.setText(Integer.toString((int) hue));
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                }
                                break;
                            case TWO_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                }
                                break;
                            case THREE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setHue(hue);
                                    applyColorEffect(3);
                                }
                                break;
                            case FOUR_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setHue(hue);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setHue(hue);
                                    applyColorEffect(4);
                                }
                                break;
                            case FIVE_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setHue(hue);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setHue(hue);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setHue(hue);
                                    applyColorEffect(5);
                                }
                                break;
                            case SIX_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setHue(hue);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setHue(hue);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setHue(hue);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setHue(hue);
                                    applyColorEffect(6);
                                }
                                break;
                            case SEVEN_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setHue(hue);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setHue(hue);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setHue(hue);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setHue(hue);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setHue(hue);
                                    applyColorEffect(7);
                                }
                                break;
                            case EIGHT_FRAMES:
                                if (selectedFrame == 1) {
                                    collageView.curvedViewOne.setHue(hue);
                                    applyColorEffect(1);
                                } else if (selectedFrame == 2) {
                                    collageView.curvedViewTwo.setHue(hue);
                                    applyColorEffect(2);
                                } else if (selectedFrame == 3) {
                                    collageView.curvedViewThree.setHue(hue);
                                    applyColorEffect(3);
                                } else if (selectedFrame == 4) {
                                    collageView.curvedViewFour.setHue(hue);
                                    applyColorEffect(4);
                                } else if (selectedFrame == 5) {
                                    collageView.curvedViewFive.setHue(hue);
                                    applyColorEffect(5);
                                } else if (selectedFrame == 6) {
                                    collageView.curvedViewSix.setHue(hue);
                                    applyColorEffect(6);
                                } else if (selectedFrame == 7) {
                                    collageView.curvedViewSeven.setHue(hue);
                                    applyColorEffect(7);
                                } else if (selectedFrame == 8) {
                                    collageView.curvedViewEight.setHue(hue);
                                    applyColorEffect(8);
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSeekFinished(float a, float b) {
                }
            });

            // This body runs once, on the first layout pass. The listener removes itself before it
            // changes the layout params, because setLayoutParams requests a new layout. A listener
            // left registered would fire again on that pass.
            collageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // removeOnGlobalLayoutListener exists only from API 16, so older platforms
                        // throw NoSuchMethodError here. That error is caught, and the resize below
                        // still runs, so the container is sized either way.
                        collageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (NoSuchMethodError | Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                    try {
                        // The width is read again from the display metrics rather than from
                        // gridCount. On a 1080 px wide screen, the container becomes 1080×1080
                        // and is centred in its parent, whatever the screen height.
                        DisplayMetrics displaymetrics = PhotoCollageEditActivity.this.getResources().getDisplayMetrics();
                        int width = displaymetrics.widthPixels;
                        // square container as wide as the screen
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, width);
                        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        collageContainer.setLayoutParams(layoutParams2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Thumbnails load on a separate thread, so onCreate does not wait for them.
            new Thread(this::loadThumbnails).start();

            collageContainer.setOnClickListener(this::resetEditor);

            colorBG.setOnClickListener(this::resetEditor);

            editImageView = this.findViewById(ViewIds.viewc1);

            closeButton.setOnClickListener(this::saveAndShare);

            llHome.setOnClickListener(this);

            llSize.setOnClickListener(this::selectSizePage);

            // List & Adapter of Animal stickers
            animalList2 = this.findViewById(ViewIds.viewk);
            animalList2.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter animalAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, animalStickerIds, AppHelper.ItemType.STICKER_ANIMALS);
            animalList2.setAdapter(animalAdapter);
            // List & Adapter of Birthday stickers
            birthdayList = this.findViewById(ViewIds.viewI);
            birthdayList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter birthdayAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, birthdayStickerIds, AppHelper.ItemType.STICKER_BIRTHDAY);
            birthdayList.setAdapter(birthdayAdapter);
            // List & Adapter of Character stickers
            characterList = this.findViewById(ViewIds.viewe0);
            characterList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter characterAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, characterStickerIds, AppHelper.ItemType.STICKER_CHARACTER);
            characterList.setAdapter(characterAdapter);
            // List & Adapter of Bird stickers
            birdList2 = this.findViewById(ViewIds.viewG);
            birdList2.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter birdAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, birdStickerIds, AppHelper.ItemType.STICKER_BIRD);
            birdList2.setAdapter(birdAdapter);
            // List & Adapter of Love stickers
            loveList = this.findViewById(ViewIds.viewq2);
            loveList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter loveAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, loveStickerIds, AppHelper.ItemType.STICKER_LOVE);
            loveList.setAdapter(loveAdapter);
            // List & Adapter of Smiley stickers
            smileyList = this.findViewById(ViewIds.viewO3);
            smileyList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter smileyAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, smileyStickerIds, AppHelper.ItemType.STICKER_SMILEY);
            smileyList.setAdapter(smileyAdapter);
            // List & Adapter of Spects stickers
            spectsList = this.findViewById(ViewIds.viewR3);
            spectsList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter spectsAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, spectsStickerIds, AppHelper.ItemType.STICKER_SPECTS);
            spectsList.setAdapter(spectsAdapter);
            // List & Adapter of Tattoo stickers
            tattooList = this.findViewById(ViewIds.viewn4);
            tattooList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter tattooAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, tattooStickerIds, AppHelper.ItemType.STICKER_TATTOO);
            tattooList.setAdapter(tattooAdapter);
            colorList = this.findViewById(ViewIds.viewN2);
            colorList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));

            llFrame.setOnClickListener(this::selectFramesPage);

            llOverlay.setOnClickListener(this::showOverlayPage);

            llSticker.setOnClickListener(this::showStickersPage);

            // One text dialog is built here and reused for every text edit. onDestroy dismisses
            // it.
            textDialog = new Dialog(this);
            textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null inflater or window throws NullPointerException into the outer catch.
            // Everything after that point in onCreate is then skipped.
            Objects.requireNonNull(inflater);

            View dialogLayout = inflater.inflate(LayoutIds2.layoutO2, null);
            textDialog.setContentView(dialogLayout);
            Window window = textDialog.getWindow();
            Objects.requireNonNull(window);
            // The dialog is sized to fill the window and given a transparent background, so only
            // the inflated layout's own drawing shows.
            window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
            textDialog.getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
            textDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView cancelTextButton = dialogLayout.findViewById(ViewIds.viewk0);
            ImageView confirmTextButton = dialogLayout.findViewById(ViewIds.viewX0);
            textInput = dialogLayout.findViewById(ViewIds.viewb1);
            focusRoot = dialogLayout.findViewById(ViewIds.viewt4);
            // Focus is requested once, when the dialog is built, not each time it is shown.
            textInput.requestFocus();
            textInput.setKeyEvent(this);
            textInput.setCursorVisible(true);
            // The editor's action key is routed through onEditorActionDone, together with the
            // confirm button.
            textInput.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(confirmTextButton, v, actionId, event));
            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // isKeyboardOpen is tracked only while an existing text is being edited. It
                        // compares the field against the stored text, so typing and then restoring
                        // the original sets it back to false. A null filterModel throws here and is
                        // swallowed.
                        if (isEditingText) {
                            isKeyboardOpen = !filterModel.getText().equals(textInput.getText().toString());
                        }
                        // This only warns and does not cut the text. The toast is shown on every
                        // change while the length is 32 or more, so each extra character shows it
                        // again.
                        if (textInput.getText().length() >= 32) {
                            Toast.makeText(PhotoCollageEditActivity.this.getApplicationContext(), getString(StringIds.stringH), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            cancelTextButton.setOnClickListener(this::cancelTextEdit);

            confirmTextButton.setOnClickListener(this::confirmTextEdit);

            // Every tap on the text tool starts a new text rather than editing the selected one.
            llText.setOnClickListener(this::startNewText);

            alignLeftButton.setOnClickListener(this::editExistingText);

            alignCenterButton.setOnClickListener(this::showColorTab);

            alignRightButton.setOnClickListener(this::showOpacityTab);

            // Left edits the text; the other three text panel buttons each switch to one tab: colour, opacity and font.
            confirmButton.setOnClickListener(this::showShapeTab);

            textColorPicker.setOnColorSeekBarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    try {
                        // The alpha comes from the seek bar's progress and is kept only in
                        // filterModel. The sticker itself receives just the colour. filterModel is
                        // written before textSticker, so the choice is kept even when no sticker
                        // exists yet and that call throws.
                        textColor = color;
                        textColorAlpha = seekBar.getProgress();
                        filterModel.setTextColor(textColor);
                        filterModel.setTextColorProgress(textColorAlpha);
                        textSticker.setTextColor(textColor);
                        adHelper.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            shadowColorPicker.setOnColorSeekBarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    try {
                        // The colour and the picker's progress, used as alpha, go into filterModel
                        // before setShadowLayer reads them back. When textSticker is null, the call
                        // throws after filterModel is already updated, and the catch hides it.
                        shadowColor = color;
                        shadowColorAlpha = seekBar.getProgress();
                        filterModel.setShadowColor(shadowColor);
                        filterModel.setShadowColorProgress(shadowColorAlpha);
                        textSticker.setShadowLayer(filterModel.getShadowRadius(),
                                filterModel.getShadowDx(), filterModel.getShadowDy(),
                                filterModel.getShadowColor());
                        adHelper.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

            });

            shadowSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    try {
                        // unlockAndClearEdit runs before any shadow value changes.
                        unlockAndClearEdit();
                        // Progress is divided by 10 and used for both dx and dy, so the shadow
                        // falls diagonally. For example, progress 25 gives a 2.5 px offset right
                        // and down.
                        shadowOffset = (float) value / 10;
                        // textPreview serves as a holder. The shadow layer is set on it with a
                        // fixed radius of 1.5 and then read back into filterModel. shadowColor is
                        // whatever the shadow picker last set, and 0 before it has fired.
                        textPreview.setShadowLayer(1.5f, shadowOffset, shadowOffset, shadowColor);
                        filterModel.setShadowRadius(textPreview.getShadowRadius());
                        filterModel.setShadowDx(textPreview.getShadowDx());
                        filterModel.setShadowDy(textPreview.getShadowDy());
                        filterModel.setShadowOffset(shadowOffset);
                        // setShadowLayer reads its values back from filterModel, so the filterModel
                        // setters above must run first. refresh and invalidate then redraw the
                        // sticker.
                        textSticker.setShadowLayer(filterModel.getShadowRadius(),
                                filterModel.getShadowDx(), filterModel.getShadowDy(),
                                filterModel.getShadowColor());
                        textSticker.resizeText();
                        adHelper.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }
            });

            upImageView = this.findViewById(ViewIds.viewW3);
            downImageView = this.findViewById(ViewIds.viewX3);
            leftImageView = this.findViewById(ViewIds.viewY3);
            rightImageView = this.findViewById(ViewIds.viewZ3);
            zoomUpImageView = this.findViewById(ViewIds.viewa4);
            zoomDownImageView = this.findViewById(ViewIds.viewb4);
            subtractImageView = this.findViewById(ViewIds.viewc4);
            addImageView = this.findViewById(ViewIds.viewd4);

            FrameLayout llAnimalTab = this.findViewById(ViewIds.viewj);
            FrameLayout llBirdTab = this.findViewById(ViewIds.viewF);
            FrameLayout llBirthdayTab = this.findViewById(ViewIds.viewH);
            FrameLayout llCharacterTab = this.findViewById(ViewIds.viewd0);
            FrameLayout llLoveTab = this.findViewById(ViewIds.viewp2);
            FrameLayout llSmileyTab = this.findViewById(ViewIds.viewN3);
            FrameLayout llSpectsTab = this.findViewById(ViewIds.viewQ3);
            FrameLayout llTattooTab = this.findViewById(ViewIds.viewm4);
            animalIcon = this.findViewById(ViewIds.animalIcon);
            birdIcon = this.findViewById(ViewIds.birdIcon);
            birthdayIcon = this.findViewById(ViewIds.birthdayIcon);
            characterIcon = this.findViewById(ViewIds.characterIcon);
            loveIcon = this.findViewById(ViewIds.loveIcon);
            smileyIcon = this.findViewById(ViewIds.smileyIcon);
            spectsIcon = this.findViewById(ViewIds.spectsIcon);
            tattooIcon = this.findViewById(ViewIds.tattooIcon);

            // Each sticker category has its own tab and its own page.
            llAnimalTab.setOnClickListener(this::showAnimalTab);
            llBirdTab.setOnClickListener(this::showBirdTab);
            llBirthdayTab.setOnClickListener(this::showBirthdayPage);
            llCharacterTab.setOnClickListener(this::showCharacterPage);
            llLoveTab.setOnClickListener(this::showLovePage);
            llSmileyTab.setOnClickListener(this::showSmileyPage);
            llSpectsTab.setOnClickListener(this::showSpectsPage);
            llTattooTab.setOnClickListener(this::showTattooPage);

            // The editor always opens on the home page.
            currentPage = PageType.homePage;

            // to clear the color filter previously set to the imageviews
            bgIcon.getDrawable().clearColorFilter();
            sizeIcon.getDrawable().clearColorFilter();
            colorIcon.getDrawable().clearColorFilter();
            framesIcon.getDrawable().clearColorFilter();
            overlayIcon.getDrawable().clearColorFilter();
            effectIcon.getDrawable().clearColorFilter();
            colorEffectsIcon.getDrawable().clearColorFilter();

            // The colour effect list entry opens the gallery rather than a page.
            listColorEffect.setOnClickListener(this::openGallery);

            llBlur.setOnClickListener(this::showBlurPage);

            blurSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // While dragging, only unlockAndClearEdit runs. All blur work waits for
                    // onStopTrackingTouch.
                    unlockAndClearEdit();
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    // The blur is computed only when the drag ends, not on each progress step, so
                    // a blurred bitmap is built once per gesture. blurRadius is kept for
                    // refreshFrames, which reuses it.
                    try {
                        blurRadius = seekBar.getProgress();
                        ColorMatrixColorFilter cf = filterCollection.getCurrentFilter();

                        Bitmap blurImage = blurBitmap(filterCollection.getCurrentBitmap(), 0.3f, blurRadius);
                        // A null result leaves the preview, blurCached and blurChanged untouched.
                        // When a bitmap comes back, both flags are set.
                        if (null != blurImage) {
                            blurCached = true;
                            blurChanged = true;

                            if (shapeMode == AppHelper.CollageType.SHAPE) {
                                ((ShapeCollageView) collageView).setBlurredBackground(blurImage, cf);
                            } else {
                                // Here only the bitmap is replaced on previewImage and its colour
                                // filter is left as it is. refreshFrames is the path that also
                                // sets or clears the filter.
                                collageView.previewImage.setImageBitmap(blurImage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            llBackground.setOnClickListener(this::showBgPage);

            llColorEffects.setOnClickListener(this::showColorEffectsPage);

            DiscreteSeekBar cornerSeekBar = this.findViewById(ViewIds.viewv3);
            // Both sliders run from 0 to 100. The listeners' scale and margin formulas assume this
            // range.
            cornerSeekBar.setMax(100);

            DiscreteSeekBar frameSeekBar = this.findViewById(ViewIds.viewu3);
            frameSeekBar.setMax(100);

            // CROSS and SHAPE collages have no freestyle option, and their frame slider controls
            // scale rather than corner radius. The (int) cast drops any fraction of sharedScale.
            if (shapeMode == AppHelper.CollageType.CROSS || shapeMode == AppHelper.CollageType.SHAPE) {
                llFreestyle.setVisibility(View.GONE);
                frameSeekBar.setProgress((int) CurvedImageView.sharedScale);
            } else {
                // The factor of 2 undoes the halving in the corner listener, so the slider reopens
                // where the margin was left. A margin of 12 puts the thumb at 24.
                cornerSeekBar.setProgress(bgColor * 2);
                frameSeekBar.setProgress((int) CurvedImageView.cornerRadius);
            }

            frameSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    try {
                        unlockAndClearEdit();
                        int i = value;
                        if (shapeMode == AppHelper.CollageType.CROSS || shapeMode == AppHelper.CollageType.SHAPE) {
                            try {
                                // The view is looked up on every change and may be absent. When it
                                // is missing, only sharedScale is stored and nothing is rescaled
                                // on screen.
                                RelativeLayout mImgFragment = PhotoCollageEditActivity.this.findViewById(ViewIds.scaleContainer);
                                if (null != mImgFragment) {
                                    // The float division maps progress 0..100 to a scale of 1.0
                                    // down to 0.5. For example, progress 40 gives 1 - 40/200 =
                                    // 0.8. Both axes get the same value, so the view shrinks
                                    // evenly about its pivot.
                                    float scale = 1.0f - i / 200.0f;
                                    mImgFragment.setScaleX(scale);
                                    mImgFragment.setScaleY(scale);
                                }
                                // sharedScale is static, so every CurvedImageView sees it. It also
                                // outlives this activity for as long as the process lives. The
                                // initial progress at setup is read back from it.
                                CurvedImageView.sharedScale = i;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // cornerRadius is static as well, shared by all CurvedImageView
                            // instances. The frame slider is seeded from it at setup, so the last
                            // radius carries over to the next collage opened in the same process.
                            CurvedImageView.cornerRadius = i;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });

            cornerSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    try {
                        unlockAndClearEdit();
                        int i = value;
                        // Integer division halves the progress, so the 0..100 range gives a margin
                        // of 0..50. Any margin below 2 is snapped to 0. Progress 0 to 3 therefore
                        // gives no margin, progress 4 gives 2, and progress 7 gives 3.
                        bgColor = i / 2;
                        if (bgColor < 2) {
                            bgColor = 0;
                        }

                        ((FrameFragment) (collageView)).applyFrameMargins(frameCountType, bgColor2, bgColor, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }
            });

            // fadeAnim is loaded from the same animation resource, but only fadeOutAnimation
            // carries this listener. Playing the other instance will not hide the loading overlay.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay is hidden only when the fade has finished, so it stays on screen
                    // while fading.
                    loadingOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both dialogs are dismissed if still showing, so their windows do not outlive the activity.
     * Each reference is cleared only when it was showing at that moment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks for a collection and does not force one.
        System.gc();
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (textDialog != null && textDialog.isShowing()) {
                textDialog.dismiss();
                textDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Editing panels are hidden on every pause. The loading dialog is dismissed but kept, so it
     * can be shown again after resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            onKeyboardStateChanged(true);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called through the CollageFragment.FrameCallback interface. It rebuilds the blurred
     * background from the current filter strip bitmap, using the last blurRadius.
     */
    @Override
    public void refreshFrames() {
        try {
            // filterCollection is still null until it has been assigned. In that case the refresh does
            // nothing.
            if (null != filterCollection) {
                ColorMatrixColorFilter cf = filterCollection.getCurrentFilter();

                Bitmap blurImage = blurBitmap(filterCollection.getCurrentBitmap(), 0.3f, blurRadius);
                if (null != blurImage) {
                    blurCached = true;
                    blurChanged = true;

                    // Shape collages take the blurred bitmap and filter together through
                    // applyBackground. Other types draw them on previewImage.
                    if (shapeMode == AppHelper.CollageType.SHAPE) {
                        ((ShapeCollageView) collageView).setBlurredBackground(blurImage, cf);
                    } else {
                        collageView.previewImage.setImageBitmap(blurImage);
                        // A null filter clears any earlier one, so a previous effect does not stay
                        // on the rebuilt background.
                        if (null != cf) {
                            collageView.previewImage.setColorFilter(cf);
                        } else {
                            collageView.previewImage.clearColorFilter();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int editState;
    // Plain background colour, and the chosen background resource (-1 when none).
    private int frameColor = -1;
    private int backgroundId = -1;
    /**
     * In SHAPE mode collageView is cast to ShapeCollageView when the blur background is applied,
     * so the fragment must be of that type then.
     * CollageType.SHAPE means collageView is a ShapeCollageView, and the code casts it on that
     * basis.
     */
    private AppHelper.CollageType shapeMode;
    /**
     * This is the style index within the current frame count. It indexes the layout tables, goes
     * into the fragment tags one-based, and is the "image_position" for shapes.
     */
    private int bgColor2;
    /**
     * This value is passed both to applyFrameMargins and under the "margin" key.
     */
    private int bgColor;

    // Builds the layout fragment for the current collage type and frame count and shows it;
    // when replacing, the filter settings of each existing frame are carried over.
    void showLayoutFragment(boolean replace) {
        // Everything runs inside one try, so the method never throws to its caller.
        try {
            final FragmentManager fm = getFragmentManager();
            // With no intent extras nothing below is built, and the method goes on with whatever
            // collageView already holds.
            Bundle bundle = getIntent().getExtras();
            // This is the default tag when no branch below picks one.
            String fTag = "2f1";
            if (bundle != null) {
                // These reads must come before the switch below. The switch reassigns collageView,
                // and after that the outgoing fragment's frames can no longer be reached. Only the
                // filter type goes into the bundle; brightness, contrast, saturation and hue are
                // kept only in the fields.
                if (replace) {
                    // Replace requires collageView to be the fragment currently shown. If it is
                    // null this throws, and the outer catch ends the call before anything has
                    // changed.
                    if (collageView.curvedViewOne != null) {
                        // Frames one to eight map, in order, to animalHelper, frame2Filter,
                        // birthdayHelper, frame4Filter, firstLayer, frame6Filter, bgHelper and
                        // blurHelper. A frame whose view is null adds no key to the bundle and
                        // leaves its field holding whatever an earlier replace stored.
                        animalHelper = new CategoryAdapter();
                        animalHelper.setType(collageView.curvedViewOne.getType());
                        animalHelper.setBright(collageView.curvedViewOne.getBright());
                        animalHelper.setContrast(collageView.curvedViewOne.getContrast());
                        animalHelper.setSaturation(collageView.curvedViewOne.getSaturation());
                        animalHelper.setHue(collageView.curvedViewOne.getHue());
                        bundle.putSerializable("frame_1_filter_type", collageView.curvedViewOne.getType());
                    }

                    /*if 2nd image has filter*/
                    if (collageView.curvedViewTwo != null) {
                        frame2Filter = new CategoryAdapter();
                        frame2Filter.setType(collageView.curvedViewTwo.getType());
                        frame2Filter.setBright(collageView.curvedViewTwo.getBright());
                        frame2Filter.setContrast(collageView.curvedViewTwo.getContrast());
                        frame2Filter.setSaturation(collageView.curvedViewTwo.getSaturation());
                        frame2Filter.setHue(collageView.curvedViewTwo.getHue());
                        bundle.putSerializable("frame_2_filter_type", collageView.curvedViewTwo.getType());
                    }

                    /*if 3rd image has filter*/
                    if (collageView.curvedViewThree != null) {
                        birthdayHelper = new CategoryAdapter();
                        birthdayHelper.setType(collageView.curvedViewThree.getType());
                        birthdayHelper.setBright(collageView.curvedViewThree.getBright());
                        birthdayHelper.setContrast(collageView.curvedViewThree.getContrast());
                        birthdayHelper.setSaturation(collageView.curvedViewThree.getSaturation());
                        birthdayHelper.setHue(collageView.curvedViewThree.getHue());
                        bundle.putSerializable("frame_3_filter_type", collageView.curvedViewThree.getType());
                    }
                    /*if 4th image has filter*/
                    if (collageView.curvedViewFour != null) {
                        frame4Filter = new CategoryAdapter();
                        frame4Filter.setType(collageView.curvedViewFour.getType());
                        frame4Filter.setBright(collageView.curvedViewFour.getBright());
                        frame4Filter.setContrast(collageView.curvedViewFour.getContrast());
                        frame4Filter.setSaturation(collageView.curvedViewFour.getSaturation());
                        frame4Filter.setHue(collageView.curvedViewFour.getHue());
                        bundle.putSerializable("frame_4_filter_type", collageView.curvedViewFour.getType());
                    }
                    /*if 5th image has filter*/
                    if (collageView.curvedViewFive != null) {
                        firstLayer = new CategoryAdapter();
                        firstLayer.setType(collageView.curvedViewFive.getType());
                        firstLayer.setBright(collageView.curvedViewFive.getBright());
                        firstLayer.setContrast(collageView.curvedViewFive.getContrast());
                        firstLayer.setSaturation(collageView.curvedViewFive.getSaturation());
                        firstLayer.setHue(collageView.curvedViewFive.getHue());
                        bundle.putSerializable("frame_5_filter_type", collageView.curvedViewFive.getType());
                    }
                    /*if 6th image has filter*/
                    if (collageView.curvedViewSix != null) {
                        frame6Filter = new CategoryAdapter();
                        frame6Filter.setType(collageView.curvedViewSix.getType());
                        frame6Filter.setBright(collageView.curvedViewSix.getBright());
                        frame6Filter.setContrast(collageView.curvedViewSix.getContrast());
                        frame6Filter.setSaturation(collageView.curvedViewSix.getSaturation());
                        frame6Filter.setHue(collageView.curvedViewSix.getHue());
                        bundle.putSerializable("frame_6_filter_type", collageView.curvedViewSix.getType());
                    }
                    /*if 7th image has filter*/
                    if (collageView.curvedViewSeven != null) {
                        bgHelper = new CategoryAdapter();
                        bgHelper.setType(collageView.curvedViewSeven.getType());
                        bgHelper.setBright(collageView.curvedViewSeven.getBright());
                        bgHelper.setContrast(collageView.curvedViewSeven.getContrast());
                        bgHelper.setSaturation(collageView.curvedViewSeven.getSaturation());
                        bgHelper.setHue(collageView.curvedViewSeven.getHue());
                        bundle.putSerializable("frame_7_filter_type", collageView.curvedViewSeven.getType());
                    }

                    if (collageView.curvedViewEight != null) {
                        blurHelper = new CategoryAdapter();
                        blurHelper.setType(collageView.curvedViewEight.getType());
                        blurHelper.setBright(collageView.curvedViewEight.getBright());
                        blurHelper.setContrast(collageView.curvedViewEight.getContrast());
                        blurHelper.setSaturation(collageView.curvedViewEight.getSaturation());
                        blurHelper.setHue(collageView.curvedViewEight.getHue());
                        bundle.putSerializable("frame_8_filter_type", collageView.curvedViewEight.getType());
                    }
                }

                // shapeMode and frameCountType must be set before this call. A null value throws
                // here and is swallowed by the outer catch.
                switch (shapeMode) {
                    case CLASSIC:
                        // Classic always builds a FrameFragment. A frame count with no case below
                        // still gets added, but with no "layout" or "tab" key and the default tag
                        // "2f1".
                        collageView = new FrameFragment();
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                                // temp holds the frame id table for the chosen layout and is
                                // overwritten on every call that reaches a case.
                                temp = FrameIdTables.classicOneFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                // bgColor2 is the style index within the chosen count and picks
                                // the layout from a per-count table. The tables are firstEffectIds
                                // for one frame, secondEffectIds for two, thirdEffectIds for three,
                                // fourthEffectIds for four, fifthEffectIds for five, sixthEffectIds for six,
                                // seventhEffectIds for seven and eighthEffectIds for eight. An index past
                                // the end of the table throws, and the outer catch abandons the
                                // call.
                                bundle.putInt("layout", firstEffectIds[bgColor2]);
                                bundle.putInt("tab", 1);
                                // A tag is the frame count, "f" and the one-based style; for
                                // example, bgColor2 = 2 with one frame gives "1f3".
                                fTag = "1f" + (bgColor2 + 1);
                                break;
                            case TWO_FRAMES:
                                temp = FrameIdTables.classicTwoFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", secondEffectIds[bgColor2]);
                                bundle.putInt("tab", 2);
                                fTag = "2f" + (bgColor2 + 1);
                                break;
                            case THREE_FRAMES:
                                temp = FrameIdTables.classicThreeFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", thirdEffectIds[bgColor2]);
                                bundle.putInt("tab", 3);
                                fTag = "3f" + (bgColor2 + 1);
                                break;
                            case FOUR_FRAMES:
                                temp = FrameIdTables.classicFourFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", fourthEffectIds[bgColor2]);
                                bundle.putInt("tab", 4);
                                fTag = "4f" + (bgColor2 + 1);
                                break;
                            case FIVE_FRAMES:
                                temp = FrameIdTables.classicFiveFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", fifthEffectIds[bgColor2]);
                                bundle.putInt("tab", 5);
                                fTag = "5f" + (bgColor2 + 1);
                                break;
                            case SIX_FRAMES:
                                temp = FrameIdTables.classicSixFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", sixthEffectIds[bgColor2]);
                                bundle.putInt("tab", 6);
                                fTag = "6f" + (bgColor2 + 1);
                                break;
                            case SEVEN_FRAMES:
                                temp = FrameIdTables.classicSevenFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", seventhEffectIds[bgColor2]);
                                bundle.putInt("tab", 7);
                                fTag = "7f" + (bgColor2 + 1);
                                break;
                            case EIGHT_FRAMES:
                                temp = FrameIdTables.classicEightFrameIds;
                                ((FrameFragment) collageView).applyFrameMargins(frameCountType, bgColor2, bgColor, true);
                                bundle.putInt("layout", eighthEffectIds[bgColor2]);
                                bundle.putInt("tab", 8);
                                fTag = "8f" + (bgColor2 + 1);
                                break;
                        }
                        break;
                    case CROSS:
                        // Cross handles only two, three and four frames. Any other count leaves
                        // collageView and temp unchanged and the tag at "2f1".
                        switch (frameCountType) {
                            case TWO_FRAMES:
                                temp = FrameIdTables.crossTwoFrameIds;
                                // Only styles 0 to 20 create a fragment here. Any other bgColor2
                                // leaves collageView holding its previous fragment, which then
                                // receives the new arguments. Styles come in pairs that share one
                                // resource set, the second adding "flip": 0-1, 2-3 and so on up to
                                // 8-9. Style 10 stands alone, and from 11 the pairs shift: 11-12,
                                // 13-14, 15-16, 17-18, 19-20.
                                switch (bgColor2) {
                                    case 0:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle1Frame2);
                                        break;
                                    case 1:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle1Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 2:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle2Frame2);
                                        break;
                                    case 3:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle2Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 4:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle3Frame2);
                                        break;
                                    case 5:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle3Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 6:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle4Frame2);
                                        break;
                                    case 7:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle4Frame2);
                                        bundle.putBoolean("flip", true);
                                        // "rotate" appears only on cases 7, 12, 16, 18 and 20, so
                                        // a flipped style does not imply rotation.
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 8:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle5Frame2);
                                        break;
                                    case 9:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle5Frame2);
                                        bundle.putBoolean("flip", true);
                                        break;
                                    case 10:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle6Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle6Frame2);
                                        break;
                                    case 11:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle7Frame2);
                                        break;
                                    case 12:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle7Frame2);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 13:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle8Frame2);
                                        break;
                                    case 14:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle8Frame2);
                                        bundle.putBoolean("flip", true);
                                        // In the two-frame set "flip_vertical" appears only in
                                        // cases 14 and 18, each time together with "flip".
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 15:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle9Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle9Frame2);
                                        break;
                                    case 16:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        // Case 16 swaps the two resources, unlike case 15: frame 1
                                        // gets crossTwoStyle9Frame2 and frame 2 gets
                                        // crossTwoStyle9Frame1.
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle9Frame2);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle9Frame1);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 17:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle10Frame2);
                                        break;
                                    case 18:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle10Frame2);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                    case 19:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle11Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle11Frame2);
                                        break;
                                    case 20:
                                        collageView = new TwoFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossTwoFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossTwoStyle11Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossTwoStyle11Frame2);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("rotate", true);
                                        break;
                                }
                                // Only the two-frame cross layouts receive "fragment_replace". The
                                // three- and four-frame ones get just the common "isReplace" set
                                // further down.
                                bundle.putBoolean("fragment_replace", replace);
                                // bgColor2 = 20 gives "22f21". Classic tags have "f" in second
                                // place and cross tags in third, so a cross tag never equals a
                                // classic tag.
                                fTag = "22f" + (bgColor2 + 1);
                                break;
                            case THREE_FRAMES:
                                // Three-frame cross uses crossLeftIds and styles 0 to 11. Styles 1
                                // and 5 are copies of 0 and 4 with both "flip" and
                                // "flip_vertical"; the other indexes each have their own resource
                                // set.
                                temp = FrameIdTables.crossLeftIds;
                                switch (bgColor2) {
                                    case 0:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle1Frame3);
                                        break;
                                    case 1:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle1Frame3);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 2:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle2Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle2Frame3);
                                        break;
                                    case 3:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle3Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle3Frame3);
                                        break;
                                    case 4:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle4Frame3);
                                        break;
                                    case 5:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle4Frame3);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 6:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle5Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle5Frame3);
                                        break;
                                    case 7:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle6Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle6Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle6Frame3);
                                        break;
                                    case 8:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle7Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle7Frame3);
                                        break;
                                    case 9:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle8Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle8Frame3);
                                        break;
                                    case 10:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle9Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle9Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle9Frame3);
                                        break;
                                    case 11:
                                        collageView = new ThreeFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossThreeFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossThreeStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossThreeStyle10Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossThreeStyle10Frame3);
                                        break;
                                }
                                // The tag is "34f" plus the one-based style; bgColor2 = 0 gives
                                // "34f1".
                                fTag = "34f" + (bgColor2 + 1);
                                break;
                            case FOUR_FRAMES:
                                // Four-frame cross uses crossRightIds with the same index pattern
                                // as three frames: styles 1 and 5 are flipped copies of 0 and 4.
                                temp = FrameIdTables.crossRightIds;
                                switch (bgColor2) {
                                    case 0:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle1Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle1Frame4);
                                        break;
                                    case 1:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle1Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle1Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle1Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle1Frame4);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 2:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle2Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle2Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle2Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle2Frame4);
                                        break;
                                    case 3:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle3Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle3Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle3Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle3Frame4);
                                        break;
                                    case 4:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle4Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle4Frame4);
                                        break;
                                    case 5:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle4Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle4Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle4Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle4Frame4);
                                        bundle.putBoolean("flip", true);
                                        bundle.putBoolean("flip_vertical", true);
                                        break;
                                    case 6:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle5Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle5Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle5Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle5Frame4);
                                        break;
                                    case 7:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle6Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle6Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle6Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle6Frame4);
                                        break;
                                    case 8:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle7Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle7Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle7Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle7Frame4);
                                        break;
                                    case 9:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle8Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle8Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle8Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle8Frame4);
                                        break;
                                    case 10:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle9Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle9Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle9Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle9Frame4);
                                        break;
                                    case 11:
                                        collageView = new FourFrameFragment();
                                        bundle.putInt("layout", LayoutIds2.crossFourFrameLayout);
                                        bundle.putInt("frame1", ResourceIds.crossFourStyle10Frame1);
                                        bundle.putInt("frame2", ResourceIds.crossFourStyle10Frame2);
                                        bundle.putInt("frame3", ResourceIds.crossFourStyle10Frame3);
                                        bundle.putInt("frame4", ResourceIds.crossFourStyle10Frame4);
                                        break;
                                }
                                // The tag is "44f" plus the one-based style; bgColor2 = 11 gives
                                // "44f12".
                                fTag = "44f" + (bgColor2 + 1);
                                break;
                        }
                        break;
                    case SHAPE:
                        temp = FrameIdTables.allFrameIds;
                        // A new ShapeCollageView is built only on first show. On replace,
                        // collageView stays the fragment already on screen and takes the new
                        // arguments below. "image_position" carries bgColor2.
                        bundle.putInt("image_position", bgColor2);
                        if (!replace) {
                            collageView = new ShapeCollageView();
                            // Arguments are set here and again after the common keys are added,
                            // both times with the same Bundle object.
                            collageView.setArguments(bundle);
                        }
                        break;
                }
            }
            // The filter object is fetched here, before the UI-thread task runs. If this already
            // runs on the UI thread, runOnUiThread applies it at once; otherwise the task is
            // queued.
            if (replace && shapeMode == AppHelper.CollageType.SHAPE) {
                ColorMatrixColorFilter filter = filterCollection.getCurrentFilter();
                runOnUiThread(() -> applyColorFilter(filter));
            }
            // collageView is null here only when no earlier call set it and no branch above built
            // one.
            if (collageView == null)
                return;
            // These keys are added for every type and overwrite any keys of the same name that
            // came with the intent extras.
            bundle.putBoolean("isReplace", replace);
            // blurCached goes under "square_blur". frameColor and backgroundId stay -1 until
            // something assigns them, and -1 is passed through as is.
            bundle.putBoolean("square_blur", blurCached);
            bundle.putInt("color", frameColor);
            bundle.putInt("bg", backgroundId);
            bundle.putInt("margin", bgColor);
            // This must come before the transaction, because the fragment reads its arguments once
            // it is attached.
            collageView.setArguments(bundle);
            // Replace removes every fragment in collageContainer; add leaves existing ones in
            // place.
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            try {
                if (replace)
                    fragmentTransaction.replace(ViewIds.collageContainer, collageView, fTag);
                else
                    fragmentTransaction.add(ViewIds.collageContainer, collageView, fTag);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The commit sits in finally, so it runs even if add or replace threw.
                // commitAllowingStateLoss avoids the exception a plain commit raises after the
                // activity has saved its state, but the change can then be lost if the activity is
                // recreated.
                fragmentTransaction.commitAllowingStateLoss();
            }
            // Only non-shape types run this second transaction. Commits are only scheduled, so
            // this lookup runs before the transaction above has executed and sees only fragments
            // the manager already holds under that tag.
            Fragment shownFragment = collageView;
            if (shownFragment != null && shapeMode != AppHelper.CollageType.SHAPE) {
                String tag = shownFragment.getTag();
                FragmentTransaction ft = fm.beginTransaction();
                try {
                    Fragment fragment = fm.findFragmentByTag(tag);
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ft.commitAllowingStateLoss();
                    // This runs even when nothing was found or the lookup threw. It is
                    // asynchronous too, and does nothing when the back stack is empty.
                    fm.popBackStack();
                }
            }
            // These are plain fields on the fragment instance, not arguments, so a fragment the
            // framework recreates from saved state does not get them back. They are set while the
            // transactions above are still only queued.
            collageView.layoutMode = shapeMode;
            collageView.frameCount = frameCountType;
            // This is only a hint to the runtime; nothing here depends on a collection happening.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int DEFAULT_BG_COLOR = 0xFFFFFFFF;
    private int filterTarget;

    private int[] characterIds;

    /**
     * Loads the touched frame's adjustments into the four seek bars. Frames 1 to 8 map to
     * curvedViewOne through curvedViewEight, and any other index only updates selectedFrame. Stored
     * values are multiplied by 10 for the bars, so a brightness of 0.5 shows as 5. A failure for
     * one frame is logged, and the method carries on.
     */
    @Override
    public void onFrameTouched(int frameIndex) {
        selectedFrame = frameIndex;
        switch (frameIndex) {
            case 1:
                try {
                    refreshFilterType(collageView.curvedViewOne);
                    brightnessBar.setValue(collageView.curvedViewOne.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewOne.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewOne.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewOne.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    refreshFilterType(collageView.curvedViewTwo);
                    brightnessBar.setValue(collageView.curvedViewTwo.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewTwo.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewTwo.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewTwo.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    refreshFilterType(collageView.curvedViewThree);
                    brightnessBar.setValue(collageView.curvedViewThree.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewThree.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewThree.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewThree.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                try {
                    refreshFilterType(collageView.curvedViewFour);
                    brightnessBar.setValue(collageView.curvedViewFour.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewFour.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewFour.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewFour.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                try {
                    refreshFilterType(collageView.curvedViewFive);
                    brightnessBar.setValue(collageView.curvedViewFive.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewFive.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewFive.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewFive.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 6:
                try {
                    refreshFilterType(collageView.curvedViewSix);
                    brightnessBar.setValue(collageView.curvedViewSix.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewSix.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewSix.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewSix.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 7:
                try {
                    refreshFilterType(collageView.curvedViewSeven);
                    brightnessBar.setValue(collageView.curvedViewSeven.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewSeven.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewSeven.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewSeven.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 8:
                try {
                    refreshFilterType(collageView.curvedViewEight);
                    brightnessBar.setValue(collageView.curvedViewEight.getBright() * 10.0f);
                    contrastBar.setValue(collageView.curvedViewEight.getContrast() * 10.0f);
                    saturationBar.setValue(collageView.curvedViewEight.getSaturation() * 10.0f);
                    hueBar.setValue(collageView.curvedViewEight.getHue() * 10.0f);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        // These run for every index, including indices with no matching frame.
        unlockAndClearEdit();
        restorePage();
    }

    // Stack blur of a down-scaled copy of the source bitmap.
    public Bitmap blurBitmap(Bitmap source, float scale, int radius) {
        // Below radius 1 the caller gets back the very bitmap it passed in, neither scaled nor
        // copied.
        if (radius < 1)
            return source;

        // The result has the scaled size, not the source size. At scale 0.3, a 1000x800 source
        // gives a 300x240 result.
        Bitmap shrunk = Bitmap.createScaledBitmap(source, Math.round((float) source.getWidth() * scale), Math.round((float) source.getHeight() * scale), false);
        // The copy is requested mutable because setPixels at the end writes into it.
        Bitmap bmOut = shrunk.copy(shrunk.getConfig(), true);
        int w = bmOut.getWidth();
        int h = bmOut.getHeight();
        int pixelCount = w * h;
        int[] pix = new int[pixelCount];
        bmOut.getPixels(pix, 0, w, 0, 0, w, h);
        int xMax = w - 1;
        int yMax = h - 1;
        int windowSize = radius + radius + 1;
        int[] accumR = new int[pixelCount];
        int[] accumG = new int[pixelCount];
        int[] accumB = new int[pixelCount];
        int[] col = new int[Math.max(w, h)];
        // divSize becomes (radius + 1)^2, the total of the triangular weights radius + 1 - |i|.
        // For radius 2 the weights are 1, 2, 3, 2, 1 and sum to 9.
        int divSize = (windowSize + 1) >> 1;
        divSize *= divSize;
        // dv maps a weighted channel sum straight to its average. The largest sum is 255 *
        // divSize, which stays below the table length divSize * 256 (2304 entries for radius 2).
        // The table grows with the square of the radius.
        int[] dv = new int[divSize * 256];
        for (int i = 0; i < divSize * 256; i++)
            dv[i] = (i / divSize);
        // colorBuf is a ring of windowSize entries with the channels now inside the window. Both
        // passes reuse it.
        int[][] colorBuf = new int[windowSize][3];
        int idx = 0;
        int radiusPlusOne = radius + 1;
        int rowIndex = 0;
        for (int y = 0; y < h; y++) {
            int sumR = 0, sumG = 0, sumB = 0;
            int outSumR = 0, outSumG = 0, outSumB = 0;
            int inSumR = 0, inSumG = 0, inSumB = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices are clamped to the row, so positions past the left or right edge repeat
                // the edge pixel.
                int cIdx = idx + Math.min(xMax, Math.max(i, 0));
                int[] bufEntry = colorBuf[i + radius];
                bufEntry[0] = (pix[cIdx] & 0xff0000) >> 16;
                bufEntry[1] = (pix[cIdx] & 0x00ff00) >> 8;
                bufEntry[2] = (pix[cIdx] & 0x0000ff);
                int weight = radiusPlusOne - Math.abs(i);
                sumR += bufEntry[0] * weight;
                sumG += bufEntry[1] * weight;
                sumB += bufEntry[2] * weight;
                // outSum holds the left half of the window including the centre, and inSum holds
                // the right half. Each step subtracts outSum and adds inSum, which slides the
                // triangle one pixel without summing the whole window again.
                if (i > 0) {
                    inSumR += bufEntry[0];
                    inSumG += bufEntry[1];
                    inSumB += bufEntry[2];
                } else {
                    outSumR += bufEntry[0];
                    outSumG += bufEntry[1];
                    outSumB += bufEntry[2];
                }
            }
            int stackPos = radius;
            for (int px = 0; px < w; px++) {
                accumR[idx] = dv[sumR];
                accumG[idx] = dv[sumG];
                accumB[idx] = dv[sumB];
                sumR -= outSumR;
                sumG -= outSumG;
                sumB -= outSumB;
                // This ring slot holds the pixel leaving on the left. It is then overwritten by
                // the pixel entering on the right.
                int stackStart = (stackPos - radius + windowSize) % windowSize;
                int[] bufEntry = colorBuf[stackStart];
                outSumR -= bufEntry[0];
                outSumG -= bufEntry[1];
                outSumB -= bufEntry[2];
                // The clamped right-hand offsets are the same for every row. They are filled in
                // during the first row and read back for all later rows.
                if (y == 0)
                    col[px] = Math.min(px + radius + 1, xMax);
                int cIdx = rowIndex + col[px];
                bufEntry[0] = (pix[cIdx] & 0xff0000) >> 16;
                bufEntry[1] = (pix[cIdx] & 0x00ff00) >> 8;
                bufEntry[2] = (pix[cIdx] & 0x0000ff);
                inSumR += bufEntry[0];
                inSumG += bufEntry[1];
                inSumB += bufEntry[2];
                sumR += inSumR;
                sumG += inSumG;
                sumB += inSumB;
                stackPos = (stackPos + 1) % windowSize;
                bufEntry = colorBuf[stackPos % windowSize];
                outSumR += bufEntry[0];
                outSumG += bufEntry[1];
                outSumB += bufEntry[2];
                inSumR -= bufEntry[0];
                inSumG -= bufEntry[1];
                inSumB -= bufEntry[2];
                idx++;
            }
            rowIndex += w;
        }
        // The vertical pass reads the horizontal results from the accum arrays and writes the
        // final pixels into pix.
        for (int colStart = 0; colStart < w; colStart++) {
            int sumR = 0, sumG = 0, sumB = 0;
            int outSumR = 0, outSumG = 0, outSumB = 0;
            int inSumR = 0, inSumG = 0, inSumB = 0;
            // rowIdx starts above the image, and Math.max(0, rowIdx) below clamps those rows to
            // the top row.
            int rowIdx = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                int innerIdx = Math.max(0, rowIdx) + colStart;
                int[] bufEntry = colorBuf[i + radius];
                bufEntry[0] = accumR[innerIdx];
                bufEntry[1] = accumG[innerIdx];
                bufEntry[2] = accumB[innerIdx];
                int weight = radiusPlusOne - Math.abs(i);
                sumR += accumR[innerIdx] * weight;
                sumG += accumG[innerIdx] * weight;
                sumB += accumB[innerIdx] * weight;
                if (i > 0) {
                    inSumR += bufEntry[0];
                    inSumG += bufEntry[1];
                    inSumB += bufEntry[2];
                } else {
                    outSumR += bufEntry[0];
                    outSumG += bufEntry[1];
                    outSumB += bufEntry[2];
                }
                if (i < yMax)
                    rowIdx += w;
            }
            int edgeIdx = colStart;
            int stackPos = radius;
            for (int py = 0; py < h; py++) {
                // Alpha is kept from the original pixel, and only the colour channels are blurred.
                pix[edgeIdx] = (0xff000000 & pix[edgeIdx]) | (dv[sumR] << 16) | (dv[sumG] << 8) | dv[sumB];
                sumR -= outSumR;
                sumG -= outSumG;
                sumB -= outSumB;
                int stackStart = (stackPos - radius + windowSize) % windowSize;
                int[] bufEntry = colorBuf[stackStart];
                outSumR -= bufEntry[0];
                outSumG -= bufEntry[1];
                outSumB -= bufEntry[2];
                // This uses the same caching as the horizontal pass, but stores row offsets
                // already multiplied by w. col is sized max(w, h) so it fits either pass.
                if (colStart == 0)
                    col[py] = Math.min(py + radiusPlusOne, yMax) * w;
                int innerIdx = col[py] + colStart;
                bufEntry[0] = accumR[innerIdx];
                bufEntry[1] = accumG[innerIdx];
                bufEntry[2] = accumB[innerIdx];
                inSumR += bufEntry[0];
                inSumG += bufEntry[1];
                inSumB += bufEntry[2];
                sumR += inSumR;
                sumG += inSumG;
                sumB += inSumB;
                stackPos = (stackPos + 1) % windowSize;
                bufEntry = colorBuf[stackPos];
                outSumR += bufEntry[0];
                outSumG += bufEntry[1];
                outSumB += bufEntry[2];
                inSumR -= bufEntry[0];
                inSumG -= bufEntry[1];
                inSumB -= bufEntry[2];
                edgeIdx += w;
            }
        }
        bmOut.setPixels(pix, 0, w, 0, 0, w, h);
        return bmOut;
    }

    /**
     * Adds animalStickerIds[colorIndex] as a sticker. selectedFontPos is set before the lookup, so
     * an out-of-range index still changes it, and the exception is only logged.
     */
    public void onAnimalItemSelected(int colorIndex) {
        try {
            selectedFontPos = colorIndex;
            addSticker(animalStickerIds[colorIndex]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. Returns null when the
     * view is null or when creating or drawing fails, for example while the view has zero width or
     * height.
     */
    public Bitmap captureView(View view) {
        unlockAndClearEdit();
        Bitmap bitmap = null;

        if (view != null) {
            try {
                try {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError ex) {
                    // On out-of-memory, a GC is requested and createBitmapFromView is tried
                    // instead. A null result from it makes the drawing step fail, so null is
                    // returned.
                    System.gc();
                    bitmap = createBitmapFromView(view);
                    ex.printStackTrace();
                }

                Canvas c = new Canvas(bitmap);
                view.draw(c);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        System.gc();
        return bitmap;
    }

    /**
     * Back never reaches super, so leaving the activity is decided by hideCurrentPage.
     */
    @Override
    public void onBackPressed() {
        hideCurrentPage();
    }

    /**
     * Item 0 means the blurred photo background when blurChanged is set, and the plain colour
     * otherwise. Item n above 0 uses backgroundResIds[n - 1]. Shape collages go through
     * ShapeCollageView, while the others draw on previewImage.
     */
    public void applyBackgroundItem(int itemIndex) {
        try {
            unlockAndClearEdit();
            if (itemIndex == 0) {
                if (blurChanged)
                    blurCached = true;
                else
                    blurCached = false;

                // In SHAPE mode collageView must be a ShapeCollageView, or the casts below throw
                // and the whole call is only logged.
                if (shapeMode == CollageType.SHAPE) {
                    if (blurCached) {
                        ColorMatrixColorFilter colorFilter = filterCollection.getCurrentFilter();
                        // Blurs a 0.3-scale copy of the current filter bitmap. With blurRadius
                        // below 1, the unblurred bitmap is used as it is.
                        Bitmap processed = blurBitmap(filterCollection.getCurrentBitmap(), 0.3f, blurRadius);
                        ((ShapeCollageView) collageView).setBlurredBackground(processed, colorFilter);
                    } else {
                        // This local shadows the field, so it re-applies the view's own current
                        // colour rather than frameColor.
                        int frameColor = ((ShapeCollageView) collageView).getBgColor();
                        ((ShapeCollageView) collageView).setBgColor(frameColor);
                    }
                } else {
                    if (blurCached) {
                        ColorMatrixColorFilter colorFilter = filterCollection.getCurrentFilter();
                        Bitmap processed = blurBitmap(filterCollection.getCurrentBitmap(), 0.3f, blurRadius);
                        collageView.previewImage.setImageBitmap(processed);
                        if (colorFilter != null)
                            collageView.previewImage.setColorFilter(colorFilter);
                        else
                            collageView.previewImage.clearColorFilter();
                    } else {
                        // A value of -1 records that no background resource is set.
                        backgroundId = -1;
                        collageView.previewImage.setImageBitmap(null);
                        collageView.previewImage.setBackgroundColor(frameColor);
                    }
                }
            } else if (shapeMode == CollageType.SHAPE) {
                ((ShapeCollageView) collageView).setBgResource(backgroundResIds[itemIndex - 1]);
                blurCached = false;
            } else {
                try {
                    // backgroundId is assigned before the resource loads, so it holds the id even when
                    // the load runs out of memory and the fallback below is used.
                    backgroundId = backgroundResIds[itemIndex - 1];
                    collageView.previewImage.setImageBitmap(null);
                    collageView.previewImage.setBackgroundResource(backgroundResIds[itemIndex - 1]);
                    blurCached = false;
                } catch (OutOfMemoryError ex) {
                    // On out-of-memory the resource is decoded as a bitmap instead. If that
                    // returns null, blurCached keeps its previous value.
                    Bitmap decoded = decodeSampledResource(1, backgroundResIds[itemIndex - 1]);
                    if (decoded != null) {
                        collageView.previewImage.setImageBitmap(decoded);
                        blurCached = false;
                    }
                    ex.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            collageView.previewImage.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies a pending set of adjustments to a frame once and then drops it. Each of the eight
     * CategoryAdapter fields belongs to one frame, from animalHelper for frame 1 to blurHelper for
     * frame 8. Each field is set to null after use, so a second call for the same frame does
     * nothing. If a setter throws, the field is not cleared and is applied again on the next call.
     */
    @Override
    public void markFrameReplaced(int frameIndex) {
        switch (frameIndex) {
            case 1:
                try {
                    if (animalHelper != null) {
                        collageView.curvedViewOne.setBright(animalHelper.getBright());
                        collageView.curvedViewOne.setContrast(animalHelper.getContrast());
                        collageView.curvedViewOne.setSaturation(animalHelper.getSaturation());
                        collageView.curvedViewOne.setHue(animalHelper.getHue());
                        animalHelper = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (frame2Filter != null) {
                        collageView.curvedViewTwo.setBright(frame2Filter.getBright());
                        collageView.curvedViewTwo.setContrast(frame2Filter.getContrast());
                        collageView.curvedViewTwo.setSaturation(frame2Filter.getSaturation());
                        collageView.curvedViewTwo.setHue(frame2Filter.getHue());
                        frame2Filter = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    if (birthdayHelper != null) {
                        collageView.curvedViewThree.setBright(birthdayHelper.getBright());
                        collageView.curvedViewThree.setContrast(birthdayHelper.getContrast());
                        collageView.curvedViewThree.setSaturation(birthdayHelper.getSaturation());
                        collageView.curvedViewThree.setHue(birthdayHelper.getHue());
                        birthdayHelper = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                try {
                    if (frame4Filter != null) {
                        collageView.curvedViewFour.setBright(frame4Filter.getBright());
                        collageView.curvedViewFour.setContrast(frame4Filter.getContrast());
                        collageView.curvedViewFour.setSaturation(frame4Filter.getSaturation());
                        collageView.curvedViewFour.setHue(frame4Filter.getHue());
                        frame4Filter = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                try {
                    if (firstLayer != null) {
                        collageView.curvedViewFive.setBright(firstLayer.getBright());
                        collageView.curvedViewFive.setContrast(firstLayer.getContrast());
                        collageView.curvedViewFive.setSaturation(firstLayer.getSaturation());
                        collageView.curvedViewFive.setHue(firstLayer.getHue());
                        firstLayer = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 6:
                try {
                    if (frame6Filter != null) {
                        collageView.curvedViewSix.setBright(frame6Filter.getBright());
                        collageView.curvedViewSix.setContrast(frame6Filter.getContrast());
                        collageView.curvedViewSix.setSaturation(frame6Filter.getSaturation());
                        collageView.curvedViewSix.setHue(frame6Filter.getHue());
                        frame6Filter = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 7:
                try {
                    if (bgHelper != null) {
                        collageView.curvedViewSeven.setBright(bgHelper.getBright());
                        collageView.curvedViewSeven.setContrast(bgHelper.getContrast());
                        collageView.curvedViewSeven.setSaturation(bgHelper.getSaturation());
                        collageView.curvedViewSeven.setHue(bgHelper.getHue());
                        bgHelper = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 8:
                try {
                    if (blurHelper != null) {
                        collageView.curvedViewEight.setBright(blurHelper.getBright());
                        collageView.curvedViewEight.setContrast(blurHelper.getContrast());
                        collageView.curvedViewEight.setSaturation(blurHelper.getSaturation());
                        collageView.curvedViewEight.setHue(blurHelper.getHue());
                        blurHelper = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Adds birdStickerIds[colorIndex] as a sticker. selectedFontPos is set before the lookup, so
     * an out-of-range index still changes it, and the exception is only logged.
     */
    public void onBirdItemSelected(int colorIndex) {
        try {
            selectedFontPos = colorIndex;
            addSticker(birdStickerIds[colorIndex]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Valid only when collageView is a ShapeCollageView. filterTarget chooses which frame receives
     * the filter.
     */
    private void applyColorFilter(ColorMatrixColorFilter colorFilter) {
        ((ShapeCollageView) collageView).setFrameColorFilter(filterTarget, colorFilter);
    }

    private void resetItemListPosition() {
        frameList.scrollToPosition(0);
    }

    // Action id 6 is IME_ACTION_DONE: treat it as a tap on the button.
    private static boolean handleEditorAction(ImageView button, TextView textView, int actionId, KeyEvent event) {
        if (actionId == 6) {
            button.performClick();
        }
        // Returning false leaves the action to the default editor handling as well.
        return false;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // No action needed on animation end.
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
        // No action needed on animation repeat.
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // No action needed on animation start.
    }

    /**
     * The gesture callbacks all return false, so no gesture is consumed here.
     */
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
        // No long press action.
    }

    @Override
    public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
        // No press-show action.
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
        // No touch-down action needed for seek bars.
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
    }
    private int[] colorIds;
    private FilterAdapter filterAdapter;

    /**
     * Loads the thumbnails for the current frame count off the UI thread, then shows them in a
     * horizontal strip.
     */
    private class LoadFrameTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before loading, so bitmaps from an earlier run never add
            // to this load.
            bitmapList.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Each frame count runs its own loader to fill bitmapList. A null frameCountType
                // throws inside the switch and is caught, so the list stays empty and
                // onPostExecute changes nothing.
                switch (frameCountType) {
                    case FOUR_FRAMES:
                        cacheBitmapE();
                        break;
                    case FIVE_FRAMES:
                        cachePhoto5();
                        break;
                    case EIGHT_FRAMES:
                        cachePhoto8();
                        break;
                    case SEVEN_FRAMES:
                        addOverlayBitmap();
                        break;
                    case SIX_FRAMES:
                        addPrimaryBitmap();
                        break;
                    case TWO_FRAMES:
                        addCroppedBitmap();
                        break;
                    case THREE_FRAMES:
                        addSecondaryBitmap();
                        break;
                    case SINGLE_FRAMES:
                        addSourceBitmap();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            try {
                // On an empty list the strip keeps its previous layout manager and adapter.
                if (bitmapList.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(PhotoCollageEditActivity.this, RecyclerView.HORIZONTAL, false);
                    frameList.setLayoutManager(layoutManager);
                    RecyclerView.ItemAnimator itemAnimator = frameList.getItemAnimator();
                    // A missing animator or one that is not a SimpleItemAnimator throws here and
                    // is caught below. Turning off change animations stops the cross-fade when an
                    // item is rebound.
                    Objects.requireNonNull(itemAnimator);
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                    filterCollection = new BitmapStripAdapter(PhotoCollageEditActivity.this, bitmapList);
                    frameList.setAdapter(filterCollection);
                    // The list is cleared only after it has been handed to the strip adapter.
                    bitmapList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the filter thumbnail adapter in the background and attaches it on the UI thread.
     */
    private class LoadFiltersTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The adapter is filled off the UI thread and only attached to filterList in
                // onPostExecute, which runs on the UI thread.
                filterAdapter = new FilterAdapter(PhotoCollageEditActivity.this);
                filterAdapter.setListener(PhotoCollageEditActivity.this);
                // There are 21 entries, added in this order: Normal first, then Filter1 to
                // Filter20.
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Normal, ResourceIds.thumbNormal));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter1, ResourceIds.thumbFilter1));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter2, ResourceIds.thumbFilter2));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter3, ResourceIds.thumbFilter3));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter4, ResourceIds.thumbFilter4));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter5, ResourceIds.thumbFilter5));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter6, ResourceIds.thumbFilter6));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter7, ResourceIds.thumbFilter7));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter8, ResourceIds.thumbFilter8));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter9, ResourceIds.thumbFilter9));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter10, ResourceIds.thumbFilter10));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter11, ResourceIds.thumbFilter11));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter12, ResourceIds.thumbFilter12));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter13, ResourceIds.thumbFilter13));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter14, ResourceIds.thumbFilter14));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter15, ResourceIds.thumbFilter15));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter16, ResourceIds.thumbFilter16));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter17, ResourceIds.thumbFilter17));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter18, ResourceIds.thumbFilter18));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter19, ResourceIds.thumbFilter19));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter20, ResourceIds.thumbFilter20));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            try {
                filterList.setAdapter(filterAdapter);
                new LinearSnapHelper().attachToRecyclerView(filterList);
            } catch (IllegalStateException illegalStateException) {
                illegalStateException.printStackTrace();
            }
        }
    }

    /**
     * Shows the loading dialog while the layout fragment is prepared, then hides it.
     */
    private class ProcessingTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            try {
                // The dialog is shown only when it exists and is not already visible, so repeated
                // runs never call show twice. Dismissal below follows the same rule.
                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                runOnUiThread(() -> showLayoutFragment(true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Lists the asset fonts. Tapping a row applies that font to the preview and the current text
     * sticker.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        private Context context;

        FontAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row gets its layout params.
            View view = LayoutInflater.from(context).inflate(LayoutIds.itemFont, parent, false);
            return new FontViewHolder(view);
        }

        public void onBindViewHolder(FontViewHolder holder, int position) {
            try {
                // Each row's font is loaded from assets on every bind. A missing file or an index
                // outside fontFiles is caught, and the row keeps its default typeface.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[holder.getAdapterPosition()]);
                holder.fontNameView.setTypeface(typeface);
                holder.itemRoot.setOnClickListener(v -> {
                    // Store the new choice first; notifyDataSetChanged then rebinds every row, so
                    // only the row matching fontIndex shows the checked icon.
                    fontIndex = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);
                    textPreview.setTypeface(typeface1);
                    // The Handler is created inside the click callback, so the delayed resize runs
                    // on the main thread.
                    final Handler handler = new Handler();
                    // Wait for the preview to re-measure with the new typeface before resizing the sticker
                    handler.postDelayed(() -> {
                        filterModel.setFontIndex(fontIndex);
                        textSticker.setTypeface(typeface1);
                        // The sticker is made wider than the measured preview by a twentieth of
                        // the screen width, for example 54 px extra on a 1080 px wide display. Its
                        // height matches the preview exactly.
                        textSticker.setSize(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20, textPreview.getMeasuredHeight());
                        textSticker.resizeText();
                        adHelper.invalidate();
                    }, 100);
                });
                // Both branches set the icon because holders are recycled; dropping either one
                // would leave a stale check mark on a reused row.
                if (fontIndex == holder.getAdapterPosition()) {
                    holder.checkIcon.setImageResource(ResourceIds.iconChecked);
                } else {
                    holder.checkIcon.setImageResource(ResourceIds.iconUnchecked);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // fontFiles must be set before this adapter is attached, since this call is not
            // guarded.
            return fontFiles.length;
        }

        class FontViewHolder extends RecyclerView.ViewHolder {
            private View itemRoot;
            private TextView fontNameView;
            private ImageView checkIcon;

            FontViewHolder(View itemView) {
                super(itemView);
                itemRoot = itemView.findViewById(ViewIds.fontItemRoot);
                fontNameView = itemView.findViewById(ViewIds.fontName);
                checkIcon = itemView.findViewById(ViewIds.fontCheck);
            }
        }
    }
}
