package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import effects.CategoryAdapter;
import effects.ColorPickerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import app.res.AttrIds;
import app.res.FrameSettings;
import app.res.LayoutIds2;
import app.res.LoadingDialog;
import app.res.ResourceIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.collage.adapter.BitmapStripAdapter;
import app.collage.adapter.CollageStickerAdapter;

import app.frame.FrameFragment;
import collage.fragment.CollageFragment;

import base.BaseActivity;
import shape.ShapeCollageView;

import java.util.Objects;

import sticker.StickerView;
import sticker.TextSticker;

/**
 * Editing screen for a photo collage. It hosts the collage view, a sticker layer, a text dialog
 * and the bottom tool panels. It also acts as the listener for its own clicks, seek bars,
 * animations, gestures, text keys, frame callbacks, colour picks and filter picks.
 */
public class PhotoCollageEditActivity
        extends BaseActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener, GestureDetector.OnGestureListener,
        EditTextNames.EditTextListener, CollageFragment.FrameCallback,
        ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {

    private ImageView rightImageView;
    private LinearLayout colorPanel;
    private ImageView zoomUpImageView;
    private LinearLayout framePanel;
    private ImageView zoomDownImageView;
    private LinearLayout bottomPanel;
    private ImageView subtractImageView;
    private RelativeLayout opacityPanel;
    private ImageView addImageView;
    private AppCompatImageView alignLeftButton;
    private LoadingDialog loadingDialog;
    private AppCompatImageView alignCenterButton;
    private int selectedFrame;
    private AppCompatImageView alignRightButton;
    private Animation slideInAnim;
    private AppCompatImageView confirmButton;
    private Animation fadeOutAnimation;
    private CardView previewCard;
    private Animation fadeAnim;
    private boolean isEditingText;
    private boolean textChanged;
    private Dialog textDialog;
    private LinearLayout sizeLayout;
    private int screenHeight;
    private RecyclerView stickerList;
    private int screenWidth;
    private RelativeLayout loadingOverlay;
    private RelativeLayout collageContainer;
    private CollageFragment collageView;
    private ImageView editImageView;
    private ImageButton closeButton;
    private ImageView sizeIcon;
    private AppHelper.CollageType collageType;
    private EditTextNames textInput;
    private ImageView backIcon;
    private AppHelper.FrameCount frameCount;
    private RelativeLayout focusRoot;
    private ImageView framesIcon;
    private int imagePosition;
    private StickerView stickerView;
    private ImageView overlayIcon;
    private RecyclerView bgList;
    private TextSticker textSticker;
    private ImageView colorEffectsIcon;
    private FrameSettings textStyle;
    private ImageView bgIcon;
    private TwoLineSeekBar brightnessBar;
    private ImageView blurIcon;
    private TwoLineSeekBar contrastBar;
    private ImageView effectIcon;
    private TwoLineSeekBar saturationBar;
    private HorizontalScrollView homeScroll;
    private TwoLineSeekBar hueBar;
    private Animation slideUpAnimation;
    private Animation fadeOutAnim;
    private View contrastDivider;
    private View backView;
    private LinearLayout actionBar;
    private TextView shadowTextView;
    private TextView brightnessValue;
    private RelativeLayout canvasHolder;
    private TextView contrastValue;
    private TextView saturationValue;
    private ColorPickerSeekBar textColorPicker;
    private TextView hueValue;
    private ColorPickerSeekBar shadowColorPicker;
    private RecyclerView effectList;
    private DiscreteSeekBar shadowSeekBar;
    private RelativeLayout colorEffectsPanel;
    private RecyclerView blurList;
    private ConstraintLayout blurPanel;
    private RecyclerView overlayList;
    private RecyclerView characterList;
    private RecyclerView smileyList;
    private RecyclerView birdList;
    private RecyclerView loveList;
    private CategoryAdapter blurHelper;
    private RecyclerView spectsList;
    private CategoryAdapter bgHelper;
    private RecyclerView tattooList;
    private boolean blurCached;
    private RecyclerView animalList;
    private boolean blurChanged;
    private BitmapStripAdapter filterStrip;
    private RecyclerView birthdayList;
    private RecyclerView framesList;
    private HorizontalScrollView bottomScroll;
    private Animation fadeAnimation;
    private ImageView upImageView;
    private ImageView downImageView;
    private ImageView leftImageView;
    private RelativeLayout bottomBar;
    private int selectedColorIndex = -1;
    private final int[] backgroundIds;
    private int[] textureIds;
    private final int[] overlayIds;
    private int[] patternIds;
    private int[] animalStickerIds;
    private int[] birdStickerIds;
    private int[] birthdayStickerIds;
    private int[] characterStickerIds;
    private int[] loveStickerIds;
    private int[] smileyStickerIds;
    private int[] spectsStickerIds;
    private int[] tattooStickerIds;
    private final int[] colorValues;
    private int[] gradientIds;
    private int[] shapeIds;
    private int[] fontIds;
    private int blurRadius;
    private PageType currentPage;
    private PageType previousPage;
    private int[] frameIds;
    private int frameMargin;
    private float shadowOffset;
    private int textColorAlpha;
    private int shadowColorAlpha;
    private int textColor;
    private int shadowColor;

    /**
     * Pages of the bottom tool area. currentPage holds the one on screen and starts at homePage,
     * and previousPage holds an earlier one.
     */
    private enum PageType {
        homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, textPage,
        colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage,
        tattooPage, bgPage, blurPage, birdPage, characterPage
    }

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
            sizeLayout = this.findViewById(ViewIds.viewM3);
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

            // Screen size is captured once, at creation.
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
            closeButton = this.findViewById(ViewIds.viewV0);
            LinearLayout llFreestyle = this.findViewById(ViewIds.viewK3);
            // overlay list
            overlayList = this.findViewById(ViewIds.viewI2);
            // Every list in this screen scrolls horizontally and is not reversed.
            overlayList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            overlayList.setAdapter(new CollageStickerAdapter(PhotoCollageEditActivity.this, overlayIds, AppHelper.ItemType.OVERLAYS));
            // background list
            bgList = this.findViewById(ViewIds.viewE);
            bgList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            bgList.setAdapter(new CollageStickerAdapter(PhotoCollageEditActivity.this, backgroundIds, AppHelper.ItemType.BACKGROUND));
            homeScroll = this.findViewById(ViewIds.viewP1);
            bottomScroll = this.findViewById(ViewIds.viewf4);
            loadingOverlay = this.findViewById(ViewIds.viewx2);
            collageContainer = this.findViewById(ViewIds.viewc0);
            backIcon = this.findViewById(ViewIds.viewC);
            sizeIcon = this.findViewById(ViewIds.viewD);
            framesIcon = this.findViewById(ViewIds.viewq0);
            overlayIcon = this.findViewById(ViewIds.viewu1);
            effectIcon = this.findViewById(ViewIds.viewo4);
            colorEffectsIcon = this.findViewById(ViewIds.views0);
            bgIcon = this.findViewById(ViewIds.viewA);
            blurIcon = this.findViewById(ViewIds.viewQ);
            canvasHolder = this.findViewById(ViewIds.vieww4);
            stickerView = new StickerView(this);
            // Unlocked so stickers can be moved and edited from the start.
            stickerView.setLocked(false);
            // -1 is MATCH_PARENT for both sides, so the sticker layer covers the whole canvas
            // holder and stickers can sit anywhere over the collage.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            stickerView.setLayoutParams(params);
            canvasHolder.addView(stickerView);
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
            shadowTextView = this.findViewById(ViewIds.viewX2);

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
            blurList = this.findViewById(ViewIds.viewT);
            blurPanel = this.findViewById(ViewIds.viewS);
            framesList = this.findViewById(ViewIds.viewz1);
            framesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            effectList = this.findViewById(ViewIds.viewi1);
            LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            effectList.setLayoutManager(effectLayoutManager);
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
            imagePosition = extras.getInt("key_image_pos", 0);
            try {
                // A missing or wrongly typed extra leaves collageType null, and the exception is
                // only logged. A null type fails every SHAPE and CROSS check below, so the editor
                // falls back to the non-shape behaviour.
                collageType = (AppHelper.CollageType) extras.getSerializable("key_frame_type");
                if (collageType == AppHelper.CollageType.SHAPE) {
                    tvTitle.setText(getString(StringIds.stringg0));
                    framesIcon.setImageResource(ResourceIds.resIdP4);
                    framesIcon.setContentDescription(getString(StringIds.stringg0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // frameCount may stay null here. Each colour slider then throws in its switch and
                // leaves all frames unchanged.
                frameCount = (AppHelper.FrameCount) extras.getSerializable("no_of_frames");
            } catch (Exception e) {
                e.printStackTrace();
            }

            new LoadFramesTask().execute(new String[0]);

            showLayoutFragment(false);
            // The frames list is built from frameIds as it stands at this moment in onCreate.
            CollageStickerAdapter framesAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, frameIds, AppHelper.ItemType.FRAMES);
            // Highlights the frame matching the position passed in by the caller.
            framesAdapter.setSelectedPosition(imagePosition);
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
                        // When frameCount is null, for example when the "no_of_frames" extra was
                        // missing or of the wrong type, this switch throws NullPointerException.
                        // The catch below absorbs it, so the label above still updates but no
                        // frame changes.
                        switch (frameCount) {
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
            // and the raw value is divided by 10. A null frameCount throws inside the switch and
            // is swallowed after the label is set.
            contrastBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                @Override
                public void onSeekChanged(float i, float i2) {
                    try {
                        // Float division keeps fractions for setContrast. Only the label is
                        // truncated, so 123 becomes 12.3 on the view and "12" on screen.
                        float contrast = i / 10;
                        contrastValue.setText(Integer.toString((int) contrast));
                        switch (frameCount) {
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
                        switch (frameCount) {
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
                        switch (frameCount) {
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
                        // screenWidth. On a 1080 px wide screen, the container becomes 1080×1080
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

            colorBG.setOnClickListener(this::onResetClick);

            editImageView = this.findViewById(ViewIds.viewc1);

            closeButton.setOnClickListener(this::saveAndShare);

            llHome.setOnClickListener(this);

            llSize.setOnClickListener(this::selectSizePage);

            // List & Adapter of Animal stickers
            animalList = this.findViewById(ViewIds.viewk);
            animalList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter animalAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, animalStickerIds, AppHelper.ItemType.STICKER_ANIMALS);
            animalList.setAdapter(animalAdapter);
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
            birdList = this.findViewById(ViewIds.viewG);
            birdList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
            CollageStickerAdapter birdAdapter = new CollageStickerAdapter(PhotoCollageEditActivity.this, birdStickerIds, AppHelper.ItemType.STICKER_BIRD);
            birdList.setAdapter(birdAdapter);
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
            stickerList = this.findViewById(ViewIds.viewN2);
            stickerList.setLayoutManager(new LinearLayoutManager(PhotoCollageEditActivity.this, LinearLayoutManager.HORIZONTAL, false));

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
            textInput.setOnEditorActionListener((v, actionId, event) -> onEditorActionDone(confirmTextButton, v, actionId, event));
            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // textChanged is tracked only while an existing text is being edited. It
                        // compares the field against the stored text, so typing and then restoring
                        // the original sets it back to false. A null textStyle throws here and is
                        // swallowed.
                        if (isEditingText) {
                            textChanged = !textStyle.getStoredText().equals(textInput.getText().toString());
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

            alignLeftButton.setOnClickListener(this::showColorTab);

            alignCenterButton.setOnClickListener(this::showOpacityTab);

            alignRightButton.setOnClickListener(this::showShapeTab);

            // The four text panel buttons each switch to one tab: colour, opacity, shape and size.
            confirmButton.setOnClickListener(this::showSizeTab);

            textColorPicker.setOnColorSeekBarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                    try {
                        // The alpha comes from the seek bar's progress and is kept only in
                        // textStyle. The sticker itself receives just the colour. textStyle is
                        // written before textSticker, so the choice is kept even when no sticker
                        // exists yet and that call throws.
                        textColor = color;
                        textColorAlpha = seekBar.getProgress();
                        textStyle.setColorOne(textColor);
                        textStyle.setAlphaOne(textColorAlpha);
                        textSticker.setTextColor(textColor);
                        stickerView.invalidate();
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
                        // The colour and the picker's progress, used as alpha, go into textStyle
                        // before applyShadow reads them back. When textSticker is null, the call
                        // throws after textStyle is already updated, and the catch hides it.
                        shadowColor = color;
                        shadowColorAlpha = seekBar.getProgress();
                        textStyle.setShadowColor(shadowColor);
                        textStyle.setShadowAlpha(shadowColorAlpha);
                        textSticker.applyShadow(textStyle.getShadowColor(),
                                textStyle.getShadowAlpha(), textStyle.getShadowDistance(),
                                textStyle.getShadowBlur());
                        stickerView.invalidate();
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
                        // shadowTextView serves as a holder. The shadow layer is set on it with a
                        // fixed radius of 1.5 and then read back into textStyle. shadowColor is
                        // whatever the shadow picker last set, and 0 before it has fired.
                        shadowTextView.setShadowLayer(1.5f, shadowOffset, shadowOffset, shadowColor);
                        textStyle.setShadowRadius(shadowTextView.getShadowRadius());
                        textStyle.setShadowDx(shadowTextView.getShadowDx());
                        textStyle.setShadowDy(shadowTextView.getShadowDy());
                        textStyle.setShadowOffset(shadowOffset);
                        // applyShadow reads its values back from textStyle, so the textStyle
                        // setters above must run first. refresh and invalidate then redraw the
                        // sticker.
                        textSticker.applyShadow(textStyle.getShadowColor(),
                                textStyle.getShadowAlpha(), textStyle.getShadowDistance(),
                                textStyle.getShadowBlur());
                        textSticker.refresh();
                        stickerView.invalidate();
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

            // Each sticker category has its own tab and its own page.
            llAnimalTab.setOnClickListener(this::showAnimalPage);
            llBirdTab.setOnClickListener(this::showBirdPage);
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
            backIcon.getDrawable().clearColorFilter();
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
                        ColorMatrixColorFilter cf = filterStrip.getCurrentFilter();

                        Bitmap blurImage = blurBitmap(filterStrip.getCurrentBitmap(), 0.3f, blurRadius);
                        // A null result leaves the preview, blurCached and blurChanged untouched.
                        // When a bitmap comes back, both flags are set.
                        if (null != blurImage) {
                            blurCached = true;
                            blurChanged = true;

                            if (collageType == AppHelper.CollageType.SHAPE) {
                                ((ShapeCollageView) collageView).applyBackground(blurImage, cf);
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
            if (collageType == AppHelper.CollageType.CROSS || collageType == AppHelper.CollageType.SHAPE) {
                llFreestyle.setVisibility(View.GONE);
                frameSeekBar.setProgress((int) CurvedImageView.sharedScale);
            } else {
                // The factor of 2 undoes the halving in the corner listener, so the slider reopens
                // where the margin was left. A margin of 12 puts the thumb at 24.
                cornerSeekBar.setProgress(frameMargin * 2);
                frameSeekBar.setProgress((int) CurvedImageView.cornerRadius);
            }

            frameSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    try {
                        unlockAndClearEdit();
                        int i = value;
                        if (collageType == AppHelper.CollageType.CROSS || collageType == AppHelper.CollageType.SHAPE) {
                            try {
                                // The view is looked up on every change and may be absent. When it
                                // is missing, only sharedScale is stored and nothing is rescaled
                                // on screen.
                                RelativeLayout mImgFragment = PhotoCollageEditActivity.this.findViewById(ViewIds.viewP4);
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
                        frameMargin = i / 2;
                        if (frameMargin < 2) {
                            frameMargin = 0;
                        }

                        ((FrameFragment) (collageView)).applyFrameMargins(frameCount, imagePosition, frameMargin, false);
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
            hideEditPanels(true);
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
            // filterStrip is still null until it has been assigned. In that case the refresh does
            // nothing.
            if (null != filterStrip) {
                ColorMatrixColorFilter cf = filterStrip.getCurrentFilter();

                Bitmap blurImage = blurBitmap(filterStrip.getCurrentBitmap(), 0.3f, blurRadius);
                if (null != blurImage) {
                    blurCached = true;
                    blurChanged = true;

                    // Shape collages take the blurred bitmap and filter together through
                    // applyBackground. Other types draw them on previewImage.
                    if (collageType == AppHelper.CollageType.SHAPE) {
                        ((ShapeCollageView) collageView).applyBackground(blurImage, cf);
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
}
