package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import b5.ColorPickerView;

import c5.FilterEffects;

import app.res.AttrIds;
import app.res.FrameSettings;
import app.res.LayoutIds2;
import app.res.LoadingDialog;
import app.res.ResourceIds;
import app.res.StringIds;
import app.res.ViewIds;

import i4.BaseActivity;

import app.collage.adapter.CollageFrameAdapter;
import app.collage.adapter.PhotoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import p5.AdHelper;
import p5.TextSticker;

import s4.FrameLayoutData;

/**
 * Editor screen for a collage frame holding one to five photos. It covers frame choice, per-photo
 * brightness, contrast, saturation and hue, stickers, and a text sticker with its own color and
 * shadow.
 */
public class CollageFramesEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener, PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener {

    private boolean text;
    private String currentFont;
    private int fillAlpha;
    private int effectIndex;
    private int shadowColor;
    private float shadowOffset;
    private int colorIndex;

    private boolean isPageAnimating;

    private EditTextNames  nameEditText;
    private Animation enterAnimation, slideOutAnimation, slideInAnimation, hideAnimation, fadeInAnimation, slideOutAnimation2;
    private LinearLayout toolbarLayout, actionBar, colorPanel;
    private RelativeLayout bottomBar, editLayer, fontPanel, categoryBar, focusRootLayout, bottomPanel;
    private HorizontalScrollView stickerScroll;
    private RecyclerView animalList2, birthdayList, characterList, birdList, loveList, smileyList, animalList, birdList2;
    private LinearLayout bottomOptionsBar, effectsBar;
    private Dialog loadingDialog;
    private AppCompatImageView colorIcon, doneButton, frameSelectIcon3, flipButton;
    private ImageButton backButton;
    private CardView cardContainer;
    private DiscreteSeekBar sizeSeekBar;

    private RecyclerView filterRecycler, framesList;

    private PhotoFrameImageView frameView1, frameView2, frameView3, frameView4, frameView5;

    // Filter Controls
    private ColorPickerSeekBar brightnessSeekBar2, shadowColorSeekBar;
    private TwoLineSeekBar brightnessSeekBar, contrastSeekBar, saturationSeekBar, hueSeekBar;
    private TextView brightnessValueText, contrastValueText, colorLabel, hueValueText;

    private FilterAdapter filterAdapter;

    private AdHelper collageCanvas;
    private TextSticker colorRenderer;
    private int canvasHeight;
    private RelativeLayout canvasContainer;
    private RelativeLayout.LayoutParams cellParams1, bottomLayoutParams, birthdayLayoutParams, cellParams4, layoutParams;
    private SpinView firstSpinView, spinView1, spinView2, fourthSpinView, fifthSpinView;
    private
    String framePrefix;
    private ColorPickerView colorPicker;
    private LoadingDialog bitmapLoader;
    private RelativeLayout frameContainer1, frameContainer2;
    private RelativeLayout frameContainer3, frameContainer4, frameContainer5;
    /**
     * photoCount selects which frame view, from 1 to 5, the adjustment bars act on.
     */
    private int canvasWidth, photoCount, selectedFrameIndex, frameCount2;
    private int[] frameIds;
    private int[] frameSizes;
    /**
     * Holds the 1-based indexes parsed from the frame files found in frameFolder.
     */
    private ArrayList frameIndexList;
    private File frameFolder;
    private String currentTag;
    private String frameBaseName;

    private FrameSettings adjustmentValues;
    private FrameLayoutData frameLayoutData;

    /**
     * The pages the bottom area can show. currentPage holds the one shown now.
     */
    private enum EditorPage { homePage, framesPage, stickersPage, textPage, colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, birdPage, characterPage }
    private EditorPage currentPage;
    private ImageView framesIcon, previewImage, colorEffectsIcon, animalIcon, birdIcon, birthdayIcon, characterIcon, loveIcon, smileyIcon, animalTabIcon, birdTabIcon;
    private TextView previewText;
    private ImageView frameImage;

    private View colorSwatchView, bottomDivider;

    /**
     * Sticker ids for each category, passed in this order to CollageFrameAdapter.
     */
    private final int[] animalStickerIds = {ResourceIds.animalSticker1, ResourceIds.animalSticker2, ResourceIds.animalSticker3, ResourceIds.animalSticker4, ResourceIds.animalSticker5, ResourceIds.animalSticker6, ResourceIds.animalSticker7, ResourceIds.animalSticker8, ResourceIds.animalSticker9, ResourceIds.animalSticker10};
    private final int[] birdStickerIds = {ResourceIds.birdSticker1, ResourceIds.birdSticker2, ResourceIds.birdSticker3, ResourceIds.birdSticker4, ResourceIds.birdSticker5, ResourceIds.birdSticker6};
    private final int[] birthdayStickerIds = {ResourceIds.birthdaySticker1, ResourceIds.birthdaySticker2, ResourceIds.birthdaySticker3, ResourceIds.birthdaySticker4, ResourceIds.birthdaySticker5, ResourceIds.birthdaySticker6, ResourceIds.birthdaySticker7, ResourceIds.birthdaySticker8, ResourceIds.birthdaySticker9, ResourceIds.birthdaySticker10};
    private final int[] characterStickerIds = {ResourceIds.characterSticker1, ResourceIds.characterSticker2, ResourceIds.characterSticker3, ResourceIds.characterSticker4, ResourceIds.characterSticker5, ResourceIds.characterSticker6, ResourceIds.characterSticker7, ResourceIds.characterSticker8, ResourceIds.characterSticker9, ResourceIds.characterSticker10, ResourceIds.characterSticker11, ResourceIds.characterSticker12};
    private final int[] loveStickerIds = {ResourceIds.loveSticker1, ResourceIds.loveSticker2, ResourceIds.loveSticker3, ResourceIds.loveSticker4, ResourceIds.loveSticker5, ResourceIds.loveSticker6, ResourceIds.loveSticker7, ResourceIds.loveSticker8, ResourceIds.loveSticker9, ResourceIds.loveSticker10, ResourceIds.loveSticker11, ResourceIds.loveSticker12};
    private final int[] maskIds = {ResourceIds.smileySticker1, ResourceIds.smileySticker2, ResourceIds.smileySticker3, ResourceIds.smileySticker4, ResourceIds.smileySticker5, ResourceIds.smileySticker6, ResourceIds.smileySticker7, ResourceIds.smileySticker8};
    private final int[] badgeIds = {ResourceIds.spectsSticker1, ResourceIds.spectsSticker2, ResourceIds.spectsSticker3, ResourceIds.spectsSticker4, ResourceIds.spectsSticker5, ResourceIds.spectsSticker6, ResourceIds.spectsSticker7, ResourceIds.spectsSticker8};
    private final int[] tattooStickerIds = {ResourceIds.tattooSticker1, ResourceIds.tattooSticker2, ResourceIds.tattooSticker3, ResourceIds.tattooSticker4, ResourceIds.tattooSticker5, ResourceIds.tattooSticker6};

    /**
     * Binds the views, loads the frame type passed in the intent, and wires every listener.
     * Everything runs inside one try, so an exception stops binding at that point and leaves later
     * fields unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.collageFramesEdit);
        try {
            enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.enterAnimation);
            Bundle extras = getIntent().getExtras();
            bitmapLoader = new LoadingDialog(this);
            firstSpinView = findViewById(ViewIds.firstSpinView);
            spinView1 = findViewById(ViewIds.spinView1);
            spinView2 = findViewById(ViewIds.spinView2);
            fourthSpinView = findViewById(ViewIds.fourthSpinView);
            fifthSpinView = findViewById(ViewIds.fifthSpinView);
            View editTextSheet = findViewById(ViewIds.editTextSheet);
            backButton = findViewById(ViewIds.backButton);
            toolbarLayout = findViewById(ViewIds.toolbarLayout);
            stickerScroll = findViewById(ViewIds.stickerScroll);
            categoryBar = findViewById(ViewIds.categoryBar);
            canvasContainer = findViewById(ViewIds.canvasContainer);

            framesIcon = findViewById(ViewIds.framesIcon);
            previewImage = findViewById(ViewIds.previewImage);
            colorEffectsIcon = findViewById(ViewIds.colorEffectsIcon);
            bottomBar = findViewById(ViewIds.bottomBar);

            // The canvas is created in code and fills bottomBar.
            collageCanvas = new AdHelper(this);
            collageCanvas.setLocked(false);

            RelativeLayout.LayoutParams canvasLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            collageCanvas.setLayoutParams(canvasLayout);
            bottomBar.addView(collageCanvas);

            FrameLayout framesTabLayout = findViewById(ViewIds.framesTabLayout);
            FrameLayout stickersTabLayout = findViewById(ViewIds.stickersTabLayout);
            FrameLayout cancelBtn = findViewById(ViewIds.cancelBtn);
            FrameLayout bottomTabLayout = findViewById(ViewIds.bottomTabLayout);

            actionBar = findViewById(ViewIds.actionBar);
            editLayer = findViewById(ViewIds.editLayer);
            colorPanel = findViewById(ViewIds.colorPanel);
            fontPanel = findViewById(ViewIds.fontPanel);
            effectsBar = findViewById(ViewIds.effectsBar);
            doneButton = findViewById(ViewIds.doneButton);
            colorIcon = findViewById(ViewIds.colorIcon);
            frameSelectIcon3 = findViewById(ViewIds.frameSelectIcon3);
            flipButton = findViewById(ViewIds.flipButton);
            cardContainer = findViewById(ViewIds.cardContainer);
            previewText = findViewById(ViewIds.previewText);

            fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.fadeInAnimation);
            slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.slideOutAnimation);
            slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.slideInAnimation);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.hideAnimation);
            // This loads the same resource as hideAnimation, but loadAnimation returns a separate
            // instance. The listener set on hideAnimation further down, which hides categoryBar,
            // therefore never fires for this one.
            slideOutAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.hideAnimation);
            frameContainer1 = findViewById(ViewIds.frameContainer1);
            frameContainer2 = findViewById(ViewIds.frameContainer2);
            frameContainer3 = findViewById(ViewIds.frameContainer3);
            frameContainer4 = findViewById(ViewIds.frameContainer4);
            frameContainer5 = findViewById(ViewIds.frameContainer5);
            frameView1 = findViewById(ViewIds.frameView1);
            frameView2 = findViewById(ViewIds.frameView2);
            frameView3 = findViewById(ViewIds.frameView3);
            frameView4 = findViewById(ViewIds.frameView4);
            frameView5 = findViewById(ViewIds.frameView5);
            frameImage = findViewById(ViewIds.frameImage);
            bottomPanel = findViewById(ViewIds.bottomPanel);
            brightnessSeekBar2 = findViewById(ViewIds.brightnessSeekBar2);
            shadowColorSeekBar = findViewById(ViewIds.shadowColorSeekBar);
            sizeSeekBar = findViewById(ViewIds.sizeSeekBar);
            filterRecycler = findViewById(ViewIds.filterRecycler);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            filterRecycler.setLayoutManager(linearLayoutManager);
            framesList = findViewById(ViewIds.framesList);

            LinearLayoutManager framesLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            framesList.setLayoutManager(framesLayoutManager);

            new LoadFiltersTask().execute(new String[0]);

            RelativeLayout layDraw = findViewById(ViewIds.layDraw);
            RelativeLayout layFilter = findViewById(ViewIds.layFilter);
            bottomOptionsBar = findViewById(ViewIds.bottomOptionsBar);
            colorSwatchView = findViewById(ViewIds.colorSwatchView);
            bottomDivider = findViewById(ViewIds.bottomDivider);
            brightnessSeekBar = findViewById(ViewIds.brightnessSeekBar);
            contrastSeekBar = findViewById(ViewIds.contrastSeekBar);
            saturationSeekBar = findViewById(ViewIds.saturationSeekBar);
            hueSeekBar = findViewById(ViewIds.hueSeekBar);
            brightnessValueText = findViewById(ViewIds.brightnessValueText);
            contrastValueText = findViewById(ViewIds.contrastValueText);
            colorLabel = findViewById(ViewIds.colorLabel);
            hueValueText = findViewById(ViewIds.hueValueText);

            brightnessSeekBar.reset();
            // Each adjustment bar spans -1000 to 1000 around 0. The listeners divide by 10, so the
            // labels run from -100 to 100.
            brightnessSeekBar.setRange(-1000, 1000, 0, 1.0f);
            brightnessSeekBar.setValue(0.1f);

            contrastSeekBar.reset();
            contrastSeekBar.setRange(-1000, 1000, 0, 1.0f);
            contrastSeekBar.setValue(0.0f);

            saturationSeekBar.reset();
            saturationSeekBar.setRange(-1000, 1000, 0, 1.0f);
            saturationSeekBar.setValue(0.0f);

            hueSeekBar.reset();
            hueSeekBar.setRange(-1000, 1000, 0, 1.0f);
            hueSeekBar.setValue(0.0f);

            layDraw.setOnClickListener(v -> showItemList(v));
            layFilter.setOnClickListener(v -> showToolPanel(v));

            try {
                // Missing extras throw here. The catch at the end of this block then skips the
                // frame setup and the listeners, but the sticker lists and the text dialog below
                // are still set up.
                Objects.requireNonNull(extras);
                // getInt returns 0 when the key is absent, which selects the first frame.
                this.selectedFrameIndex = extras.getInt("sel_img_pos");

                this.frameBaseName = extras.getString("selected_frame_type");

                if (null != this.frameBaseName) {
                    byte b10 = -1;
                    // The hash only narrows the choice and equals confirms it. A different string
                    // with the same hash leaves b10 at -1, and then no case below runs.
                    switch (this.frameBaseName.hashCode()) {
                        case -1055231552:
                            if (frameBaseName.equals("my_triple_frames")) {
                                b10 = 2;
                            }
                            break;
                        case -759175723:
                            if (frameBaseName.equals("my_single_frames")) {
                                b10 = 0;
                            }
                            break;
                        case 1022396363:
                            if (frameBaseName.equals("my_five_frames")) {
                                b10 = 4;
                            }
                            break;
                        case 2000931561:
                            if (frameBaseName.equals("my_double_frames")) {
                                b10 = 1;
                            }
                            break;
                        case 2131285655:
                            if (frameBaseName.equals("my_four_frames")) {
                                b10 = 3;
                            }
                            break;
                    }

                    // Each type sets up as many frame views as its layout holds photos, along with
                    // its file prefix, id and size tables and storage folder. A null or unknown
                    // name leaves frameFolder null, so exists() below throws. The catch at the end
                    // of this block then skips the file scan, the adjustment listeners and the
                    // layout listener.
                    switch (b10) {
                        case 0:
                            // Single frame
                            frameView1.setup(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_sin_";
                            // selectedFrameIndex is 0-based while frame names are 1-based. Index 4
                            // gives "p_g_m_sin_5".
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.singleFrameIds;
                            this.frameSizes = FrameIdTables.singleFrameSizes;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Single Frames");
                            break;

                        case 1:
                            // Double frames
                            frameView1.setup(this, FilterEffects.FilterType.Normal);
                            frameView2.setup(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_dou_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.doubleFrameIds;
                            this.frameSizes = FrameIdTables.doubleFrameSizes;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Double Frames");
                            break;

                        case 2:
                            // Triple frames
                            frameView1.setup(this, FilterEffects.FilterType.Normal);
                            frameView2.setup(this, FilterEffects.FilterType.Normal);
                            frameView3.setup(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_tri_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.tripleFrameIds;
                            this.frameSizes = FrameIdTables.tripleFrameSizes;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Triple Frames");
                            break;

                        case 3:
                            // Four frames
                            frameView1.setup(this, FilterEffects.FilterType.Normal);
                            frameView2.setup(this, FilterEffects.FilterType.Normal);
                            frameView3.setup(this, FilterEffects.FilterType.Normal);
                            frameView4.setup(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_fou_";
                            this.currentFont = this.framePrefix + (this.selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.fourFrameIds;
                            this.frameSizes = FrameIdTables.fourFrameSizes;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Four Frames");
                            break;

                        case 4:
                            // Five frames
                            frameView1.setup(this, FilterEffects.FilterType.Normal);
                            frameView2.setup(this, FilterEffects.FilterType.Normal);
                            frameView3.setup(this, FilterEffects.FilterType.Normal);
                            frameView4.setup(this, FilterEffects.FilterType.Normal);
                            frameView5.setup(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_fiv_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.fiveFrameIds;
                            this.frameSizes = FrameIdTables.fiveFrameSizes;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Five Frames");
                            break;
                    }
                }

                ArrayList sizeIndexList = new ArrayList();
                this.frameIndexList = new ArrayList();
                sizeIndexList.clear();
                this.frameIndexList.clear();
                // The mkdirs result is not checked. If the folder still does not exist, list()
                // returns null and the adapter gets an empty size list.
                if (!this.frameFolder.exists()) {
                    this.frameFolder.mkdirs();
                }

                String[] pngFiles = this.frameFolder.list((dir, filename) -> isPngFile(dir, filename));
                if (pngFiles != null) {
                    for (String pngFile : pngFiles) {
                        try {
                            // list() returns bare names, so lastIndexOf('/') is -1 and the
                            // substring starts at 0. A full path would also be reduced to its
                            // name.
                            String fileName = pngFile.substring(pngFile.lastIndexOf('/') + 1);
                            // Frame files are named prefix + 1-based index + extension, and every
                            // prefix set above is 10 characters long, so the characters from 10 up
                            // to the last dot are the index. Example: "p_g_m_dou_12.png" gives 12,
                            // whose size is frameSizes[11]. A name with no number or no dot, or an
                            // index of 0 or past the table, throws and that file is skipped.
                            int parsedIndex = Integer.parseInt(fileName.substring(10, fileName.lastIndexOf(".")).trim());
                            // The index is added before frameSizes is read. When that read throws,
                            // the index is already in frameIndexList with no size added, and the
                            // two lists differ in length from then on.
                            this.frameIndexList.add(parsedIndex);
                            sizeIndexList.add(frameSizes[parsedIndex - 1]);
                        } catch (NumberFormatException e2) {
                            e2.printStackTrace();
                        } catch (IndexOutOfBoundsException e3) {
                            e3.printStackTrace();
                        } catch (Exception ae) {
                            ae.printStackTrace();
                        }
                    }
                }


                // The adapter gets every frame id of this type, but sizes only for frame files
                // found in frameFolder.
                PhotoListAdapter photoListAdapter2 = new PhotoListAdapter(this, frameIds, sizeIndexList);
                framesList.setAdapter(photoListAdapter2);

                // The canvas is a square as wide as the screen, e.g. 1080x1080 on a
                // 1080-pixel-wide display. Rule 13 is RelativeLayout.CENTER_IN_PARENT.
                int canvasSize = this.getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams canvasLayoutParams = new RelativeLayout.LayoutParams(canvasSize, canvasSize);
                canvasLayoutParams.addRule(13);
                RelativeLayout targetView = this.canvasContainer;
                targetView.setLayoutParams(canvasLayoutParams);

                brightnessSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float progress, float max) {
                        try {
                            TextView demo = brightnessValueText;
                            // Example: progress 455 shows "45" and passes 45.5 to setBright. The
                            // int cast truncates toward zero, so -455 shows "-45".
                            demo.setText(Integer.toString((int) (progress / 10f)));
                            byte b11 = -1;
                            // The frame type is resolved again on every change. If frameBaseName
                            // is null, this throws after the label has already been updated, and
                            // the catch drops the change.
                            switch (frameBaseName.hashCode()) {
                                case -1055231552:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -759175723:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case 1022396363:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 2000931561:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 2131285655:
                                    if (frameBaseName.equals("my_four_frames")) {
                                        b11 = 3;
                                    }
                                    break;
                            }

                            // Only the view numbered photoCount changes, and only if that number
                            // exists for this frame type. With a double frame, photoCount 3
                            // changes nothing.
                            switch (b11) {
                                case 0:
                                    if (CollageFramesEditActivity.this.photoCount == 1) frameView1.setBright(progress / 10f);
                                    break;

                                case 1:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setBright(progress / 10f);
                                    }

                                    break;
                                case 2:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setBright(progress / 10f);
                                    }
                                    break;

                                case 3:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setBright(progress / 10f);
                                    }
                                    break;

                                case 4:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setBright(progress / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 5) {
                                        frameView5.setBright(progress / 10f);
                                    }
                                    break;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onSeekStopped(float min, float max) {
                    }
                });

                contrastSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float entry, float exit) {
                        try {
                            TextView tvDuration = contrastValueText;
                            // The scaling is the same as for brightness: the label shows entry /
                            // 10 truncated, and the view gets entry / 10.
                            tvDuration.setText(Integer.toString((int) (entry / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1055231552:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -759175723:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case 1022396363:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 2000931561:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 2131285655:
                                    if (frameBaseName.equals("my_four_frames")) {
                                        b11 = 3;
                                    }
                                    break;
                            }

                            // As with brightness, only the view numbered photoCount is changed.
                            switch (b11) {
                                case 0:
                                    if (CollageFramesEditActivity.this.photoCount == 1) frameView1.setContrast(entry / 10f);
                                    break;
                                case 1:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setContrast(entry / 10f);
                                    }
                                    break;

                                case 2:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setContrast(entry / 10f);
                                    }

                                    break;

                                case 3:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setContrast(entry / 10f);
                                    }
                                    break;

                                case 4:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setContrast(entry / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 5) {
                                        frameView5.setContrast(entry / 10f);
                                    }

                                    break;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onSeekStopped(float progress, float max) {
                    }
                });

                saturationSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float min, float max) {
                        try {
                            TextView tvDuration = colorLabel;
                            // The first argument carries the bar value here, as in the brightness
                            // listener. The saturation value is shown in colorLabel.
                            tvDuration.setText(Integer.toString((int) (min / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1055231552:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -759175723:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case 1022396363:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 2000931561:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 2131285655:
                                    if (frameBaseName.equals("my_four_frames")) {
                                        b11 = 3;
                                    }
                                    break;
                            }

                            switch (b11) {
                                case 0:
                                    if (CollageFramesEditActivity.this.photoCount == 1) frameView1.setSaturation(min / 10f);
                                    break;

                                case 1:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setSaturation(min / 10f);
                                    }

                                    break;
                                case 2:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setSaturation(min / 10f);
                                    }

                                    break;
                                case 3:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setSaturation(min / 10f);
                                    }
                                    break;

                                case 4:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setSaturation(min / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 5) {
                                        frameView5.setSaturation(min / 10f);
                                    }

                                    break;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onSeekStopped(float value, float threshold) {
                    }
                });

                hueSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float duration, float progress) {
                        try {
                            TextView tvDuration = hueValueText;
                            // The first argument carries the bar value here as well. Hue is scaled
                            // by 10 like the other bars.
                            tvDuration.setText(Integer.toString((int) (duration / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1055231552:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -759175723:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case 1022396363:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 2000931561:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 2131285655:
                                    if (frameBaseName.equals("my_four_frames")) {
                                        b11 = 3;
                                    }
                                    break;
                            }

                            switch (b11) {
                                case 0:
                                    if (CollageFramesEditActivity.this.photoCount == 1) frameView1.setHue(duration / 10f);
                                    break;
                                case 1:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setHue(duration / 10f);
                                    }
                                    break;

                                case 2:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setHue(duration / 10f);
                                    }

                                    break;
                                case 3:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setHue(duration / 10f);
                                    }

                                    break;
                                case 4:
                                    if (CollageFramesEditActivity.this.photoCount == 1) {
                                        frameView1.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 2) {
                                        frameView2.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 3) {
                                        frameView3.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 4) {
                                        frameView4.setHue(duration / 10f);
                                    } else if (CollageFramesEditActivity.this.photoCount == 5) {
                                        frameView5.setHue(duration / 10f);
                                    }

                                    break;
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onSeekStopped(float positionOffset, float positionOffsetPixels) {
                    }
                });

                // The container's width and height are 0 until the first layout pass, so placing
                // the frame waits for this callback. The listener removes itself so the frame is
                // applied once, not on every later relayout.
                canvasContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        try {
                            canvasWidth = canvasContainer.getWidth();
                            canvasHeight = canvasContainer.getHeight();
                            try {
                                canvasContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } catch (NoSuchMethodError error) {
                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // -1 is MATCH_PARENT. These params are built only after the canvas
                            // size is known and before applyFrameByName runs.
                            CollageFramesEditActivity.this.cellParams1 = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.bottomLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.birthdayLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.cellParams4 = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.layoutParams = new RelativeLayout.LayoutParams(-1, -1);

                            // applyFrameByName runs before restoreFrames. Both take the frame name
                            // read from the extras.
                            applyFrameByName(selectedFrameIndex, frameBaseName, currentFont);
                            restoreFrames(frameBaseName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            editTextSheet.setOnClickListener(v -> onTextCancelClick(v));
            canvasContainer.setOnClickListener(v -> onTextConfirmClick(v));
            backButton.setOnClickListener(v -> saveAndShareCollage(v));

            animalList2 = findViewById(ViewIds.animalList2);
            LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            animalList2.setLayoutManager(linearLayoutManager0);
            CollageFrameAdapter collageFrameAdapterb = new CollageFrameAdapter(this, animalStickerIds, AppHelper.StickerType.STICKER_ANIMALS);

            animalList2.setAdapter(collageFrameAdapterb);
            birthdayList = findViewById(ViewIds.birthdayList);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            birthdayList.setLayoutManager(linearLayoutManager1);
            CollageFrameAdapter collageFrameAdapterc = new CollageFrameAdapter(this, birthdayStickerIds, AppHelper.StickerType.STICKER_BIRTHDAY);

            birthdayList.setAdapter(collageFrameAdapterc);
            characterList = findViewById(ViewIds.characterList);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            characterList.setLayoutManager(linearLayoutManager2);
            CollageFrameAdapter collageFrameAdapterd = new CollageFrameAdapter(this, characterStickerIds, AppHelper.StickerType.STICKER_CHARACTER);

            characterList.setAdapter(collageFrameAdapterd);
            birdList = findViewById(ViewIds.birdList);
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            birdList.setLayoutManager(linearLayoutManager3);
            CollageFrameAdapter collageFrameAdapterf = new CollageFrameAdapter(this, birdStickerIds, AppHelper.StickerType.STICKER_BIRD);

            birdList.setAdapter(collageFrameAdapterf);
            loveList = findViewById(ViewIds.loveList);
            LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            loveList.setLayoutManager(linearLayoutManager4);
            CollageFrameAdapter collageFrameAdapter = new CollageFrameAdapter(this, loveStickerIds, AppHelper.StickerType.STICKER_LOVE);

            loveList.setAdapter(collageFrameAdapter);
            smileyList = findViewById(ViewIds.smileyList);
            LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            smileyList.setLayoutManager(linearLayoutManager5);
            CollageFrameAdapter collageFrameAdapter2 = new CollageFrameAdapter(this, maskIds, AppHelper.StickerType.STICKER_SMILEY);

            smileyList.setAdapter(collageFrameAdapter2);
            animalList = findViewById(ViewIds.animalList);
            LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            animalList.setLayoutManager(linearLayoutManager6);
            // animalList shows the spects stickers and birdList2 the tattoo stickers. Each list
            // gets its own id array and StickerType.
            CollageFrameAdapter collageFrameAdapter3 = new CollageFrameAdapter(this, badgeIds, AppHelper.StickerType.STICKER_SPECTS);

            animalList.setAdapter(collageFrameAdapter3);
            birdList2 = findViewById(ViewIds.birdList2);
            LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            birdList2.setLayoutManager(linearLayoutManager7);
            CollageFrameAdapter collageFrameAdapter4 = new CollageFrameAdapter(this, tattooStickerIds, AppHelper.StickerType.STICKER_TATTOO);

            birdList2.setAdapter(collageFrameAdapter4);

            framesTabLayout.setOnClickListener(v -> showFramesPage(v));
            stickersTabLayout.setOnClickListener(v -> showStickersPage(v));

            loadingDialog = new Dialog(this);
            // requestWindowFeature must be called before setContentView, or Android throws.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(layoutInflater);
            View editTextDialog = layoutInflater.inflate(LayoutIds2.editTextDialog, null);
            loadingDialog.setContentView(editTextDialog);
            // The dialog window fills the screen in both directions.
            Objects.requireNonNull(loadingDialog.getWindow()).getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            loadingDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Gravity 16 is Gravity.CENTER_VERTICAL. ColorDrawable(0) is fully transparent, so
            // only the inflated layout shows.
            loadingDialog.getWindow().setGravity(16);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            ImageView cancelButton = editTextDialog.findViewById(ViewIds.cancelButton);
            ImageView doneButton = editTextDialog.findViewById(ViewIds.textDoneButton);

            nameEditText = editTextDialog.findViewById(ViewIds.nameEditText);
            focusRootLayout = editTextDialog.findViewById(ViewIds.focusRootLayout);

            // Request cursor focus and setup text editor behavior
            nameEditText.requestFocus();
            // The activity receives this field's key events through EditTextListener.
            nameEditText.setKeyEvent(this);
            nameEditText.setCursorVisible(true);
            EditTextNames editText = nameEditText;

            editText.setOnEditorActionListener((textView, actionId, event) -> handleEditorAction(doneButton, textView, actionId, event));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // While text is true, isPageAnimating records whether the edited text
                        // differs from the text saved in adjustmentValues.
                        if (CollageFramesEditActivity.this.text) {
                            CollageFramesEditActivity.this.isPageAnimating = !adjustmentValues.getText().equals(nameEditText.getText().toString());
                        }

                        // At 20 or more characters the watcher only shows a warning. It does not
                        // cut the text.
                        if (nameEditText.getText().length() >= 20) {
                            Toast.makeText(getApplicationContext(), getString(StringIds.maxLengthReached), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            cancelButton.setOnClickListener(v -> onEditorClosed(v));
            doneButton.setOnClickListener(v -> applyText(v));
            cancelBtn.setOnClickListener(v -> cancelTextEdit(v));
            this.doneButton.setOnClickListener(v -> editExistingText(v));
            this.colorIcon.setOnClickListener(v -> showColorPanel(v));
            this.frameSelectIcon3.setOnClickListener(v -> showSizePanel(v));
            this.flipButton.setOnClickListener(v -> showFramesPanel(v));
            this.brightnessSeekBar2.setOnColorSeekBarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int position, boolean touch) {
                    try {
                        // The picked color goes to the text sticker, and both the color and the
                        // bar progress are saved in adjustmentValues. Any exception, including
                        // from adjustmentValues or colorRenderer not yet being assigned, is
                        // printed and the change is dropped.
                        CollageFramesEditActivity.this.effectIndex = position;
                        CollageFramesEditActivity.this.fillAlpha = seekBar.getProgress();
                        CollageFramesEditActivity.this.adjustmentValues.setTextColor(CollageFramesEditActivity.this.effectIndex);
                        CollageFramesEditActivity.this.adjustmentValues.setTextColorProgress(CollageFramesEditActivity.this.fillAlpha);
                        colorRenderer.setTextColor(CollageFramesEditActivity.this.effectIndex);
                        CollageFramesEditActivity.this.collageCanvas.invalidate();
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

            shadowColorSeekBar.setOnColorSeekBarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int position, boolean touch) {
                    try {
                        CollageFramesEditActivity.this.shadowColor = position;
                        CollageFramesEditActivity.this.colorIndex = seekBar.getProgress();
                        CollageFramesEditActivity.this.adjustmentValues.setShadowColor(CollageFramesEditActivity.this.shadowColor);
                        CollageFramesEditActivity.this.adjustmentValues.setShadowColorProgress(CollageFramesEditActivity.this.colorIndex);
                        TextSticker colorRenderer = CollageFramesEditActivity.this.colorRenderer;
                        // The new shadow color is applied with the radius and offsets already
                        // stored in adjustmentValues, so a color change keeps the current offset.
                        colorRenderer.setShadowLayer(adjustmentValues.getShadowRadius(), adjustmentValues.getShadowDx(), adjustmentValues.getShadowDy(), adjustmentValues.getShadowColor());
                        CollageFramesEditActivity.this.collageCanvas.invalidate();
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

            this.sizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int position, boolean touch) {
                    try {
                        // Position is in tenths of a pixel: 25 gives a 2.5 offset in both x and y,
                        // with a fixed radius of 1.5. previewText is set first, its shadow values
                        // are read back into adjustmentValues, and only then are they copied to
                        // colorRenderer.
                        CollageFramesEditActivity.this.shadowOffset = (float) position / 10f;
                        CollageFramesEditActivity.this.previewText.setShadowLayer(1.5f, CollageFramesEditActivity.this.shadowOffset, CollageFramesEditActivity.this.shadowOffset, CollageFramesEditActivity.this.shadowColor);
                        CollageFramesEditActivity.this.adjustmentValues.setShadowRadius(CollageFramesEditActivity.this.previewText.getShadowRadius());
                        CollageFramesEditActivity.this.adjustmentValues.setShadowDx(CollageFramesEditActivity.this.previewText.getShadowDx());
                        CollageFramesEditActivity.this.adjustmentValues.setShadowDy(CollageFramesEditActivity.this.previewText.getShadowDy());
                        CollageFramesEditActivity.this.adjustmentValues.setShadowOffset(CollageFramesEditActivity.this.shadowOffset);
                        TextSticker colorRenderer = CollageFramesEditActivity.this.colorRenderer;
                        colorRenderer.setShadowLayer(adjustmentValues.getShadowRadius(), adjustmentValues.getShadowDx(), adjustmentValues.getShadowDy(), adjustmentValues.getShadowColor());
                        colorRenderer.refresh();
                        CollageFramesEditActivity.this.collageCanvas.invalidate();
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

            animalIcon = findViewById(ViewIds.animalIcon);
            birdIcon = findViewById(ViewIds.birdIcon);
            birthdayIcon = findViewById(ViewIds.birthdayIcon);
            characterIcon = findViewById(ViewIds.characterIcon);
            loveIcon = findViewById(ViewIds.loveIcon);
            smileyIcon = findViewById(ViewIds.smileyIcon);
            animalTabIcon = findViewById(ViewIds.animalTabIcon);
            birdTabIcon = findViewById(ViewIds.birdTabIcon);

            FrameLayout animalTabLayout = findViewById(ViewIds.animalTabLayout);
            FrameLayout birdTabLayout = findViewById(ViewIds.birdTabLayout);
            FrameLayout birthdayTabLayout = findViewById(ViewIds.birthdayTabLayout);
            FrameLayout characterTabLayout = findViewById(ViewIds.characterTabLayout);
            FrameLayout loveTabLayout = findViewById(ViewIds.loveTabLayout);
            FrameLayout smileyTabLayout = findViewById(ViewIds.smileyTabLayout);
            FrameLayout spectsTabLayout = findViewById(ViewIds.spectsTabLayout);
            FrameLayout tattooTabLayout = findViewById(ViewIds.tattooTabLayout);

            animalTabLayout.setOnClickListener(v -> showAnimalPage(v));
            birdTabLayout.setOnClickListener(v -> showBirdPage(v));
            birthdayTabLayout.setOnClickListener(v -> showBirthdayPage(v));
            characterTabLayout.setOnClickListener(v -> showCharacterPage(v));
            loveTabLayout.setOnClickListener(v -> showLovePage(v));
            smileyTabLayout.setOnClickListener(v -> showSmileyPage(v));
            spectsTabLayout.setOnClickListener(v -> showSpectsPage(v));
            tattooTabLayout.setOnClickListener(v -> showTattooPage(v));

            // The screen opens on the home page with no tab icon tinted.
            this.currentPage = EditorPage.homePage;
            this.framesIcon.getDrawable().clearColorFilter();
            this.previewImage.getDrawable().clearColorFilter();
            this.colorEffectsIcon.getDrawable().clearColorFilter();
            bottomTabLayout.setOnClickListener(v -> showColorEffectsPage(v));

            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // categoryBar stays visible while the hide animation plays and is removed from
                    // layout only when the animation ends.
                    categoryBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            this.frameLayoutData = new FrameLayoutData(this);
            this.frameLayoutData.setTitle(getString(StringIds.changeDialogTitle));
            this.frameLayoutData.setMessage(getString(StringIds.changeDialogMessage));
            this.frameLayoutData.setPositiveText("Change");
            this.frameLayoutData.setNegativeText("Cancel");
            this.frameLayoutData.setNegativeListener(CollageFramesEditActivity::reserved);
            // Confirming the change dialog opens the photo picker. Cancelling only calls reserved.
            this.frameLayoutData.setPositiveListener(this::openPhotoPicker);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
