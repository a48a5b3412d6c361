/*
 * Runs a collage editor in which one to five photos sit in placed, rotated cells under a frame
 * overlay, with image stickers, text stickers and per-photo filters and adjustments. onCreate
 * reads the frame type and starting frame from the extras, picks that type's frame tables and
 * download folder, and builds the adapters. A one-shot layout listener then measures the square
 * canvas, creates the five cell LayoutParams and applies the frame. currentPage records the
 * visible panel and previousPage the panel the text tools return to, while photoCount routes
 * filters and bars to one photo view. Saving draws canvasContainer into a bitmap, stores it and
 * opens ShareActivity.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoSingleSelectionActivity;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import filter.FilterAdapter;
import filter.FilterEvent;

import effects.FilterEffects;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.res.AttrIds;
import app.res.FrameSettings;
import app.res.LayoutIds2;
import app.res.LoadingDialog;
import app.res.MediaUtils;
import app.res.ResIds;
import app.res.ResourceIds;
import app.res.StringIds;
import app.res.ViewIds;

import base.BaseActivity;

import app.collage.adapter.CollageFrameAdapter;
import app.collage.adapter.PhotoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import sticker.Sticker;
import sticker.StickerView;
import sticker.TextSticker;

import dialog.FrameLayoutData;

import stickerview.StickerImageView;

/**
 * Collage editor for frame layouts of one to five photos. currentPage tracks which panel is open;
 * the show* methods and onBackNavigation move between panels and keep the highlighted icon in step
 * with the visible list.
 * Activity that handles editing the collage frames: hiding the editing panels,
 * applying a filter type to a frame view and clearing the focus from the name field.
 * Editor screen that switches between a home page, tool pages and sticker category pages by
 * toggling which panels are visible.
 * Editor screen for collage frames. It listens to seek bars, animations, gestures, tag taps, list
 * item clicks, text edits and colour picks.
 * Editor screen for a framed collage: photo slots, sticker categories and text stickers. Panels
 * are toggled with raw visibility values, where 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
 * Frame collage editor. It holds five photo frames, sticker category lists, a name text field and
 * color sliders, and it reacts to taps, picker results and keyboard changes.
 * Editor screen for a collage frame holding one to five photos. It covers frame choice, per-photo
 * brightness, contrast, saturation and hue, stickers, and a text sticker with its own color and
 * shadow.
 */
public class CollageFramesEditActivity extends BaseActivity
        implements
        SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener,
        GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener,
        PhotoFrameImageView.OnTapTagListener,
        PhotoListAdapter.ItemClickListener,
        EditTextNames.EditTextListener,
        FilterAdapter.FilterListener {

    /**
     * Pages the editor can show; each sticker category has its own entry.
     * The pages the bottom area can show. currentPage holds the one shown now.
     * On back navigation, the frames, color-effects and stickers pages return to homePage, and
     * every sticker category page returns to stickersPage. Pressing back on homePage finishes the
     * activity.
     */
    private enum EditorPage {
        /**
         * homePage is the starting value of both currentPage and previousPage. It is also the one
         * page with no case in onBackNavigation, so back from it ends the activity.
         */
        homePage,
        framesPage,
        stickersPage,
        textPage,
        colorEffectsPage,
        /**
         * Category pages map to lists whose field names do not match: spectsPage shows animalList
         * and tattooPage shows birdList2, while animalPage shows animalList2 and birdPage shows
         * birdList. The show and click handlers and onBackNavigation follow this pairing, so a new
         * category needs a list, an icon and an entry in every one of those chains.
         */
        animalPage,
        birthdayPage,
        lovePage,
        smileyPage,
        spectsPage,
        tattooPage,
        birdPage,
        characterPage
    }

    /**
     * Options card that holds the color, adjust and style panels of the text tools. The three tab
     * handlers make it VISIBLE; hidePanels, closeTextDialog(true) and onEditTextClick set it GONE.
     */
    private CardView cardContainer;
    /**
     * True while the text dialog edits an existing sticker, as set by onEditTextClick, and false
     * when it creates a new one, as set by onTextTabClick. onTextDoneClick reads it to choose
     * between editing textSticker and adding a sticker, and the text watcher only compares the
     * typed text with the stored text while it is true.
     */
    private boolean text;
    /**
     * Only consulted when text is true; if it stays false, closing the dialog keeps
     * the sticker as it was.
     */
    private boolean isPageAnimating;
    /**
     * Text field inside textDialog. Its content feeds previewText in applyText and the sticker
     * text in updateTextSticker. Its focus and cursor state are checked before the dialog closes
     * or the keyboard changes, so that clearEditFocus can hide the keyboard first.
     */
    private EditTextNames nameEditText;
    /**
     * Layer shown together with actionBarLayout when the text tools open, through showBottomPanels
     * or closeTextDialog(true), and hidden again by hidePanels.
     */
    private RelativeLayout editLayer;
    /**
     * Sticker surface built in code rather than inflated, sized MATCH_PARENT and added to
     * bottomBar in onCreate. It carries the text stickers; image stickers are separate
     * StickerImageView children of bottomBar added after it, so they draw above it.
     */
    private StickerView collageCanvas;
    /**
     * Dialog built once in onCreate around the inflated edit-text layout. onTextTabClick opens it
     * for a new sticker and onEditTextClick for the current one; onPause and onDestroy close it.
     */
    private Dialog textDialog;
    /**
     * The text sticker most recently added, clicked or dragged on collageCanvas, as assigned by
     * the operation listener. The color, shadow and size listeners and the font adapter all write
     * to this one sticker, and they throw, caught, while it is still null.
     */
    private TextSticker textSticker;
    /**
     * Square area drawn into the saved bitmap. onCreate sizes it to the screen width on both sides
     * and centres it, and its measured size becomes canvasWidth and canvasHeight for every margin
     * fraction.
     */
    private RelativeLayout canvasContainer;
    /**
     * Played on backButton when saving starts.
     */
    private Animation enterAnimation;
    /**
     * Settings object of textSticker, taken from textSticker.getSettings() on add, click and drag.
     * The color and size listeners change it in place, so later reads by refreshControls and the
     * tab handlers show the stored style of the current sticker rather than the last slider move.
     */
    private FrameSettings adjustmentValues;
    private ImageView framesIcon;
    /**
     * Index into fontFileNames for the font in use. The style list shows a check on the row with
     * this index, new stickers store it as their font index, and refreshControls and
     * onStyleTabClick reload it from the current sticker.
     */
    private int selectedFontIndex;
    // Filter Controls
    private TwoLineSeekBar contrastSeekBar;
    private ImageView colorEffectsIcon;
    private String frameBaseName;
    /**
     * Brightness bar. onCreate gives it and the other three adjustment bars the same setRange
     * arguments, and its change listener divides the value by 10 before passing it to the photo
     * view chosen by photoCount.
     */
    private TwoLineSeekBar brightnessSeekBar;
    private RelativeLayout frameContainer1;
    private TwoLineSeekBar saturationSeekBar;
    private LinearLayout toolbarLayout;
    private RelativeLayout frameContainer2;
    private TwoLineSeekBar hueSeekBar;
    private Animation stickerSlideInAnimation;
    private RelativeLayout frameContainer3;
    /**
     * Filter list adapter, built by LoadFiltersTask off the main thread and null until that task's
     * doInBackground has run. Its positions follow the addFilter order, which applyFilterType and
     * restoreFrameType mirror position by position.
     */
    private FilterAdapter colorPicker;
    private Animation slideOutAnimation;
    private RelativeLayout frameContainer4;
    /**
     * Text view that mirrors the sticker's text, size, font and shadow. Its measured width and
     * height, read after a delay, give the sticker its size, and its shadow values are read back
     * into adjustmentValues by the size listener.
     */
    private TextView previewText;
    private RelativeLayout frameContainer5;
    /**
     * The five photo views sit inside frameContainer1 to frameContainer5. Their tags identify them
     * in onTapTag, onDoubleTapTag, openPhotoPicker and onActivityResult, and onCreate sets up as
     * many renderers as the frame type has photos.
     */
    private PhotoFrameImageView frameView1;
    private LinearLayout actionBarLayout;
    /**
     * Font list adapter. onStyleTabClick replaces it with a new instance on each visit, and
     * refreshControls notifies it when the style panel is visible so the check moves to the
     * current sticker's font.
     */
    private EditorItemAdapter adapter;
    private PhotoFrameImageView frameView2;
    /**
     * Picks the text color. Its listener stores both the picked color and the bar progress in
     * adjustmentValues, and onColorTabClick and refreshControls later set the progress back from
     * there.
     */
    private ColorPickerSeekBar textColorSeekBar;
    private PhotoFrameImageView frameView3;
    /**
     * Picks the shadow color, stored like the text color as both a color value and a progress
     * value.
     */
    private ColorPickerSeekBar shadowColorSeekBar;
    private PhotoFrameImageView frameView4;
    /**
     * Sets the shadow offset in tenths of a pixel; the stored offset times 10 is written back to
     * it when the adjust panel is shown.
     */
    private DiscreteSeekBar sizeSeekBar;
    private PhotoFrameImageView frameView5;
    private RecyclerView characterList;
    private ImageView previewImage;
    private RecyclerView smileyList;
    /**
     * These LayoutParams objects are reused: every applyFrame call overwrites their margins and
     * then reattaches them to the containers. bottomLayoutParams always belongs to the second
     * cell, but that cell is not always the lower one; frame 1 puts it at the top right.
     * cellParams1, bottomLayoutParams, birthdayLayoutParams, cellParams4 and layoutParams belong,
     * in that order, to frameContainer1 through frameContainer5. They are reused across calls and
     * mutated in place rather than replaced.
     */
    private RelativeLayout.LayoutParams cellParams1;
    private RecyclerView framesList;
    private RecyclerView birdList;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    /**
     * Panel that holds the filter list and the adjustment bars; showColorEffectsPage slides it in,
     * and the frames, text and back handlers slide it out.
     */
    private RelativeLayout bottomPanel;
    private RecyclerView loveList;
    private RelativeLayout.LayoutParams birthdayLayoutParams;
    /**
     * Loading indicators shown while a photo view decodes its image with a filter. firstSpinView,
     * spinView1, spinView2, fourthSpinView and fifthSpinView pair with frameView1 to frameView5 in
     * loadFrameBySlot.
     */
    private SpinView firstSpinView;
    private RecyclerView animalList;
    private RelativeLayout.LayoutParams cellParams4;
    private SpinView spinView1;
    private RecyclerView birdList2;
    private RelativeLayout.LayoutParams layoutParams;
    private SpinView spinView2;
    private RecyclerView animalList2;
    private SpinView fourthSpinView;
    private RecyclerView birthdayList;
    private SpinView fifthSpinView;
    /**
     * Position of the frame picked before this screen, read from the "sel_img_pos" extra. It is
     * the first frame applied by the layout listener and, plus one, forms the starting frame name.
     */
    private int selectedFrameIndex;
    /**
     * Row of sticker category tabs, shown in place of toolbarLayout on the stickers page and
     * restored by switchToRequestedPage for sticker pages.
     */
    private HorizontalScrollView stickerScroll;
    private ImageView animalIcon;
    private ImageView birdIcon;
    /**
     * Tag of the photo view last double-tapped. openPhotoPicker turns it into a slot index, and
     * onActivityResult uses it to choose which view gets the picked bitmap; while it is null no
     * result is applied.
     */
    private String currentTag;
    private ImageView birthdayIcon;
    /**
     * Confirmation dialog opened on a double tap. Its positive button runs openPhotoPicker and its
     * negative button runs the empty reserved method.
     */
    private FrameLayoutData frameLayoutData;
    private ImageView characterIcon;
    private ImageView loveIcon;
    private ImageView smileyIcon;
    private ImageView animalTabIcon;
    private ImageView birdTabIcon;
    /**
     * Holds 1 to 5 for the photo view last tapped in onTapTag, and 0 until the first tap. The
     * adjustment listeners and loadFrameBySlot pick their target view from it, and
     * showColorEffectsPage refuses to open while it is 0.
     */
    private int photoCount;
    /**
     * Style panel, shown by onStyleTabClick; refreshControls only reloads the font index while it
     * is visible.
     */
    private LinearLayout styleLayout;
    /**
     * slideInAnimation brings lists and panels in. hideAnimation and slideOutTop2 take them out,
     * but only hideAnimation carries the end listener that sets categoryBar GONE.
     */
    private Animation slideInAnimation;
    private LinearLayout colorLayout;
    private Animation hideAnimation;
    private Animation slideOutTop2;
    private RelativeLayout rootLayout;
    private AppCompatImageView colorIcon;
    /**
     * Bar that holds the category and tool lists. The show methods make it VISIBLE, and the end of
     * hideAnimation makes it GONE, so panels that leave with hideAnimation also take the bar away.
     */
    private RelativeLayout categoryBar;
    private AppCompatImageView styleTabIcon;
    /**
     * A click on this button saves and shares the collage.
     */
    private ImageButton backButton;
    private AppCompatImageView adjustTabIcon;
    /**
     * Records the index most recently passed to one of the select sticker methods.
     */
    private int selectedIndex;
    /**
     * Text-sticker edit button on the screen. A click opens the dialog on the current sticker, and
     * a double tap on a sticker or on blank canvas clicks it in code.
     */
    private AppCompatImageView doneButton;
    /**
     * Holds a frame name: the frame prefix plus a number, so "p_g_m_dou_" and 3 give
     * "p_g_m_dou_3". applyFrameByName passes it on, and only the downloaded-frame branches read
     * it.
     */
    private String currentFont;
    /**
     * bottomBar contains collageCanvas and every image sticker view; adjustLayout is the
     * shadow-offset panel of the text tools.
     */
    private RelativeLayout bottomBar, adjustLayout;
    /**
     * Options bar swapped with filterRecycler by showItemList and showToolPanel.
     */
    private LinearLayout bottomOptionsBar;
    /**
     * Horizontal filter list; it receives colorPicker once LoadFiltersTask finishes.
     */
    private RecyclerView filterRecycler;
    /**
     * Labels that show a bar's value divided by 10 and truncated to an integer, so a value of 57
     * shows as 5 while the photo view gets 5.7.
     */
    private TextView brightnessValueText, contrastValueText, colorLabel, hueValueText;
    /**
     * These must hold the canvas size before applyFrame runs. At 0, every cell margin truncates to
     * 0 and the right and bottom margins of containers 3 to 5 become -1.
     * canvasWidth and canvasHeight scale every margin in applyFrameLayout, so they have to hold
     * the canvas size before it runs. A width or height of zero makes every margin on that axis
     * zero.
     */
    private int canvasHeight;
    /**
     * Start of downloaded frame names for the current type, such as "p_g_m_tri_" for three photos.
     * It is ten characters long, which is what the file-name parsing in onCreate skips.
     */
    private
    String framePrefix;
    /**
     * Loading dialog; onPause and onDestroy dismiss it when it is showing.
     */
    private LoadingDialog bitmapLoader;
    private int canvasWidth;
    /**
     * Resource table of the built-in frames for the current type. Its length splits list
     * positions: indices below it pick built-in frames by position, and the rest index
     * frameIndexList.
     */
    private int[] frameIds;
    /**
     * Table read by downloaded frame number minus one, so a file numbered 5 reads entry 4 and
     * passes it to the frame list.
     */
    private int[] frameSizes;
    /**
     * Frame numbers parsed from downloaded file names, in the order the folder listing returned
     * them. Position pos minus frameIds.length in the frame list reads the number of the frame
     * tapped.
     */
    private ArrayList frameIndexList;
    /**
     * Folder holding downloaded frame PNGs for the current type; onCreate creates it when missing.
     */
    private File frameFolder;
    /**
     * Overlay drawn over the photo cells; each frame method loads its picture after setting the
     * cell margins.
     */
    private ImageView frameImage;

    /**
     * colorSwatchView and bottomDivider mark which of the two filter tabs is active; after either
     * toggle handler runs, one of them is shown and the other is not.
     */
    private View colorSwatchView, bottomDivider;
    /**
     * The one StickerImageView in edit mode, or null before any image sticker is added.
     * clearEditState turns its edit mode off but keeps the reference, and setEditingItem replaces
     * it.
     */
    private StickerImageView editingSticker;
    /**
     * Sticker ids for each category, passed in this order to CollageFrameAdapter.
     * Position in each of these arrays is the index passed to the matching select method, so
     * reordering entries changes which sticker a given index adds.
     */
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
    /**
     * Font files under the assets "fonts/" folder. A sticker stores only an index into this array,
     * so reordering it changes the font of stickers already made and of the style list rows; an
     * index past its end throws where a typeface is loaded.
     */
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
    private Handler handler = new Handler();
    /**
     * Tracks which panel is showing. The show methods compare against it to skip replaying
     * animations.
     * Drives the panel toggles below; category clicks return early when this already names their
     * page.
     */
    private EditorPage currentPage;
    /**
     * The chained assignment sets currentPage first, so both fields start at homePage.
     * Drives switchToRequestedPage: the page shown is chosen from this field, not from
     * currentPage.
     */
    private EditorPage previousPage = currentPage = EditorPage.homePage;
    // Request code of the photo picker
    private final int frameCount = 5890;
    // Index of the frame that the picked photo goes into
    private int frameCount2 = 0;
    /**
     * Shadow offset given to new text stickers; the size bar sets it to its position divided by
     * 10.
     */
    private float shadowOffset = 0.9F;
    /**
     * Progress of the text color bar, saved with each new sticker as its text color progress so
     * the bar can be restored.
     */
    private int fillAlpha = 1791;
    /**
     * Progress of the shadow color bar, saved with each new sticker as its shadow color progress.
     */
    private int colorIndex = 1791;
    /**
     * The text color last picked on textColorSeekBar, given to new stickers through setTextColor.
     */
    private int effectIndex = -1;
    /**
     * The shadow color last picked on shadowColorSeekBar, used for new stickers and for
     * previewText's shadow.
     */
    private int shadowColor = -1;

    public CollageFramesEditActivity() {
    }

    /**
     * Opens the spects sticker list, which is animalList. The tab icon is tinted, any other
     * visible category list slides out with its icon untinted, and animalList slides in unless the
     * page is already spectsPage.
     */
    private void showSpectsPage(View view) {
        clearEditState();
        animalTabIcon.getDrawable().setColorFilter(
                ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        // The else-if chain hides at most one list, which is enough while the handlers keep a
        // single category list visible at a time.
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
        // The hide step runs before this check, so a repeated tap changes nothing visible because
        // animalList is not in the chain and stays shown.
        if (currentPage == EditorPage.spectsPage) {
            return;
        }
        currentPage = EditorPage.spectsPage;
        animalList.startAnimation(slideInAnimation);
        animalList.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the tattoo sticker list, which is birdList2, with the same steps as showSpectsPage;
     * here animalList is in the chain and birdList2 is the list brought in.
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
     * Opens the filter and adjustment panel for the last tapped photo.
     */
    private void showColorEffectsPage(View view) {
        clearEditState();
        // photoCount stays 0 until a photo is tapped, so with no photo chosen only a toast appears
        // and no panel, icon or page changes.
        if (photoCount == 0) {
            Toast.makeText(getApplicationContext(), getString(StringIds.stringX), Toast.LENGTH_SHORT).show();
            return;
        }

        colorEffectsIcon.getDrawable().setColorFilter(
                ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        // Coming from the frames page, the frame list slides out and its icon is untinted first,
        // so the two panels never show together.
        if (currentPage == EditorPage.framesPage) {
            framesIcon.getDrawable().clearColorFilter();
            framesList.startAnimation(slideOutTop2);
            framesList.setVisibility(View.INVISIBLE);
        }
        // Reached when the panel is already open: the icon and bar stay as set above and nothing
        // is animated again.
        if (currentPage == EditorPage.colorEffectsPage) {
            return;
        }
        currentPage = EditorPage.colorEffectsPage;
        bottomPanel.startAnimation(slideInAnimation);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the single-photo picker for the frame whose tag matches currentTag. The result comes
     * back under request code frameCount. A null currentTag or frameBaseName throws inside the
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
            // Any frame type other than the four multi-photo names, including an unknown or
            // null-safe default, is sent to the picker as SINGLE_FRAMES.
            AppHelper.FrameCount selectedCount;
            switch (frameBaseName) {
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
            // The picker receives the target slot, 0 to 4, under "from" and the frame count under
            // "FramesCount"; its result returns to onActivityResult with request code frameCount.
            Intent pickerIntent = new Intent(getApplicationContext(), PhotoSingleSelectionActivity.class);
            pickerIntent.putExtra("from", frameCount2);
            pickerIntent.putExtra("FramesCount", selectedCount);
            startActivityForResult(pickerIntent, frameCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bound to a click on canvasContainer: ends any sticker edit and restores the panels of
     * previousPage.
     */
    private void onTextEditDone(View view) {
        resetStickerEdit();
        switchToRequestedPage();
    }

    /**
     * Bound to a click on the edit-text sheet; it runs the same two steps as onTextEditDone.
     */
    private void onTextEditCancel(View view) {
        resetStickerEdit();
        switchToRequestedPage();
    }

    /**
     * Saves the collage as an image and then opens the share screen; any exception is printed and
     * stops the sequence.
     */
    private void saveAndShareCollage(View view) {
        try {
            backButton.startAnimation(enterAnimation);
            canvasContainer.invalidate();
            // Sticker edit is ended and panels restored before the capture, so no image sticker is
            // in edit mode while canvasContainer is drawn.
            resetStickerEdit();
            switchToRequestedPage();
            Bitmap bitmap = captureView(canvasContainer);
            // One timestamp serves as the save id and as the shared title, so an id of 12345 gives
            // the title "12345.jpg".
            long imageId = System.currentTimeMillis();
            Uri uri = MediaUtils.saveBitmap(getApplicationContext(), bitmap, imageId);
            // A null URI from saveBitmap means nothing was stored; the method then ends with no
            // share and no message.
            if (uri != null) {
                // The share screen opens from the callback passed to the ad manager, so it runs
                // after the interstitial step.
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() -> {
                    shareSavedImage(uri, imageId);
                }, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the saved image's URI string and file title in a Media object and passes it to
     * ShareActivity as the "media_object" parcelable extra. Any failure is printed and no screen
     * opens.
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
     * Opens the frame list. It mirrors showColorEffectsPage but needs no tapped photo, and it
     * slides the filter panel out first when coming from the color-effects page.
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
     * sticker. With newSticker false, it edits textSticker and adjustmentValues in place; only
     * the text, size and shadow geometry change, while fill, color, alpha and indices keep their
     * earlier values.
     */
    private void updateTextSticker(boolean newSticker) {
        try {
            if (newSticker) {
                FrameSettings rendererSettings = new FrameSettings();
                rendererSettings.setText(nameEditText.getText().toString());
                rendererSettings.setTextColorProgress(fillAlpha);
                rendererSettings.setShadowColorProgress(colorIndex);
                // Size 60 matches the size applyText gives previewText, whose measured box sets
                // the sticker bounds below.
                rendererSettings.setTextSize(60);
                rendererSettings.setShadowOffset(shadowOffset);
                // Width adds a twentieth of the screen width to the preview's measured width, so
                // 400 + 1080 / 20 gives 454 pixels; the integer division drops any remainder.
                rendererSettings.setWidth(previewText.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                rendererSettings.setHeight(previewText.getMeasuredHeight());
                rendererSettings.setShadowColor(shadowColor);
                rendererSettings.setShadowRadius(previewText.getShadowRadius());
                rendererSettings.setShadowDx(previewText.getShadowDx());
                rendererSettings.setShadowDy(previewText.getShadowDy());
                rendererSettings.setFontIndex(selectedFontIndex);
                // effectIndex holds the last picked text color, so a new sticker starts in that
                // color and keeps the last shadow color and font too.
                rendererSettings.setTextColor(effectIndex);
                rendererSettings.setAlpha(previewText.getAlpha());
                // The sticker is built with the text and size from the settings, then
                // applyTextSticker copies color, shadow and font onto it and adds it.
                applyTextSticker(new TextSticker(getApplicationContext(), rendererSettings.getText(),
                        rendererSettings.getWidth(), rendererSettings.getHeight()), rendererSettings);
                // Unlocks collageCanvas so the new sticker can be moved at once.
                collageCanvas.setLocked(false);
            } else {
                // Editing path: the sticker is selected on the canvas before its text and size
                // change.
                collageCanvas.selectSticker(textSticker);
                adjustmentValues.setText(nameEditText.getText().toString());
                adjustmentValues.setWidth(previewText.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                adjustmentValues.setHeight(previewText.getMeasuredHeight());
                adjustmentValues.setShadowRadius(previewText.getShadowRadius());
                adjustmentValues.setShadowDx(previewText.getShadowDx());
                adjustmentValues.setShadowDy(previewText.getShadowDy());
                textSticker.setText(nameEditText.getText().toString());
                // Size uses the same width rule as a new sticker, recomputed from the preview
                // after the text change, and resizeText then fits the text to it.
                textSticker.setSize(previewText.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20,
                        previewText.getMeasuredHeight());
                textSticker.resizeText();
                collageCanvas.invalidate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the sticker category row. An open frames or filter panel leaves with hideAnimation,
     * whose end listener also hides categoryBar; then, unless already on this page, toolbarLayout
     * slides out and stickerScroll fades in.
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
        toolbarLayout.startAnimation(slideOutAnimation);
        toolbarLayout.setVisibility(View.INVISIBLE);
        stickerScroll.startAnimation(stickerSlideInAnimation);
        stickerScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the input method to show the keyboard for nameEditText with no flags; a null manager
     * does nothing.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(nameEditText, 0);
        }
    }

    /**
     * Handles back. Tool pages fall back to homePage, category pages fall back to stickersPage,
     * and the text page returns to previousPage; each step first clears image-sticker edit mode.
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
                    stickerScroll.startAnimation(slideOutAnimation);
                    stickerScroll.setVisibility(View.INVISIBLE);
                    toolbarLayout.startAnimation(stickerSlideInAnimation);
                    toolbarLayout.setVisibility(View.VISIBLE);
                    currentPage = EditorPage.homePage;
                    break;
                // The text page does not set currentPage here; switchToRequestedPage sets it, and
                // only while the text action bar is visible.
                case textPage:
                    switchToRequestedPage();
                    if (collageCanvas != null) {
                        collageCanvas.setLocked(false);
                        collageCanvas.refresh();
                    }
                    break;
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
                // homePage is the one page with no case, so back from the home page ends the
                // activity with RESULT_OK and an empty intent.
                default:
                    final Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns off edit mode on the current image sticker. The reference is kept, so a later
     * setEditingItem call still clears it.
     */
    private void clearEditState() {
        try {
            StickerImageView editingStickerView = editingSticker;
            if (editingStickerView != null) {
                editingStickerView.setInEdit(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears image-sticker edit mode and also unlocks and refreshes collageCanvas. The save, tap,
     * frame and filter handlers call it before they act.
     */
    private void resetStickerEdit() {
        try {
            StickerImageView editingStickerView = editingSticker;
            if (editingStickerView != null) {
                editingStickerView.setInEdit(false);
            }
            collageCanvas.setLocked(false);
            collageCanvas.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the settings onto a new text sticker, sets the canvas listener and adds the sticker.
     * A font index outside fontFileNames throws before addSticker, so the exception is printed and
     * no sticker is added.
     */
    private void applyTextSticker(TextSticker newText, FrameSettings settings) {
        try {
            newText.setSettings(settings);
            newText.setTextColor(settings.getTextColor());
            newText.setShadowLayer(settings.getShadowRadius(), settings.getShadowDx(), settings.getShadowDy(), settings.getShadowColor());
            newText.setText(settings.getText());
            // The font is loaded from assets by the stored index, so index 2 loads the third name
            // in fontFileNames.
            newText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[settings.getFontIndex()]));
            collageCanvas.setConstrained(true);
            // Alpha is set on collageCanvas, the whole text layer, rather than on this sticker
            // alone.
            collageCanvas.setAlpha(settings.getAlpha());
            newText.resizeText();
            // The listener is set again on every call, with the same callbacks each time.
            collageCanvas.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerTouchedDown(Sticker sticker) {
                }

                @Override
                public void onStickerDeleted(Sticker sticker) {
                    // Deleting a sticker restores the panels of previousPage.
                    switchToRequestedPage();
                }

                @Override
                public void onStickerDoubleTapped(Sticker sticker) {
                    // Double taps click doneButton, whose handler reopens the text dialog on
                    // textSticker.
                    doneButton.performClick();
                }

                @Override
                public void onStickerFlipped(Sticker sticker) {
                }

                @Override
                public void onBlankDoubleTapped() {
                    doneButton.performClick();
                }

                @Override
                public void onStickerClicked(Sticker sticker) {
                    // previousPage keeps a non-text page so switchToRequestedPage has a page to
                    // return to after editing.
                    if (currentPage != EditorPage.textPage) {
                        previousPage = currentPage;
                    }
                    if (editingSticker != null) {
                        editingSticker.setInEdit(false);
                    }
                    // openPage hides the panels of the current page and, through showBottomPanels,
                    // shows the text tools and sets currentPage to textPage.
                    openPage(currentPage);
                    // Only TextSticker objects are added to collageCanvas in this class, so the
                    // cast holds for stickers added here.
                    textSticker = (TextSticker) sticker;
                    adjustmentValues = textSticker.getSettings();
                    // Loads the touched sticker's stored values into whichever text panel is
                    // visible.
                    refreshControls();
                }

                @Override
                public void onStickerAdded(Sticker selectedSticker) {
                    if (editingSticker != null) {
                        editingSticker.setInEdit(false);
                    }
                    // A newly added sticker becomes the current one without opening the text
                    // tools.
                    textSticker = (TextSticker) selectedSticker;
                    adjustmentValues = textSticker.getSettings();
                }

                @Override
                public void onStickerDragFinished(Sticker editedSticker) {
                    // Same rule as onStickerClicked: previousPage never becomes the text page.
                    if (currentPage != EditorPage.textPage) {
                        previousPage = currentPage;
                    }
                    if (editingSticker != null) {
                        editingSticker.setInEdit(false);
                    }
                    openPage(currentPage);
                    // A drag end is handled like a click: the page is recorded, the text tools
                    // open and the dragged sticker becomes current.
                    textSticker = (TextSticker) editedSticker;
                    adjustmentValues = textSticker.getSettings();
                    refreshControls();
                }

                @Override
                public void onStickerZoomFinished(Sticker sticker) {
                }
            });
            collageCanvas.addSticker(newText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //set frames
    private void applyFrameByName(int frameNumber, String stringType, String str) {
        // Routes a frame choice to the method for the current type: single frames to loadFrame,
        // double to applyFrame, triple to setFrameLayout, four to applyFrameLayout2 and five to
        // applyFrameLayout. An unknown type leaves PhotoLength3 at -1, so nothing runs.
        try {
            int PhotoLength3 = -1;
            switch (stringType) {
                case "my_single_frames":
                    PhotoLength3 = 0;
                    break;
                case "my_double_frames":
                    PhotoLength3 = 1;
                    break;
                case "my_triple_frames":
                    PhotoLength3 = 2;
                    break;
                case "my_four_frames":
                    PhotoLength3 = 3;
                    break;
                case "my_five_frames":
                    PhotoLength3 = 4;
                    break;
            }
            // frameNumber picks a built-in frame when below frameIds.length; otherwise str, the
            // downloaded frame name, chooses the placement.
            switch (PhotoLength3) {
                case 0:
                    loadFrame(frameNumber, str);
                    break;
                case 1:
                    applyFrame(frameNumber, str);
                    break;
                case 2:
                    setFrameLayout(frameNumber, str);
                    break;
                case 3:
                    applyFrameLayout2(frameNumber, str);
                    break;
                case 4:
                    applyFrameLayout(frameNumber, str);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads a photo view's image from its stored path with a filter. A null path does nothing;
     * loadingView may be null, and the loader is also told photoCount.
     */
    private void loadFrameImage(String imagePath, FilterEffects.FilterType filterType, PhotoFrameImageView photoFrame, SpinView loadingView) {
        if (imagePath != null) {
            try {
                photoFrame.loadImage(imagePath, filterType, new Observer<Object>() {
                    @Override
                    public void onComplete() {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable imageResult) {
                        // Starting a load resets both the four bars and the view's own brightness,
                        // contrast, saturation and hue, so a new filter starts from brightness 0.1
                        // and the rest at 0.
                        try {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                            brightnessSeekBar.setValue(0.1f);
                            photoFrame.setBright(0.1f);
                            contrastSeekBar.setValue(0.0f);
                            photoFrame.setContrast(0.0f);
                            saturationSeekBar.setValue(0.0f);
                            photoFrame.setSaturation(0.0f);
                            hueSeekBar.setValue(0.0f);
                            photoFrame.setHue(0.0f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        try {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            // On failure the adapter's selected position is chosen again, it and
                            // the previous row redraw, and applyFilterType sets that position's
                            // type on the view.
                            int selectedFilter = colorPicker.getSelectedPosition();
                            int previousFilter = colorPicker.getPreviousPosition();
                            colorPicker.selectPosition(selectedFilter);
                            colorPicker.notifyItemChanged(selectedFilter);
                            colorPicker.notifyItemChanged(previousFilter);
                            applyFilterType(photoFrame, selectedFilter);
                            // NullPointerException and OutOfMemoryError show the memory message;
                            // any other error shows the general one.
                            if (!(error instanceof NullPointerException) && !(error instanceof OutOfMemoryError)) {
                                Toast.makeText(CollageFramesEditActivity.this, getString(StringIds.errorMessage), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CollageFramesEditActivity.this, getString(StringIds.memoryErrorMessage), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onPathReady(String path) {
                    }

                    @Override
                    public void onNext(Object result) {
                        // Each emitted item is cast to String and handed to onPathReady.
                        onPathReady((String) result);
                    }
                }, photoCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the dialog text into previewText at size 60 with the selected font, then updates the
     * sticker after 300 ms.
     */
    private void applyText(final boolean show) {
        try {
            previewText.setText(nameEditText.getText().toString());
            previewText.setTextSize(60.0f);
            // selectedFontIndex must be a valid index into fontFileNames, or the exception is caught and
            // no sticker update is posted.
            previewText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[selectedFontIndex]));
            // The delay lets previewText be laid out with the new text before updateTextSticker
            // reads its measured size. show true adds a sticker; false edits textSticker.
            new Handler().postDelayed(() -> CollageFramesEditActivity.this.updateTextSticker(show), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the adapter row that matches a photo view's current filter, so Filter7 selects
     * position 7. setType is called again with the same type only when selectPosition returns
     * true.
     */
    private void restoreFrameType(PhotoFrameImageView photoFrame) {
        try {
            switch (photoFrame.getType()) {
                case Normal:
                    if (colorPicker.selectPosition(0)) {
                        photoFrame.setType(FilterEffects.FilterType.Normal);
                        break;
                    }
                    break;
                case Filter1:
                    if (colorPicker.selectPosition(1)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter1);
                        break;
                    }
                    break;
                case Filter2:
                    if (colorPicker.selectPosition(2)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter2);
                        break;
                    }
                    break;
                case Filter3:
                    if (colorPicker.selectPosition(3)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter3);
                        break;
                    }
                    break;
                case Filter4:
                    if (colorPicker.selectPosition(4)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter4);
                        break;
                    }
                    break;
                case Filter5:
                    if (colorPicker.selectPosition(5)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter5);
                        break;
                    }
                    break;
                case Filter6:
                    if (colorPicker.selectPosition(6)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter6);
                        break;
                    }
                    break;
                case Filter7:
                    if (colorPicker.selectPosition(7)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter7);
                        break;
                    }
                    break;
                case Filter8:
                    if (colorPicker.selectPosition(8)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter8);
                        break;
                    }
                    break;
                case Filter9:
                    if (colorPicker.selectPosition(9)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter9);
                        break;
                    }
                    break;
                case Filter10:
                    if (colorPicker.selectPosition(10)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter10);
                        break;
                    }
                    break;
                case Filter11:
                    if (colorPicker.selectPosition(11)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter11);
                        break;
                    }
                    break;
                case Filter12:
                    if (colorPicker.selectPosition(12)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter12);
                        break;
                    }
                    break;
                case Filter13:
                    if (colorPicker.selectPosition(13)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter13);
                        break;
                    }
                    break;
                case Filter14:
                    if (colorPicker.selectPosition(14)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter14);
                        break;
                    }
                    break;
                case Filter15:
                    if (colorPicker.selectPosition(15)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter15);
                        break;
                    }
                    break;
                case Filter16:
                    if (colorPicker.selectPosition(16)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter16);
                        break;
                    }
                    break;
                case Filter17:
                    if (colorPicker.selectPosition(17)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter17);
                        break;
                    }
                    break;
                case Filter18:
                    if (colorPicker.selectPosition(18)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter18);
                        break;
                    }
                    break;
                case Filter19:
                    if (colorPicker.selectPosition(19)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter19);
                        break;
                    }
                    break;
                case Filter20:
                    if (colorPicker.selectPosition(20)) {
                        photoFrame.setType(FilterEffects.FilterType.Filter20);
                        break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the selected photo with a new filter. The slot comes from the frame type and
     * photoCount; a photoCount outside the type's range falls to that type's last branch, so
     * double frames with photoCount 0 reload path2 into frameView2.
     */
    private void loadFrameBySlot(FilterEffects.FilterType filterType) {
        try {
            int slot = -1;
            switch (frameBaseName) {
                case "my_single_frames":
                    slot = 0;
                    break;
                case "my_double_frames":
                    slot = 1;
                    break;
                case "my_triple_frames":
                    slot = 2;
                    break;
                case "my_four_frames":
                    slot = 3;
                    break;
                case "my_five_frames":
                    slot = 4;
                    break;
            }
            // Example: triple frames with photoCount 3 reload AppHelper.path3 into frameView3 with
            // spinView2; five frames with photoCount 4 reload path4 into frameView4.
            switch (slot) {
                case 0:
                    loadFrameImage(AppHelper.path1, filterType, frameView1, firstSpinView);
                    return;
                case 1:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.path1, filterType, frameView1, firstSpinView);
                        return;
                    } else {
                        loadFrameImage(AppHelper.path2, filterType, frameView2, spinView1);
                        return;
                    }
                case 2:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.path1, filterType, frameView1, firstSpinView);
                        return;
                    }
                    if (photoCount == 2) {
                        loadFrameImage(AppHelper.path2, filterType, frameView2, spinView1);
                        return;
                    } else {
                        loadFrameImage(AppHelper.path3, filterType, frameView3, spinView2);
                        return;
                    }
                case 3:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.path1, filterType, frameView1, firstSpinView);
                        return;
                    }
                    if (photoCount == 2) {
                        loadFrameImage(AppHelper.path2, filterType, frameView2, spinView1);
                        return;
                    } else if (photoCount == 3) {
                        loadFrameImage(AppHelper.path3, filterType, frameView3, spinView2);
                        return;
                    } else {
                        loadFrameImage(AppHelper.path4, filterType, frameView4, fourthSpinView);
                        return;
                    }
                case 4:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.path1, filterType, frameView1, firstSpinView);
                        return;
                    }
                    if (photoCount == 2) {
                        loadFrameImage(AppHelper.path2, filterType, frameView2, spinView1);
                        return;
                    }
                    if (photoCount == 3) {
                        loadFrameImage(AppHelper.path3, filterType, frameView3, spinView2);
                        return;
                    } else if (photoCount == 4) {
                        loadFrameImage(AppHelper.path4, filterType, frameView4, fourthSpinView);
                        return;
                    } else {
                        loadFrameImage(AppHelper.path5, filterType, frameView5, fifthSpinView);
                        return;
                    }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //decode a drawable resource, doubling the sample size on each retry after running out of memory
    private Bitmap decodeResourceSampled(int index, int resId) {
        if (index > 3) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Example: index 2 gives inSampleSize 4, a quarter of the width and height and a
            // sixteenth of the pixels.
            options.inSampleSize = (int) Math.pow(2.0d, index);
            return BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            // The retry runs inside the catch, so each level waits for the smaller decode before
            // printing its own error.
            Bitmap smaller = decodeResourceSampled(index + 1, resId);
            e.printStackTrace();
            return smaller;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //tint tabs icon
    private void tintTabIcons() {
        // Resets the color, adjust and style tab icons to the normal tab color, so none of them
        // shows as selected.
        try {
            int color = ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor);
            colorIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //decode image from path
    private Bitmap decodeFileSampled(int index, String path) {
        // Same sampled retry as decodeResourceSampled, for a file path. BitmapFactory.decodeFile
        // returns null when the file is missing or cannot be decoded, and that null is passed back
        // to the caller.
        if (index > 3) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) Math.pow(2.0d, index);
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Bitmap smaller = decodeFileSampled(index + 1, path);
            e.printStackTrace();
            return smaller;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides the keyboard through nameEditText's window token; a null manager does nothing.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // 0 passes no hide flags.
                imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most one StickerImageView in edit mode: the previous one is cleared before the new
     * one is marked. A null view leaves editingSticker null, with the exception caught.
     */
    private void setEditingItem(StickerImageView view) {
        try {
            // The text layer is unlocked and refreshed first, the same as resetStickerEdit does,
            // before edit mode moves to the image sticker.
            collageCanvas.setLocked(false);
            collageCanvas.refresh();
            StickerImageView stickerImageView = editingSticker;
            if (stickerImageView != null) {
                stickerImageView.setInEdit(false);
            }
            editingSticker = view;
            view.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the text dialog. With show true the toolbar slides away and the text action bar and
     * editLayer appear with the options card hidden; with show false the panels of previousPage
     * come back.
     */
    private void closeTextDialog(boolean show) {
        try {
            // clearEditFocus runs before the dismiss, while nameEditText is still in a showing
            // window, so the keyboard is hidden through that field.
            if (nameEditText.hasFocus() || nameEditText.isCursorVisible()) {
                clearEditFocus();
            }
            Dialog dialog = textDialog;
            if (dialog != null && dialog.isShowing()) {
                textDialog.dismiss();
                // The text tab icon, tinted when the dialog opened, goes back to its normal look.
                previewImage.getDrawable().clearColorFilter();
            }
            if (show) {
                toolbarLayout.startAnimation(slideOutAnimation);
                toolbarLayout.setVisibility(View.GONE);
                editLayer.setVisibility(View.VISIBLE);
                actionBarLayout.startAnimation(slideInAnimation);
                actionBarLayout.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);
            } else {
                switchToRequestedPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions the two photo cells for a two-photo frame, rotates them and loads the frame
     * overlay. Cells 3 to 5 are collapsed because two-photo frames use only frameView1 and
     * frameView2.
     */
    private void applyFrame(int frameIndex, String frameName) {
        try {
            frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView1.setOnTouchCheck(false);
            frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView2.setOnTouchCheck(false);
            // Margins of canvasWidth - 1 and canvasHeight - 1 on MATCH_PARENT params leave those
            // containers with a single pixel of room.
            this.birthdayLayoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            this.cellParams4.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            this.layoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);

            // Each layout places the two photo cells by fractions of the canvas size
            if (frameIndex < this.frameIds.length) {
                // built-in frames
                switch (frameIndex) {
                    case 0: {
                        // Worked example on a 1080 by 1080 canvas: left 1080 / 15.1 = 71 and right
                        // 1080 / 1.92 = 562, so the first cell is 1080 - 71 - 562 = 447 wide; top
                        // 318 and bottom 212 make it 550 tall.
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 15.1D),
                                (int) (((double) this.canvasHeight) / 3.39D),
                                (int) (((double) this.canvasWidth) / 1.92D),
                                (int) (((double) this.canvasHeight) / 5.08D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.65D),
                                (int) (((double) this.canvasHeight) / 11.45D),
                                (int) (((double) this.canvasWidth) / 15.8D),
                                (int) (((double) this.canvasHeight) / 2.13D));
                        // Rotation is in degrees and setRotation replaces rather than adds, so the
                        // view ends at 8 degrees and the 0 call has no lasting effect.
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(8.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-3.0F);
                        break;
                    }
                    case 1: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 6.54D),
                                (int) (((double) this.canvasHeight) / 1.82D),
                                (int) (((double) this.canvasWidth) / 1.86D),
                                (int) (((double) this.canvasHeight) / 7.03D));
                        // On a 1080 canvas the second cell of frame 1 has left 593 and bottom 577,
                        // placing it in the upper right while the first cell sits lower left.
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.82D),
                                (int) (((double) this.canvasHeight) / 6.49D),
                                (int) (((double) this.canvasWidth) / 7.59D),
                                (int) (((double) this.canvasHeight) / 1.87D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case 2: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.63D),
                                (int) (((double) this.canvasHeight) / 13.85D),
                                (int) (((double) this.canvasWidth) / 5.57D),
                                (int) (((double) this.canvasHeight) / 1.77D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.98D),
                                (int) (((double) this.canvasHeight) / 1.77D),
                                (int) (((double) this.canvasWidth) / 13.6D),
                                (int) (((double) this.canvasHeight) / 12.3D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case 3: {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.84D),
                                (int) (((double) this.canvasHeight) / 22.99D),
                                (int) (((double) this.canvasWidth) / 3.78D),
                                (int) (((double) this.canvasHeight) / 1.82D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 6.38D),
                                (int) (((double) this.canvasHeight) / 1.96D),
                                (int) (((double) this.canvasWidth) / 2.28D),
                                (int) (((double) this.canvasHeight) / 15.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(19.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-22.0F);
                        break;
                    }
                    // An index below frameIds.length but above 3 sets no margins or rotations, so
                    // the cells keep their previous values.
                    default:
                        break;
                }

            } else {
                // downloaded frames
                switch (frameName) {
                    // Downloaded frames are matched by full name, such as "p_g_m_dou_5", built
                    // from framePrefix and a parsed file number in onItemSelected.
                    case "p_g_m_dou_5": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.35D),
                                (int) (((double) this.canvasHeight) / 13.9D),
                                (int) (((double) this.canvasWidth) / 6.89D),
                                (int) (((double) this.canvasHeight) / 1.78D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 6.55D),
                                (int) (((double) this.canvasHeight) / 1.87D),
                                (int) (((double) this.canvasWidth) / 2.35D),
                                (int) (((double) this.canvasHeight) / 10.12D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_6": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 1.91D),
                                (int) (((double) this.canvasHeight) / 33.99D),
                                (int) (((double) this.canvasWidth) / 14.1D),
                                (int) (((double) this.canvasHeight) / 1.92D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.65D),
                                (int) (((double) this.canvasHeight) / 1.98D),
                                (int) (((double) this.canvasWidth) / 4.65D),
                                (int) (((double) this.canvasHeight) / 34.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(23.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-32.0F);
                        break;
                    }
                    case "p_g_m_dou_7": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.95D),
                                (int) (((double) this.canvasHeight) / 2.1D),
                                (int) (((double) this.canvasWidth) / 1.62D),
                                (int) (((double) this.canvasHeight) / 5.89D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.62D),
                                (int) (((double) this.canvasHeight) / 2.09D),
                                (int) (((double) this.canvasWidth) / 7.84D),
                                (int) (((double) this.canvasHeight) / 6.04D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_8": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 15.39D),
                                (int) (((double) this.canvasHeight) / 2.95D),
                                (int) (((double) this.canvasWidth) / 1.98D),
                                (int) (((double) this.canvasHeight) / 6.02D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.95D),
                                (int) (((double) this.canvasHeight) / 5.66D),
                                (int) (((double) this.canvasWidth) / 19.99D),
                                (int) (((double) this.canvasHeight) / 3.08D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-19.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-19.0F);
                        break;
                    }
                    case "p_g_m_dou_9": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.36D),
                                (int) (((double) this.canvasHeight) / 8.46D),
                                (int) (((double) this.canvasWidth) / 2.11D),
                                (int) (((double) this.canvasHeight) / 1.58D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.71D),
                                (int) (((double) this.canvasHeight) / 1.93D),
                                (int) (((double) this.canvasWidth) / 5.95D),
                                (int) (((double) this.canvasHeight) / 9.05D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_10": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.3D),
                                (int) (((double) this.canvasHeight) / 8.31D),
                                (int) (((double) this.canvasWidth) / 1.84D),
                                (int) (((double) this.canvasHeight) / 3.26D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.84D),
                                (int) (((double) this.canvasHeight) / 2.59D),
                                (int) (((double) this.canvasWidth) / 9.75D),
                                (int) (((double) this.canvasHeight) / 7.75D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_11": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.78D),
                                (int) (((double) this.canvasHeight) / 16.5D),
                                (int) (((double) this.canvasWidth) / 2.29D),
                                (int) (((double) this.canvasHeight) / 2.29D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.28D),
                                (int) (((double) this.canvasHeight) / 2.16D),
                                (int) (((double) this.canvasWidth) / 7.74D),
                                (int) (((double) this.canvasHeight) / 16.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-24.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-24.0F);
                        break;
                    }
                    case "p_g_m_dou_12": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.1D),
                                (int) (((double) this.canvasHeight) / 3.1D),
                                (int) (((double) this.canvasWidth) / 1.66D),
                                (int) (((double) this.canvasHeight) / 4.56D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.62D),
                                (int) (((double) this.canvasHeight) / 2.36D),
                                (int) (((double) this.canvasWidth) / 8.64D),
                                (int) (((double) this.canvasHeight) / 9.88D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_13": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 21.59D),
                                (int) (((double) this.canvasHeight) / 22.59D),
                                (int) (((double) this.canvasWidth) / 3.09D),
                                (int) (((double) this.canvasHeight) / 2.2D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89D),
                                (int) (((double) this.canvasHeight) / 1.82D),
                                (int) (((double) this.canvasWidth) / 13.33D),
                                (int) (((double) this.canvasHeight) / 14.2D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-19.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-3.0F);
                        break;
                    }
                    case "p_g_m_dou_14": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 6.86D),
                                (int) (((double) this.canvasHeight) / 2.46D),
                                (int) (((double) this.canvasWidth) / 2.05D),
                                (int) (((double) this.canvasHeight) / 4.92D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.98D),
                                (int) (((double) this.canvasHeight) / 2.29D),
                                (int) (((double) this.canvasWidth) / 15.2D),
                                (int) (((double) this.canvasHeight) / 8.65D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_15": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 11.59D),
                                (int) (((double) this.canvasHeight) / 6.29D),
                                (int) (((double) this.canvasWidth) / 1.88D),
                                (int) (((double) this.canvasHeight) / 3.71D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.86D),
                                (int) (((double) this.canvasHeight) / 3.99D),
                                (int) (((double) this.canvasWidth) / 12.55D),
                                (int) (((double) this.canvasHeight) / 5.61D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_16": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 11.89D),
                                (int) (((double) this.canvasHeight) / 2.69D),
                                (int) (((double) this.canvasWidth) / 1.58D),
                                (int) (((double) this.canvasHeight) / 4.17D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.66D),
                                (int) (((double) this.canvasHeight) / 2.57D),
                                (int) (((double) this.canvasWidth) / 7.66D),
                                (int) (((double) this.canvasHeight) / 4.27D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_17": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.05D),
                                (int) (((double) this.canvasHeight) / 1.96D),
                                (int) (((double) this.canvasWidth) / 1.53D),
                                (int) (((double) this.canvasHeight) / 6.02D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.525D),
                                (int) (((double) this.canvasHeight) / 1.94D),
                                (int) (((double) this.canvasWidth) / 8.39D),
                                (int) (((double) this.canvasHeight) / 6.29D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView2.setRotation(0.0F);
                        break;
                    }
                    case "p_g_m_dou_18": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 27.59D),
                                (int) (((double) this.canvasHeight) / 6.55D),
                                (int) (((double) this.canvasWidth) / 1.9D),
                                (int) (((double) this.canvasHeight) / 2.19D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.89D),
                                (int) (((double) this.canvasHeight) / 1.81D),
                                (int) (((double) this.canvasWidth) / 27.4D),
                                (int) (((double) this.canvasHeight) / 17.6D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(14.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-13.0F);
                        break;
                    }
                    case "p_g_m_dou_19": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 52.99D),
                                (int) (((double) this.canvasHeight) / 12.99D),
                                (int) (((double) this.canvasWidth) / 1.91D),
                                (int) (((double) this.canvasHeight) / 2.11D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 6.79D),
                                (int) (((double) this.canvasHeight) / 1.81D),
                                (int) (((double) this.canvasWidth) / 2.24D),
                                (int) (((double) this.canvasHeight) / 21.99D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(16.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(3.0F);
                        break;
                    }
                    case "p_g_m_dou_20": {
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 7.59D),
                                (int) (((double) this.canvasHeight) / 2.45D),
                                (int) (((double) this.canvasWidth) / 2.16D),
                                (int) (((double) this.canvasHeight) / 10.79D));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.1D),
                                (int) (((double) this.canvasHeight) / 13.59D),
                                (int) (((double) this.canvasWidth) / 16.59D),
                                (int) (((double) this.canvasHeight) / 2.49D));
                        this.frameView1.setRotation(0.0F);
                        this.frameView1.setRotation(-24.0F);
                        this.frameView2.setRotation(0.0F);
                        this.frameView2.setRotation(-39.0F);
                        break;
                    }
                    // A name not listed here leaves margins and rotations as they were, though the
                    // overlay below still loads from the named file.
                    default:
                        break;
                }
            }

            // The built-in overlay comes from FrameIdTables.variantIdsV at the same index; on
            // OutOfMemoryError it is decoded again at half size and only set when that succeeds.
            if (frameIndex < this.frameIds.length) {
                try {
                    this.frameImage.setImageResource(FrameIdTables.variantIdsV[frameIndex]);
                } catch (OutOfMemoryError e) {
                    Bitmap bitmap;
                    bitmap = decodeResourceSampled(1, FrameIdTables.variantIdsV[frameIndex]);
                    if (bitmap != null) {
                        this.frameImage.setImageBitmap(bitmap);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // The downloaded overlay is read from the hidden double-frames folder under the
                // storage root, as the frame name plus ".png".
                File filePath = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Double Frames/" + frameName + ".png");
                Bitmap bitmap;

                try {
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(filePath.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    bitmap = decodeFileSampled(1, filePath.getAbsolutePath());
                    if (bitmap != null) {
                        this.frameImage.setImageBitmap(bitmap);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Each container gets its params again so the changed margins lead to a new layout;
            // invalidate redraws it.
            frameContainer1.setLayoutParams(this.cellParams1);
            frameContainer1.invalidate();

            frameContainer2.setLayoutParams(this.bottomLayoutParams);
            frameContainer2.invalidate();

            frameContainer3.setLayoutParams(this.birthdayLayoutParams);
            frameContainer3.invalidate();
            frameContainer4.setLayoutParams(this.cellParams4);
            frameContainer4.invalidate();
            frameContainer5.setLayoutParams(this.layoutParams);
            frameContainer5.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Positions the three photo cells for the chosen three-photo frame and loads the frame image
     * over them, as applyFrame does for two photos. Built-in frame 0 and downloaded frames place
     * three columns; built-in frames 1 to 3 place one wide cell above two.
     */
    private void setFrameLayout(int frameIndex, String frameName) {
        try {
            this.frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView1.setOnTouchCheck(false);
            this.frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView2.setOnTouchCheck(false);
            this.frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView3.setOnTouchCheck(false);
            // Containers 4 and 5 collapse to one pixel because three-photo frames use three views.
            this.cellParams4.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            this.layoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            if (frameIndex > 0 && frameIndex < this.frameIds.length) {
                // Example on a 1080 canvas for built-in frames 1 to 3: the top cell has left, top
                // and right 108 and bottom 568, giving 864 by 404; the two lower cells split the
                // row below it.
                this.cellParams1.setMargins((int) (this.canvasWidth / 10.0), (int) (this.canvasHeight / 10.0), (int) (this.canvasWidth / 10.0), (int) (this.canvasHeight / 1.9));
                this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 10.0), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 1.92), (int) (this.canvasHeight / 10.0));
                this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.92), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 10.0), (int) (this.canvasHeight / 10.0));
            } else {
                // Example on a 1080 canvas for frame 0 or a downloaded frame: the first column
                // runs from 108 to 1080 - 720, 252 wide, and the middle uses 1080 / 2.9 = 372 on
                // both sides, 336 wide.
                this.cellParams1.setMargins((int) (this.canvasWidth / 10.0), (int) (this.canvasHeight / 10.0), (int) (this.canvasWidth / 1.5), (int) (this.canvasHeight / 10.0));
                this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.9), (int) (this.canvasHeight / 10.0), (int) (this.canvasWidth / 2.9), (int) (this.canvasHeight / 10.0));
                this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.5), (int) (this.canvasHeight / 10.0), (int) (this.canvasWidth / 10.0), (int) (this.canvasHeight / 10.0));
            }
            // Three-photo layouts are all upright, so every view's rotation is reset to 0 whatever
            // the previous frame set.
            this.frameView1.setRotation(0.0f);
            this.frameView2.setRotation(0.0f);
            this.frameView3.setRotation(0.0f);
            if (frameIndex < this.frameIds.length) {
                try {
                    // Built-in three-photo overlays come from FrameIdTables.groupThreeAltIds, with
                    // the same half-size retry on OutOfMemoryError.
                    this.frameImage.setImageResource(FrameIdTables.groupThreeAltIds[frameIndex]);
                } catch (OutOfMemoryError e) {
                    Bitmap bitmap = decodeResourceSampled(1, FrameIdTables.groupThreeAltIds[frameIndex]);
                    if (bitmap != null) {
                        this.frameImage.setImageBitmap(bitmap);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Downloaded overlays are read from the hidden triple-frames folder under the
                // storage root, as the frame name plus ".png".
                File file = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Triple Frames/" + frameName + ".png");
                try {
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    Bitmap bitmap = decodeFileSampled(1, file.getAbsolutePath());
                    if (bitmap != null) {
                        this.frameImage.setImageBitmap(bitmap);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.frameContainer1.setLayoutParams(this.cellParams1);
            this.frameContainer1.invalidate();
            this.frameContainer2.setLayoutParams(this.bottomLayoutParams);
            this.frameContainer2.invalidate();
            this.frameContainer3.setLayoutParams(this.birthdayLayoutParams);
            this.frameContainer3.invalidate();
            this.frameContainer4.setLayoutParams(this.cellParams4);
            this.frameContainer4.invalidate();
            this.frameContainer5.setLayoutParams(this.layoutParams);
            this.frameContainer5.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the options card, the text action bar and editLayer, and untints the tool tabs;
     * switchToRequestedPage calls it before restoring a page.
     */
    private void hidePanels() {
        try {
            cardContainer.setVisibility(RelativeLayout.GONE);
            actionBarLayout.setVisibility(RelativeLayout.GONE);
            editLayer.setVisibility(RelativeLayout.GONE);
            tintTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the filter type for an adapter position, in the order LoadFiltersTask adds them: 0 is
     * Normal and n is Filter n up to 20. Any other position changes nothing.
     */
    private void applyFilterType(PhotoFrameImageView photoFrameImageView, int position) {
        switch (position) {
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
     * Makes the dialog's root focusable so focus can leave nameEditText, hides the cursor and
     * keyboard, and untints the text tab icon.
     */
    private void clearEditFocus() {
        try {
            rootLayout.setFocusable(true);
            rootLayout.setFocusableInTouchMode(true);
            nameEditText.clearFocus();
            nameEditText.setCursorVisible(false);
            hideKeyboard();
            previewImage.getDrawable().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions the five photo cells for the chosen five-photo frame (built-in frames by index,
     * stored frames by name) and then loads the frame image over them.
     */
    private void applyFrameLayout(int index, String name) {
        try {
            this.frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView1.setOnTouchCheck(false);
            this.frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView2.setOnTouchCheck(false);
            this.frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView3.setOnTouchCheck(false);
            this.frameView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView4.setOnTouchCheck(false);
            this.frameView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView5.setOnTouchCheck(false);
            // Five-photo frames use all five containers, so no cell is collapsed here.
            if (index < this.frameIds.length) {
                // An index of 4 or more below frameIds.length matches no case and keeps the
                // previous placement.
                switch (index) {
                    case 0:
                        // Example on a 1080 canvas: the first cell's left 1080 / 13.99 = 77 and
                        // right 1080 / 1.77 = 610 leave 393 pixels of width.
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 11.72d), (int) (((double) this.canvasWidth) / 1.77d), (int) (((double) this.canvasHeight) / 1.55d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 6.19d), (int) (((double) this.canvasWidth) / 14.19d), (int) (((double) this.canvasHeight) / 1.52d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 25.99d), (int) (((double) this.canvasHeight) / 2.59d), (int) (((double) this.canvasWidth) / 1.576d), (int) (((double) this.canvasHeight) / 3.59d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 1.47d), (int) (((double) this.canvasHeight) / 2.19d), (int) (((double) this.canvasWidth) / 15.99d), (int) (((double) this.canvasHeight) / 3.19d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 3.39d), (int) (((double) this.canvasHeight) / 1.3d), (int) (((double) this.canvasWidth) / 2.1d), (int) (((double) this.canvasHeight) / 37.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(18.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-7.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(35.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(2.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-7.0f);
                        break;
                    case 1:
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 18.99d), (int) (((double) this.canvasHeight) / 27.99d), (int) (((double) this.canvasWidth) / 1.77d), (int) (((double) this.canvasHeight) / 1.57d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.46d), (int) (((double) this.canvasHeight) / 46.99d), (int) (((double) this.canvasWidth) / 16.99d), (int) (((double) this.canvasHeight) / 1.49d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.87d), (int) (((double) this.canvasHeight) / 2.66d), (int) (((double) this.canvasWidth) / 2.64d), (int) (((double) this.canvasHeight) / 2.46d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 27.99d), (int) (((double) this.canvasHeight) / 1.52d), (int) (((double) this.canvasWidth) / 1.51d), (int) (((double) this.canvasHeight) / 32.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.724d), (int) (((double) this.canvasHeight) / 1.483d), (int) (((double) this.canvasWidth) / 12.29d), (int) (((double) this.canvasHeight) / 14.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-17.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-12.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-6.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-18.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-2.0f);
                        break;
                    case 2:
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 6.99d), (int) (((double) this.canvasHeight) / 13.99d), (int) (((double) this.canvasWidth) / 1.55d), (int) (((double) this.canvasHeight) / 1.355d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.68d), (int) (((double) this.canvasHeight) / 10.69d), (int) (((double) this.canvasWidth) / 6.89d), (int) (((double) this.canvasHeight) / 1.45d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 3.49d), (int) (((double) this.canvasHeight) / 2.99d), (int) (((double) this.canvasWidth) / 2.19d), (int) (((double) this.canvasHeight) / 2.29d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 10.19d), (int) (((double) this.canvasHeight) / 1.63d), (int) (((double) this.canvasWidth) / 1.68d), (int) (((double) this.canvasHeight) / 9.19d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.766d), (int) (((double) this.canvasHeight) / 1.76d), (int) (((double) this.canvasWidth) / 8.36d), (int) (((double) this.canvasHeight) / 6.29d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-8.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-5.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(2.0f);
                        // Frame 2 leaves frameView5 upright, since only the 0 rotation is set for
                        // it.
                        this.frameView5.setRotation(0.0f);
                        break;
                    case 3:
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 21.29d), (int) (((double) this.canvasHeight) / 21.39d), (int) (((double) this.canvasWidth) / 1.51d), (int) (((double) this.canvasHeight) / 1.41d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.65d), (int) (((double) this.canvasHeight) / 28.99d), (int) (((double) this.canvasWidth) / 10.99d), (int) (((double) this.canvasHeight) / 1.4d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 3.19d), (int) (((double) this.canvasWidth) / 2.79d), (int) (((double) this.canvasHeight) / 2.36d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.53d), (int) (((double) this.canvasWidth) / 1.68d), (int) (((double) this.canvasHeight) / 13.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.89d), (int) (((double) this.canvasHeight) / 1.64d), (int) (((double) this.canvasWidth) / 10.49d), (int) (((double) this.canvasHeight) / 15.49d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-7.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(10.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(6.0f);
                        break;
                }
            } else {
                // Downloaded five-photo frames are matched by name; an unlisted name keeps the
                // previous cell placement.
                switch (name) {
                    case "p_g_m_fiv_5":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 7.19d), (int) (((double) this.canvasWidth) / 1.38d), (int) (((double) this.canvasHeight) / 1.78d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 16.49d), (int) (((double) this.canvasWidth) / 2.79d), (int) (((double) this.canvasHeight) / 1.68d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.45d), (int) (((double) this.canvasHeight) / 10.29d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.65d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 10.19d), (int) (((double) this.canvasHeight) / 1.84d), (int) (((double) this.canvasWidth) / 1.74d), (int) (((double) this.canvasHeight) / 26.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.92d), (int) (((double) this.canvasHeight) / 2.36d), (int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 24.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-9.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(3.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(6.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-11.0f);
                        break;
                    case "p_g_m_fiv_6":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 14.99d), (int) (((double) this.canvasWidth) / 2.08d), (int) (((double) this.canvasHeight) / 1.98d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.74d), (int) (((double) this.canvasHeight) / 5.85d), (int) (((double) this.canvasWidth) / 10.69d), (int) (((double) this.canvasHeight) / 1.99d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 27.99d), (int) (((double) this.canvasHeight) / 1.82d), (int) (((double) this.canvasWidth) / 1.4d), (int) (((double) this.canvasHeight) / 4.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.95d), (int) (((double) this.canvasHeight) / 1.45d), (int) (((double) this.canvasWidth) / 2.58d), (int) (((double) this.canvasHeight) / 16.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 1.74d), (int) (((double) this.canvasWidth) / 21.49d), (int) (((double) this.canvasHeight) / 6.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_7":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 15.59d), (int) (((double) this.canvasHeight) / 21.49d), (int) (((double) this.canvasWidth) / 1.55d), (int) (((double) this.canvasHeight) / 1.55d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.56d), (int) (((double) this.canvasHeight) / 18.99d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.58d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 2.99d), (int) (((double) this.canvasWidth) / 2.69d), (int) (((double) this.canvasHeight) / 2.81d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 20.99d), (int) (((double) this.canvasHeight) / 1.58d), (int) (((double) this.canvasWidth) / 1.5d), (int) (((double) this.canvasHeight) / 15.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.52d), (int) (((double) this.canvasHeight) / 1.57d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 16.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_8":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 15.99d), (int) (((double) this.canvasWidth) / 1.46d), (int) (((double) this.canvasHeight) / 1.79d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.42d), (int) (((double) this.canvasHeight) / 14.99d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.66d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 3.79d), (int) (((double) this.canvasWidth) / 2.49d), (int) (((double) this.canvasHeight) / 2.46d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 3.99d), (int) (((double) this.canvasHeight) / 1.56d), (int) (((double) this.canvasWidth) / 1.8d), (int) (((double) this.canvasHeight) / 16.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.51d), (int) (((double) this.canvasHeight) / 1.73d), (int) (((double) this.canvasWidth) / 8.79d), (int) (((double) this.canvasHeight) / 13.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_9":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 19.99d), (int) (((double) this.canvasHeight) / 5.79d), (int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 1.81d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.49d), (int) (((double) this.canvasHeight) / 9.89d), (int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.41d), (int) (((double) this.canvasHeight) / 5.99d), (int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 1.69d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 24.99d), (int) (((double) this.canvasHeight) / 1.79d), (int) (((double) this.canvasWidth) / 1.7d), (int) (((double) this.canvasHeight) / 12.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.89d), (int) (((double) this.canvasHeight) / 1.94d), (int) (((double) this.canvasWidth) / 8.69d), (int) (((double) this.canvasHeight) / 6.19d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-7.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(14.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-8.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-5.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-19.0f);
                        break;
                    case "p_g_m_fiv_10":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 5.19d), (int) (((double) this.canvasHeight) / 8.59d), (int) (((double) this.canvasWidth) / 1.75d), (int) (((double) this.canvasHeight) / 1.69d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.94d), (int) (((double) this.canvasHeight) / 11.39d), (int) (((double) this.canvasWidth) / 4.29d), (int) (((double) this.canvasHeight) / 1.64d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.67d), (int) (((double) this.canvasWidth) / 1.46d), (int) (((double) this.canvasHeight) / 9.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.74d), (int) (((double) this.canvasWidth) / 2.59d), (int) (((double) this.canvasHeight) / 7.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.44d), (int) (((double) this.canvasHeight) / 1.8d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 6.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-4.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-4.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-4.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-5.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-5.0f);
                        break;
                    case "p_g_m_fiv_11":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 17.99d), (int) (((double) this.canvasWidth) / 1.56d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.52d), (int) (((double) this.canvasHeight) / 20.59d), (int) (((double) this.canvasWidth) / 21.99d), (int) (((double) this.canvasHeight) / 1.52d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 2.89d), (int) (((double) this.canvasWidth) / 2.79d), (int) (((double) this.canvasHeight) / 2.89d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 1.49d), (int) (((double) this.canvasWidth) / 1.53d), (int) (((double) this.canvasHeight) / 26.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.64d), (int) (((double) this.canvasHeight) / 1.55d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 18.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-9.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-9.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-12.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-8.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-9.0f);
                        break;
                    case "p_g_m_fiv_12":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 11.99d), (int) (((double) this.canvasWidth) / 1.89d), (int) (((double) this.canvasHeight) / 1.93d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.76d), (int) (((double) this.canvasHeight) / 12.99d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.9d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 19.99d), (int) (((double) this.canvasHeight) / 1.53d), (int) (((double) this.canvasWidth) / 1.45d), (int) (((double) this.canvasHeight) / 15.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.84d), (int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 5.49d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.45d), (int) (((double) this.canvasHeight) / 1.56d), (int) (((double) this.canvasWidth) / 22.99d), (int) (((double) this.canvasHeight) / 10.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-21.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-21.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-21.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-21.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-21.0f);
                        break;
                    case "p_g_m_fiv_13":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.99d), (int) (((double) this.canvasHeight) / 14.99d), (int) (((double) this.canvasWidth) / 1.48d), (int) (((double) this.canvasHeight) / 1.51d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 8.99d), (int) (((double) this.canvasWidth) / 2.69d), (int) (((double) this.canvasHeight) / 1.64d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.57d), (int) (((double) this.canvasHeight) / 12.99d), (int) (((double) this.canvasWidth) / 6.59d), (int) (((double) this.canvasHeight) / 1.52d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 4.59d), (int) (((double) this.canvasHeight) / 1.7d), (int) (((double) this.canvasWidth) / 1.8d), (int) (((double) this.canvasHeight) / 6.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.71d), (int) (((double) this.canvasHeight) / 1.67d), (int) (((double) this.canvasWidth) / 4.99d), (int) (((double) this.canvasHeight) / 7.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(9.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(9.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(9.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-8.0f);
                        break;
                    case "p_g_m_fiv_14":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 1.62d), (int) (((double) this.canvasHeight) / 12.99d), (int) (((double) this.canvasWidth) / 7.59d), (int) (((double) this.canvasHeight) / 1.37d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 8.59d), (int) (((double) this.canvasHeight) / 2.79d), (int) (((double) this.canvasWidth) / 1.42d), (int) (((double) this.canvasHeight) / 2.39d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 3.39d), (int) (((double) this.canvasHeight) / 2.79d), (int) (((double) this.canvasWidth) / 1.95d), (int) (((double) this.canvasHeight) / 2.49d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 8.59d), (int) (((double) this.canvasHeight) / 1.68d), (int) (((double) this.canvasWidth) / 1.42d), (int) (((double) this.canvasHeight) / 6.59d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 3.39d), (int) (((double) this.canvasHeight) / 1.68d), (int) (((double) this.canvasWidth) / 1.96d), (int) (((double) this.canvasHeight) / 6.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_15":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 1.52d), (int) (((double) this.canvasHeight) / 6.99d), (int) (((double) this.canvasWidth) / 11.99d), (int) (((double) this.canvasHeight) / 1.47d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.4d), (int) (((double) this.canvasHeight) / 2.89d), (int) (((double) this.canvasWidth) / 27.99d), (int) (((double) this.canvasHeight) / 2.29d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 37.99d), (int) (((double) this.canvasHeight) / 1.57d), (int) (((double) this.canvasWidth) / 1.35d), (int) (((double) this.canvasHeight) / 12.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 3.19d), (int) (((double) this.canvasHeight) / 1.56d), (int) (((double) this.canvasWidth) / 2.29d), (int) (((double) this.canvasHeight) / 12.99d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.53d), (int) (((double) this.canvasHeight) / 1.63d), (int) (((double) this.canvasWidth) / 8.99d), (int) (((double) this.canvasHeight) / 9.79d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_16":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 13.99d), (int) (((double) this.canvasHeight) / 5.29d), (int) (((double) this.canvasWidth) / 1.61d), (int) (((double) this.canvasHeight) / 2.79d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.15d), (int) (((double) this.canvasHeight) / 10.59d), (int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 1.48d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.1d), (int) (((double) this.canvasHeight) / 2.39d), (int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 2.99d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 1.32d), (int) (((double) this.canvasHeight) / 5.99d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 1.66d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.32d), (int) (((double) this.canvasHeight) / 1.97d), (int) (((double) this.canvasWidth) / 14.99d), (int) (((double) this.canvasHeight) / 3.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_17":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 8.59d), (int) (((double) this.canvasHeight) / 7.59d), (int) (((double) this.canvasWidth) / 1.79d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.82d), (int) (((double) this.canvasHeight) / 7.59d), (int) (((double) this.canvasWidth) / 7.89d), (int) (((double) this.canvasHeight) / 1.54d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 2.49d), (int) (((double) this.canvasWidth) / 2.99d), (int) (((double) this.canvasHeight) / 2.59d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 8.29d), (int) (((double) this.canvasHeight) / 1.5d), (int) (((double) this.canvasWidth) / 1.8d), (int) (((double) this.canvasHeight) / 8.59d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.82d), (int) (((double) this.canvasHeight) / 1.5d), (int) (((double) this.canvasWidth) / 7.99d), (int) (((double) this.canvasHeight) / 8.59d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_18":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 32.99d), (int) (((double) this.canvasHeight) / 4.49d), (int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 1.71d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 4.49d), (int) (((double) this.canvasWidth) / 2.89d), (int) (((double) this.canvasHeight) / 1.71d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.49d), (int) (((double) this.canvasHeight) / 4.49d), (int) (((double) this.canvasWidth) / 31.59d), (int) (((double) this.canvasHeight) / 1.71d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 5.99d), (int) (((double) this.canvasHeight) / 1.7d), (int) (((double) this.canvasWidth) / 1.9d), (int) (((double) this.canvasHeight) / 4.49d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.99d), (int) (((double) this.canvasHeight) / 1.7d), (int) (((double) this.canvasWidth) / 5.29d), (int) (((double) this.canvasHeight) / 4.49d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView5.setRotation(0.0f);
                        break;
                    case "p_g_m_fiv_19":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 2.01d), (int) (((double) this.canvasHeight) / 18.99d), (int) (((double) this.canvasWidth) / 3.19d), (int) (((double) this.canvasHeight) / 1.31d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.3d), (int) (((double) this.canvasHeight) / 4.99d), (int) (((double) this.canvasWidth) / 16.99d), (int) (((double) this.canvasHeight) / 1.56d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 1.83d), (int) (((double) this.canvasHeight) / 2.49d), (int) (((double) this.canvasWidth) / 3.79d), (int) (((double) this.canvasHeight) / 2.49d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 1.3d), (int) (((double) this.canvasHeight) / 1.78d), (int) (((double) this.canvasWidth) / 22.99d), (int) (((double) this.canvasHeight) / 3.89d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 1.84d), (int) (((double) this.canvasHeight) / 1.396d), (int) (((double) this.canvasWidth) / 3.69d), (int) (((double) this.canvasHeight) / 13.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-11.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-1.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(6.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-9.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(2.0f);
                        break;
                    case "p_g_m_fiv_20":
                        this.cellParams1.setMargins((int) (((double) this.canvasWidth) / 22.99d), (int) (((double) this.canvasHeight) / 15.99d), (int) (((double) this.canvasWidth) / 1.4d), (int) (((double) this.canvasHeight) / 1.31d));
                        this.bottomLayoutParams.setMargins((int) (((double) this.canvasWidth) / 3.19d), (int) (((double) this.canvasHeight) / 3.99d), (int) (((double) this.canvasWidth) / 2.29d), (int) (((double) this.canvasHeight) / 1.66d));
                        this.birthdayLayoutParams.setMargins((int) (((double) this.canvasWidth) / 25.99d), (int) (((double) this.canvasHeight) / 2.19d), (int) (((double) this.canvasWidth) / 1.39d), (int) (((double) this.canvasHeight) / 2.79d));
                        this.cellParams4.setMargins((int) (((double) this.canvasWidth) / 2.69d), (int) (((double) this.canvasHeight) / 1.82d), (int) (((double) this.canvasWidth) / 2.59d), (int) (((double) this.canvasHeight) / 3.39d));
                        this.layoutParams.setMargins((int) (((double) this.canvasWidth) / 17.99d), (int) (((double) this.canvasHeight) / 1.33d), (int) (((double) this.canvasWidth) / 1.41d), (int) (((double) this.canvasHeight) / 11.99d));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-8.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-8.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(3.0f);
                        this.frameView5.setRotation(0.0f);
                        this.frameView5.setRotation(-5.0f);
                        break;
                }
            }
            // Built-in five-photo overlays come from FrameIdTables.variantIdsE, with the same
            // half-size retry on OutOfMemoryError.
            if (index < this.frameIds.length) {
                try {
                    this.frameImage.setImageResource(FrameIdTables.variantIdsE[index]);
                } catch (OutOfMemoryError exception) {
                    Bitmap decodeResource = decodeResourceSampled(1, FrameIdTables.variantIdsE[index]);
                    if (decodeResource != null) {
                        this.frameImage.setImageBitmap(decodeResource);
                    }
                    exception.printStackTrace();
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
            } else {
                // Downloaded overlays are read from the hidden five-frames folder under the
                // storage root, as the frame name plus ".png".
                File file = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Five Frames/" + name + ".png");
                try {
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    Bitmap decodeFileSampled = decodeFileSampled(1, file.getAbsolutePath());
                    if (decodeFileSampled != null) {
                        this.frameImage.setImageBitmap(decodeFileSampled);
                    }
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            this.frameContainer1.setLayoutParams(this.cellParams1);
            this.frameContainer1.invalidate();
            this.frameContainer2.setLayoutParams(this.bottomLayoutParams);
            this.frameContainer2.invalidate();
            this.frameContainer3.setLayoutParams(this.birthdayLayoutParams);
            this.frameContainer3.invalidate();
            this.frameContainer4.setLayoutParams(this.cellParams4);
            this.frameContainer4.invalidate();
            this.frameContainer5.setLayoutParams(this.layoutParams);
            this.frameContainer5.invalidate();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    // Shows the panels of the requested page, but only while the action bar is visible.
    private void switchToRequestedPage() {
        try {
            // Chooses from previousPage. textPage has no case and changes nothing; each other case
            // first calls hidePanels and then restores that page's bars and sets currentPage.
            switch (previousPage) {
                case framesPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        toolbarLayout.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.framesPage;
                    }
                    break;

                // The stickers page brings back stickerScroll but not categoryBar.
                case stickersPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.stickersPage;
                    }
                    break;

                case colorEffectsPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        toolbarLayout.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.colorEffectsPage;
                    }
                    break;

                // Category pages restore categoryBar and stickerScroll; the category list's own
                // visibility is not changed here.
                case animalPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.animalPage;
                    }
                    break;

                case birdPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.birdPage;
                    }
                    break;

                case birthdayPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.birthdayPage;
                    }
                    break;

                case characterPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.characterPage;
                    }
                    break;

                case lovePage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.lovePage;
                    }
                    break;


                case smileyPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.smileyPage;
                    }
                    break;

                case spectsPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.spectsPage;
                    }
                    break;

                case tattooPage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        categoryBar.setVisibility(View.VISIBLE);
                        stickerScroll.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.tattooPage;
                    }
                    break;

                // The home page brings back the toolbar alone.
                case homePage:
                    if (actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE) {
                        hidePanels();
                        toolbarLayout.setVisibility(View.VISIBLE);
                        currentPage = EditorPage.homePage;
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Margins of the four photo cells are fractions of the canvas size, chosen per frame.
    private void applyFrameLayout2(int frameIndex, String frameName) {
        try {
            this.frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView1.setOnTouchCheck(false);
            this.frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView2.setOnTouchCheck(false);
            this.frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView3.setOnTouchCheck(false);
            this.frameView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.frameView4.setOnTouchCheck(false);

            // Only the fifth container collapses, since four-photo frames use four views.
            this.layoutParams.setMargins(0, 0, this.canvasWidth - 1, this.canvasHeight - 1);
            if (frameIndex < this.frameIds.length) {
                switch (frameIndex) {
                    case 0:
                        // Frame 0's first cell has top margin 0; on a 1080 canvas its left 421 and
                        // right 300 leave 359 pixels of width.
                        this.cellParams1.setMargins((int) (this.canvasWidth / 2.56), 0, (int) (this.canvasWidth / 3.59), (int) (this.canvasHeight / 1.45));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 3.69), (int) (this.canvasWidth / 1.55), (int) (this.canvasHeight / 2.39));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.56), (int) (this.canvasHeight / 2.69), (int) (this.canvasWidth / 18.59), (int) (this.canvasHeight / 3.06));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 3.59), (int) (this.canvasHeight / 1.58), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 18.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case 1:
                        this.cellParams1.setMargins((int) (this.canvasWidth / 17.99), (int) (this.canvasHeight / 7.66), (int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 1.52));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 17.99), (int) (this.canvasHeight / 2.29), (int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 2.89));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 2.28), (int) (this.canvasHeight / 5.36), (int) (this.canvasWidth / 2.89), (int) (this.canvasHeight / 1.92));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.34), (int) (this.canvasHeight / 3.39), (int) (this.canvasWidth / 22.99), (int) (this.canvasHeight / 2.49));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case 2:
                        this.cellParams1.setMargins((int) (this.canvasWidth / 25.59), (int) (this.canvasHeight / 41.99), (int) (this.canvasWidth / 1.88), (int) (this.canvasHeight / 1.84));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.94), (int) (this.canvasHeight / 18.59), (int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 1.87));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 1.87), (int) (this.canvasHeight / 9.39));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.9), (int) (this.canvasHeight / 2.03), (int) (this.canvasWidth / 60.99), (int) (this.canvasHeight / 13.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(10.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-10.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-15.0f);
                        break;
                    case 3:
                        this.cellParams1.setMargins((int) (this.canvasWidth / 9.59), (int) (this.canvasHeight / 10.99), (int) (this.canvasWidth / 2.02), (int) (this.canvasHeight / 1.85));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.86), (int) (this.canvasHeight / 12.59), (int) (this.canvasWidth / 10.59), (int) (this.canvasHeight / 1.61));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 19.99), (int) (this.canvasHeight / 1.81), (int) (this.canvasWidth / 2.05), (int) (this.canvasHeight / 16.99));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.97), (int) (this.canvasHeight / 2.15), (int) (this.canvasWidth / 23.59), (int) (this.canvasHeight / 7.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-24.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-3.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(11.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-11.0f);
                        break;
                    default:
                        break;
                }
            } else {
                switch (frameName) {
                    case "p_g_m_fou_5":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 12.99), (int) (this.canvasHeight / 8.29), (int) (this.canvasWidth / 1.58), (int) (this.canvasHeight / 1.64));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 4.79), (int) (this.canvasHeight / 2.15), (int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 3.79));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.94), (int) (this.canvasHeight / 3.49), (int) (this.canvasWidth / 4.69), (int) (this.canvasHeight / 2.39));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.53), (int) (this.canvasHeight / 1.59), (int) (this.canvasWidth / 10.99), (int) (this.canvasHeight / 9.79));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-42.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-23.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(29.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(22.0f);
                        break;
                    case "p_g_m_fou_6":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 3.95), (int) (this.canvasWidth / 1.35), (int) (this.canvasHeight / 2.29));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 3.65), (int) (this.canvasHeight / 2.45), (int) (this.canvasWidth / 1.96), (int) (this.canvasHeight / 3.55));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.99), (int) (this.canvasHeight / 3.85), (int) (this.canvasWidth / 3.55), (int) (this.canvasHeight / 2.39));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.37), (int) (this.canvasHeight / 2.49), (int) (this.canvasWidth / 19.99), (int) (this.canvasHeight / 3.45));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_7":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 4.59), (int) (this.canvasHeight / 5.39), (int) (this.canvasWidth / 1.78), (int) (this.canvasHeight / 1.68));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.97), (int) (this.canvasHeight / 3.69), (int) (this.canvasWidth / 3.09), (int) (this.canvasHeight / 1.92));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 14.59), (int) (this.canvasHeight / 1.75), (int) (this.canvasWidth / 1.37), (int) (this.canvasHeight / 3.69));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 3.09), (int) (this.canvasHeight / 1.77), (int) (this.canvasWidth / 2.59), (int) (this.canvasHeight / 10.09));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_8":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 20.99), (int) (this.canvasHeight / 19.99), (int) (this.canvasWidth / 1.43), (int) (this.canvasHeight / 1.81));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 13.99), (int) (this.canvasWidth / 10.89), (int) (this.canvasHeight / 1.87));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.49), (int) (this.canvasHeight / 2.89), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 4.19));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.62), (int) (this.canvasHeight / 1.76), (int) (this.canvasWidth / 7.59), (int) (this.canvasHeight / 26.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_9":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 10.29), (int) (this.canvasHeight / 15.99), (int) (this.canvasWidth / 1.46), (int) (this.canvasHeight / 1.78));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 9.35), (int) (this.canvasHeight / 1.81), (int) (this.canvasWidth / 1.49), (int) (this.canvasHeight / 10.15));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 2.39), (int) (this.canvasHeight / 3.39), (int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 2.89));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.37), (int) (this.canvasHeight / 15.55), (int) (this.canvasWidth / 18.99), (int) (this.canvasHeight / 1.71));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_10":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 9.59), (int) (this.canvasWidth / 1.64), (int) (this.canvasHeight / 1.88));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.19), (int) (this.canvasHeight / 13.69), (int) (this.canvasWidth / 4.39), (int) (this.canvasHeight / 1.76));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 9.99), (int) (this.canvasHeight / 1.81), (int) (this.canvasWidth / 1.67), (int) (this.canvasHeight / 8.59));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 2.15), (int) (this.canvasHeight / 2.15), (int) (this.canvasWidth / 4.49), (int) (this.canvasHeight / 5.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_11":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 3.72), (int) (this.canvasHeight / 7.79), (int) (this.canvasWidth / 2.26), (int) (this.canvasHeight / 1.66));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.48), (int) (this.canvasHeight / 12.49), (int) (this.canvasWidth / 18.59), (int) (this.canvasHeight / 1.54));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 5.99), (int) (this.canvasHeight / 1.96), (int) (this.canvasWidth / 1.78), (int) (this.canvasHeight / 4.59));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.76), (int) (this.canvasHeight / 2.14), (int) (this.canvasWidth / 6.19), (int) (this.canvasHeight / 3.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_12":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 21.99), (int) (this.canvasHeight / 5.49), (int) (this.canvasWidth / 1.58), (int) (this.canvasHeight / 2.09));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 4.29), (int) (this.canvasWidth / 3.39), (int) (this.canvasHeight / 2.09));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.39), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 2.39), (int) (this.canvasHeight / 5.79));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.54), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 17.99), (int) (this.canvasHeight / 6.89));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_13":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 11.99), (int) (this.canvasWidth / 1.57), (int) (this.canvasHeight / 1.58));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.61), (int) (this.canvasHeight / 12.99), (int) (this.canvasWidth / 10.59), (int) (this.canvasHeight / 1.59));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.09), (int) (this.canvasHeight / 2.49), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 3.19));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.58), (int) (this.canvasHeight / 1.6), (int) (this.canvasWidth / 10.99), (int) (this.canvasHeight / 10.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_14":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 1.49), (int) (this.canvasHeight / 15.99), (int) (this.canvasWidth / 14.99), (int) (this.canvasHeight / 1.55));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 2.99), (int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 2.79));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 12.59), (int) (this.canvasHeight / 1.6), (int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 11.99));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.5), (int) (this.canvasHeight / 1.59), (int) (this.canvasWidth / 13.99), (int) (this.canvasHeight / 12.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_15":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 7.09), (int) (this.canvasHeight / 16.99), (int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 1.53));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 8.59), (int) (this.canvasHeight / 2.17), (int) (this.canvasWidth / 1.76), (int) (this.canvasHeight / 4.29));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 3.79), (int) (this.canvasWidth / 6.99), (int) (this.canvasHeight / 2.29));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.84), (int) (this.canvasHeight / 1.47), (int) (this.canvasWidth / 7.09), (int) (this.canvasHeight / 28.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_16":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 1.47), (int) (this.canvasHeight / 24.99), (int) (this.canvasWidth / 20.99), (int) (this.canvasHeight / 1.39));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 2.89), (int) (this.canvasHeight / 4.29), (int) (this.canvasWidth / 2.99), (int) (this.canvasHeight / 2.09));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 3.29), (int) (this.canvasHeight / 1.53), (int) (this.canvasWidth / 2.49), (int) (this.canvasHeight / 9.29));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.52), (int) (this.canvasHeight / 1.85), (int) (this.canvasWidth / 16.99), (int) (this.canvasHeight / 4.69));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-4.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(15.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(5.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-7.0f);
                        break;
                    case "p_g_m_fou_17":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 16.59), (int) (this.canvasHeight / 25.55), (int) (this.canvasWidth / 1.45), (int) (this.canvasHeight / 1.69));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 11.29), (int) (this.canvasHeight / 1.71), (int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 19.79));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 3.05), (int) (this.canvasWidth / 2.59), (int) (this.canvasHeight / 3.29));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.47), (int) (this.canvasHeight / 1.72), (int) (this.canvasWidth / 14.99), (int) (this.canvasHeight / 18.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_18":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 4.29), (int) (this.canvasHeight / 15.99), (int) (this.canvasWidth / 2.1), (int) (this.canvasHeight / 1.55));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 1.59), (int) (this.canvasHeight / 7.79), (int) (this.canvasWidth / 16.99), (int) (this.canvasHeight / 1.7));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 14.59), (int) (this.canvasHeight / 2.05), (int) (this.canvasWidth / 1.72), (int) (this.canvasHeight / 6.59));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.76), (int) (this.canvasHeight / 1.8), (int) (this.canvasWidth / 9.99), (int) (this.canvasHeight / 7.59));
                        this.frameView1.setRotation(0.0f);
                        this.frameView1.setRotation(-7.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView3.setRotation(-7.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-14.0f);
                        break;
                    case "p_g_m_fou_19":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 2.99), (int) (this.canvasHeight / 7.59), (int) (this.canvasWidth / 2.39), (int) (this.canvasHeight / 1.67));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 15.99), (int) (this.canvasHeight / 2.49), (int) (this.canvasWidth / 1.44), (int) (this.canvasHeight / 3.09));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.49), (int) (this.canvasHeight / 3.29), (int) (this.canvasWidth / 18.99), (int) (this.canvasHeight / 2.69));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 2.79), (int) (this.canvasHeight / 1.64), (int) (this.canvasWidth / 2.89), (int) (this.canvasHeight / 11.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        break;
                    case "p_g_m_fou_20":
                        this.cellParams1.setMargins((int) (this.canvasWidth / 11.99), (int) (this.canvasHeight / 3.39), (int) (this.canvasWidth / 1.39), (int) (this.canvasHeight / 2.09));
                        this.bottomLayoutParams.setMargins((int) (this.canvasWidth / 3.29), (int) (this.canvasHeight / 1.82), (int) (this.canvasWidth / 2.15), (int) (this.canvasHeight / 4.99));
                        this.birthdayLayoutParams.setMargins((int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 10.99), (int) (this.canvasWidth / 6.79), (int) (this.canvasHeight / 1.46));
                        this.cellParams4.setMargins((int) (this.canvasWidth / 1.51), (int) (this.canvasHeight / 2.66), (int) (this.canvasWidth / 9.49), (int) (this.canvasHeight / 2.99));
                        this.frameView1.setRotation(0.0f);
                        this.frameView2.setRotation(0.0f);
                        this.frameView2.setRotation(-8.0f);
                        this.frameView3.setRotation(0.0f);
                        this.frameView4.setRotation(0.0f);
                        this.frameView4.setRotation(-11.0f);
                        break;
                    default:
                        break;
                }
            }
            if (frameIndex < this.frameIds.length) {
                try {
                    // Built-in four-photo overlays come from FrameIdTables.variantIdsB, with the
                    // same half-size retry on OutOfMemoryError.
                    this.frameImage.setImageResource(FrameIdTables.variantIdsB[frameIndex]);
                } catch (OutOfMemoryError e) {
                    Bitmap mbm = decodeResourceSampled(1, FrameIdTables.variantIdsB[frameIndex]);
                    if (mbm != null) {
                        this.frameImage.setImageBitmap(mbm);
                    }
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // Downloaded overlays are read from the hidden four-frames folder under the
                // storage root, as the frame name plus ".png".
                File imagePath = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Four Frames/" + frameName + ".png");
                try {
                    this.frameImage.setImageBitmap(BitmapFactory.decodeFile(imagePath.getAbsolutePath()));
                } catch (OutOfMemoryError e) {
                    Bitmap bit = decodeFileSampled(1, imagePath.getAbsolutePath());
                    if (bit != null) {
                        this.frameImage.setImageBitmap(bit);
                    }
                    e.printStackTrace();
                } catch (Exception e22) {
                    e22.printStackTrace();
                }
            }
            this.frameContainer1.setLayoutParams(this.cellParams1);
            this.frameContainer1.invalidate();
            this.frameContainer2.setLayoutParams(this.bottomLayoutParams);
            this.frameContainer2.invalidate();
            this.frameContainer3.setLayoutParams(this.birthdayLayoutParams);
            this.frameContainer3.invalidate();
            this.frameContainer4.setLayoutParams(this.cellParams4);
            this.frameContainer4.invalidate();
            this.frameContainer5.setLayoutParams(this.layoutParams);
            this.frameContainer5.invalidate();
        } catch (Exception e222) {
            e222.printStackTrace();
        }
    }

    // Falls back to a smaller bitmap config when memory runs out
    private Bitmap createViewBitmap(View view) {
        Bitmap bm = null;

        try {
            // RGB_565 stores two bytes a pixel and no alpha; ARGB_4444 is the second try after a
            // garbage-collection request. A width or height of 0 makes createBitmap throw
            // IllegalArgumentException, caught so null is returned.
            bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            System.gc();
            bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return bm;
    }

    /**
     * Runs only while actionBarLayout exists and is not visible. textPage changes nothing, and
     * exceptions are logged and dropped.
     */
    private void openPage(EditorPage page) {
        try {
            switch (page) {
                case homePage: {
                    // From home, the toolbar slides away and the text tools appear through
                    // showBottomPanels.
                    if (actionBarLayout != null && actionBarLayout.getVisibility() != View.VISIBLE) {
                        toolbarLayout.startAnimation(slideOutAnimation);
                        toolbarLayout.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
                case stickersPage: {
                    if (actionBarLayout != null && actionBarLayout.getVisibility() != View.VISIBLE) {
                        // From the stickers page the sticker row is hidden before the text tools
                        // appear.
                        stickerScroll.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
                case framesPage:
                case colorEffectsPage: {
                    if (actionBarLayout != null && actionBarLayout.getVisibility() != View.VISIBLE) {
                        // From the frames or color-effects page both categoryBar and toolbarLayout
                        // are hidden.
                        categoryBar.setVisibility(View.GONE);
                        toolbarLayout.setVisibility(View.GONE);
                        showBottomPanels();
                    }
                    break;
                }
                case textPage: {
                    break;
                }
                case animalPage:
                case birdPage:
                case birthdayPage:
                case characterPage:
                case lovePage:
                case smileyPage:
                case spectsPage:
                case tattooPage: {
                    if (actionBarLayout != null && actionBarLayout.getVisibility() != View.VISIBLE) {
                        // From a category page both the category bar and the sticker row are
                        // hidden.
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
     * Bound to layDraw: shows the filter list and colorSwatchView and hides the options bar and
     * divider.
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
     * Copies the current sticker's settings into whichever text panel is visible; hidden panels
     * are reloaded by their tab handler when opened.
     */
    private void refreshControls() {
        try {
            if (styleLayout.getVisibility() == View.VISIBLE && adapter != null) {
                // selectedFontIndex is updated before adapter.notifyDataSetChanged() runs.
                selectedFontIndex = adjustmentValues.getFontIndex();
                adapter.notifyDataSetChanged();
            }
            if (colorLayout.getVisibility() == View.VISIBLE) {
                textColorSeekBar.setProgress(adjustmentValues.getTextColorProgress());

                shadowColorSeekBar.setProgress(adjustmentValues.getShadowColorProgress());

            }
            if (adjustLayout.getVisibility() == View.VISIBLE) {

                // The bar holds tenths, so an offset of 2.5 sets position 25.
                sizeSeekBar.setProgress((int) (adjustmentValues.getShadowOffset() * 10f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to layFilter: the inverse of showItemList, showing the options bar and divider and
     * hiding the filter list.
     */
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

    /**
     * Positions the photo holder and loads the frame overlay for one single-photo frame. Tags
     * below frameIds.length pick a built-in frame by index, and FrameIdTables.groupOneAltIds
     * needs an entry for each such tag. Any larger tag uses framId instead. Any exception is
     * logged and the remaining steps are skipped.
     */
    private void loadFrame(int tag, String framId)
    {
        try
        {
            frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameView1.setOnTouchCheck(false);
            // Layouts 2 to 5 get right and bottom margins one pixel short of the edit area, which
            // collapses them to about one pixel, so only layout 1 shows a photo. This relies on
            // canvasWidth and canvasHeight being measured first; while they are 0 the
            // margins come out as -1.
            bottomLayoutParams.setMargins(0, 0, canvasWidth - 1, this.canvasHeight - 1);
            birthdayLayoutParams.setMargins(0, 0, canvasWidth - 1, this.canvasHeight - 1);
            cellParams4.setMargins(0, 0, canvasWidth - 1, this.canvasHeight - 1);
            layoutParams.setMargins(0, 0, canvasWidth - 1, this.canvasHeight - 1);
            // Built-in frames are positioned by index, downloaded frames by their id
            if (tag < frameIds.length)
                switch (tag)
                {
                    case 0:
                        // Example on a 1080 canvas: left 1080 / 3.81 = 283 and right 1080 / 16.5 =
                        // 65, so the cell is 732 wide; top 91 and bottom 435 make it 554 tall.
                        cellParams1.setMargins((int) (canvasWidth / 3.81), (int) (canvasHeight / 11.79), (int) (canvasWidth / 16.5), (int) (canvasHeight / 2.48));
                        frameView1.setRotation(0);
                        frameView1.setRotation(-13);
                        break;
                    case 1:
                        cellParams1.setMargins((int) (canvasWidth / 7.8), (int) (canvasHeight / 2.89), (int) (canvasWidth / 3.9), (int) (canvasHeight / 14.3));
                        frameView1.setRotation(0);
                        break;
                    case 2:
                        cellParams1.setMargins((int) (canvasWidth / 3.13), (int) (canvasHeight / 4.45), (int) (canvasWidth / 30.99), (int) (canvasHeight / 30.99));
                        frameView1.setRotation(0);
                        break;
                    case 3:
                        cellParams1.setMargins((int) (canvasWidth / 2.36), (int) (canvasHeight / 4.39), (int) (canvasWidth / 3.99), (int) (canvasHeight / 2.93));
                        frameView1.setRotation(0);
                        break;
                }
            else
            {
                // Downloaded single-photo frames are matched by name; an unlisted name keeps the
                // previous placement.
                switch (framId)
                {
                    case "p_g_m_sin_5":
                        cellParams1.setMargins((int) (this.canvasWidth / 2.99), (int) (this.canvasHeight / 7.61), (int) (canvasWidth / 15.99), (int) (canvasHeight / 16.59));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_6":
                        cellParams1.setMargins((int) (this.canvasWidth / 12.99), (int) (this.canvasHeight / 15.99), (int) (canvasWidth / 2.58), (int) (canvasHeight / 4.44));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_7":
                        cellParams1.setMargins((int) (this.canvasWidth / 5.1), (int) (this.canvasHeight / 11.99), (int) (canvasWidth / 3.48), (int) (canvasHeight / 4.46));
                        frameView1.setRotation(0f);
                        frameView1.setRotation(-13f);
                        break;
                    case "p_g_m_sin_8":
                        cellParams1.setMargins((int) (this.canvasWidth / 4.22), (int) (this.canvasHeight / 9.19), (int) (canvasWidth / 5.19), (int) (canvasHeight / 4.38));
                        frameView1.setRotation(0f);
                        frameView1.setRotation(8f);
                        break;
                    case "p_g_m_sin_9":
                        cellParams1.setMargins((int) (this.canvasWidth / 2.82), (int) (this.canvasHeight / 3.39), (int) (canvasWidth / 6.48), (int) (canvasHeight / 8.61));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_10":
                        cellParams1.setMargins((int) (this.canvasWidth / 3.39), (int) (this.canvasHeight / 5.12), (int) (canvasWidth / 7.25), (int) (canvasHeight / 5.89));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_11":
                        cellParams1.setMargins((int) (this.canvasWidth / 4.11), (int) (this.canvasHeight / 5.19), (int) (canvasWidth / 3.86), (int) (canvasHeight / 2.82));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_12":
                        cellParams1.setMargins((int) (this.canvasWidth / 3.68), (int) (this.canvasHeight / 10.05), (int) (canvasWidth / 17.2), (int) (canvasHeight / 4.71));
                        frameView1.setRotation(0f);
                        frameView1.setRotation(-22f);
                        break;
                    case "p_g_m_sin_13":
                        cellParams1.setMargins((int) (this.canvasWidth / 2.21), (int) (this.canvasHeight / 2.6), (int) (canvasWidth / 6.16), (int) (canvasHeight / 8.64));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_14":
                        cellParams1.setMargins((int) (this.canvasWidth / 1.86), (int) (this.canvasHeight / 3.43), (int) (canvasWidth / 5.75), (int) (canvasHeight / 4.57));
                        frameView1.setRotation(0f);
                        frameView1.setRotation(-7f);
                        break;
                    case "p_g_m_sin_15":
                        cellParams1.setMargins((int) (this.canvasWidth / 4.37), (int) (this.canvasHeight / 3.13), (int) (canvasWidth / 5.99), (int) (canvasHeight / 4.77));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_16":
                        cellParams1.setMargins((int) (this.canvasWidth / 4.45), (int) (this.canvasHeight / 3.89), (int) (canvasWidth / 4.69), (int) (canvasHeight / 4.31));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_17":
                        cellParams1.setMargins((int) (this.canvasWidth / 4.35), (int) (this.canvasHeight / 6.59), (int) (canvasWidth / 2.68), (int) (canvasHeight / 3.18));
                        frameView1.setRotation(0f);
                        frameView1.setRotation(-6f);
                        break;
                    case "p_g_m_sin_18":
                        cellParams1.setMargins((int) (this.canvasWidth / 6.15), (int) (this.canvasHeight / 6.49), (int) (canvasWidth / 5.92), (int) (canvasHeight / 2.96));
                        frameView1.setRotation(0f);
                        frameView1.setRotation(-15f);
                        break;
                    case "p_g_m_sin_19":
                        cellParams1.setMargins((int) (this.canvasWidth / 6.69), (int) (this.canvasHeight / 12.7), (int) (canvasWidth / 3.56), (int) (canvasHeight / 2.76));
                        frameView1.setRotation(0f);
                        break;
                    case "p_g_m_sin_20":
                        cellParams1.setMargins((int) (this.canvasWidth / 5.79), (int) (this.canvasHeight / 6.97), (int) (canvasWidth / 5.88), (int) (canvasHeight / 3.07));
                        frameView1.setRotation(0f);
                        break;

                }
            }
            try
            {
                if (tag < frameIds.length)
                {

                    try
                    {
                        // Built-in single-photo overlays come from FrameIdTables.groupOneAltIds at
                        // the same index.
                        this.frameImage.setImageResource(FrameIdTables.groupOneAltIds[tag]);
                    }
                    catch (OutOfMemoryError outOfMemoryError)
                    {
                        // On out-of-memory the frame is decoded again through the sampled path. A
                        // null result keeps whatever image frameImage already had.
                        Bitmap varientBitmap = decodeResourceSampled(1, FrameIdTables.groupOneAltIds[tag]);
                        if (varientBitmap != null)
                            this.frameImage.setImageBitmap(varientBitmap);
                        outOfMemoryError.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    File frameFile = new File(AppHelper.getStorageRoot(getApplicationContext( ))
                            + "/Photo Grid Maker/.Single Frames/" + framId + ".png");
                    try
                    {
                        Bitmap variantBitmap = BitmapFactory.decodeFile(frameFile.getAbsolutePath( ));
                        // A null decode, such as from a missing file, keeps the previous overlay.
                        if (variantBitmap != null) this.frameImage.setImageBitmap(variantBitmap);
                    }
                    catch (OutOfMemoryError outOfMemoryError)
                    {
                        Bitmap decodedBitmap = decodeFileSampled(1, frameFile.getAbsolutePath( ));
                        if (decodedBitmap != null) this.frameImage.setImageBitmap(decodedBitmap);
                        outOfMemoryError.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace( );
                    }
                }

                // Every container gets its params again so the new margins lead to a new layout.
                this.frameContainer1.setLayoutParams(this.cellParams1);
                this.frameContainer1.invalidate( );
                this.frameContainer2.setLayoutParams(this.bottomLayoutParams);
                this.frameContainer2.invalidate( );
                this.frameContainer3.setLayoutParams(this.birthdayLayoutParams);
                this.frameContainer3.invalidate( );
                this.frameContainer4.setLayoutParams(this.cellParams4);
                this.frameContainer4.invalidate( );
                this.frameContainer5.setLayoutParams(this.layoutParams);
                this.frameContainer5.invalidate( );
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
     * Bound to the dialog's cancel button: sets currentPage to homePage, clears focus and
     * dismisses the dialog without touching any sticker.
     */
    private void onEditorClosed(final View view)
    {
        try
        {

            currentPage = EditorPage.homePage;
            if (nameEditText.hasFocus( ) || nameEditText.isCursorVisible( ))
            {
                clearEditFocus( );
            }
            if (textDialog != null)
            {
                if (textDialog.isShowing( ))
                    textDialog.dismiss( );
            }


        }
        catch (Exception e)
        {
            e.printStackTrace( );
        }
    }

    /**
     * Bound to the dialog's done button, which the keyboard's done action also clicks.
     */
    private void onTextDoneClick(View view) {
        try {
            Editable text = nameEditText.getText();
            Objects.requireNonNull(text);
            // Whitespace-only text such as "   " trims to length 0 and only shows a toast;
            // duration 0 is Toast.LENGTH_SHORT.
            if (text.toString().trim().length() == 0) {
                Toast.makeText(getApplicationContext(), getText(StringIds.emptyTextMessage), 0).show();
            } else if (this.text) {
                // When editing, the sticker is updated only if the text changed, as tracked by the
                // text watcher; either way the text tools are shown.
                if (isPageAnimating) {
                    applyText(false);
                    closeTextDialog(true);
                } else {
                    closeTextDialog(true);
                }
            } else {
                // New sticker path: applyText posts the add, and the text tools are shown at once.
                applyText(true);
                closeTextDialog(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Puts the shared photo bitmaps into as many photo views as the frame type holds. */
    private void restoreFrames(String frameType) {
        try {
            switch (frameType) {
                case "my_single_frames": {
                    // A null holder bitmap skips its view, so that slot keeps whatever image it
                    // already showed. Each case fills slots 1..n for its count, for example
                    // "my_triple_frames" fills frameView1 to frameView3.
                    Bitmap bitmap1 = AppHelper.bitmap1;
                    if (bitmap1 != null) {
                        frameView1.setImageBitmap(bitmap1);
                        frameView1.invalidate();
                    }
                    break;
                }
                case "my_double_frames": {
                    Bitmap bitmap1 = AppHelper.bitmap1;
                    if (bitmap1 != null) {
                        frameView1.setImageBitmap(bitmap1);
                        frameView1.invalidate();
                    }
                    Bitmap bitmap2 = AppHelper.bitmap2;
                    if (bitmap2 != null) {
                        frameView2.setImageBitmap(bitmap2);
                        frameView2.invalidate();
                    }
                    break;
                }
                case "my_triple_frames": {
                    Bitmap bitmap1 = AppHelper.bitmap1;
                    if (bitmap1 != null) {
                        frameView1.setImageBitmap(bitmap1);
                        frameView1.invalidate();
                    }
                    Bitmap bitmap2 = AppHelper.bitmap2;
                    if (bitmap2 != null) {
                        frameView2.setImageBitmap(bitmap2);
                        frameView2.invalidate();
                    }
                    Bitmap bitmap3 = AppHelper.bitmap3;
                    if (bitmap3 != null) {
                        frameView3.setImageBitmap(bitmap3);
                        frameView3.invalidate();
                    }
                    break;
                }
                case "my_four_frames": {
                    Bitmap bitmap1 = AppHelper.bitmap1;
                    if (bitmap1 != null) {
                        frameView1.setImageBitmap(bitmap1);
                        frameView1.invalidate();
                    }
                    Bitmap bitmap2 = AppHelper.bitmap2;
                    if (bitmap2 != null) {
                        frameView2.setImageBitmap(bitmap2);
                        frameView2.invalidate();
                    }
                    Bitmap bitmap3 = AppHelper.bitmap3;
                    if (bitmap3 != null) {
                        frameView3.setImageBitmap(bitmap3);
                        frameView3.invalidate();
                    }
                    Bitmap bitmap4 = AppHelper.bitmap4;
                    if (bitmap4 != null) {
                        frameView4.setImageBitmap(bitmap4);
                        frameView4.invalidate();
                    }
                    break;
                }
                case "my_five_frames": {
                    Bitmap bitmap1 = AppHelper.bitmap1;
                    if (bitmap1 != null) {
                        frameView1.setImageBitmap(bitmap1);
                        frameView1.invalidate();
                    }
                    Bitmap bitmap2 = AppHelper.bitmap2;
                    if (bitmap2 != null) {
                        frameView2.setImageBitmap(bitmap2);
                        frameView2.invalidate();
                    }
                    Bitmap bitmap3 = AppHelper.bitmap3;
                    if (bitmap3 != null) {
                        frameView3.setImageBitmap(bitmap3);
                        frameView3.invalidate();
                    }
                    Bitmap bitmap4 = AppHelper.bitmap4;
                    if (bitmap4 != null) {
                        frameView4.setImageBitmap(bitmap4);
                        frameView4.invalidate();
                    }
                    Bitmap bitmap5 = AppHelper.bitmap5;
                    if (bitmap5 != null) {
                        frameView5.setImageBitmap(bitmap5);
                        frameView5.invalidate();
                    }
                    break;
                }
                // An unknown frame type fills no view.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to cancelBtn: opens the text dialog for a new sticker after closing any frames or
     * filter panel.
     */
    private void onTextTabClick(View view) {
        clearEditState();
        // Both flags reset so onTextDoneClick takes the new-sticker path.
        this.text = false;
        isPageAnimating = false;
        StickerView sticker = collageCanvas;
        if (sticker != null) {
            sticker.setLocked(false);
            collageCanvas.refresh();
        }
        previewImage.getDrawable()
                .setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        EditorPage page = currentPage;
        if (page == EditorPage.framesPage) {
            framesIcon.getDrawable().clearColorFilter();
            framesList.startAnimation(slideOutTop2);
            framesList.setVisibility(View.INVISIBLE);
        } else if (page == EditorPage.colorEffectsPage) {
            colorEffectsIcon.getDrawable().clearColorFilter();
            bottomPanel.startAnimation(slideOutTop2);
            bottomPanel.setVisibility(View.INVISIBLE);
        }
        // currentPage becomes textPage without updating previousPage, so the return goes to
        // whatever previousPage already held.
        currentPage = EditorPage.textPage;
        textDialog.show();
        nameEditText.requestFocus();
        nameEditText.setCursorVisible(true);
        rootLayout.setFocusable(false);
        rootLayout.setFocusableInTouchMode(false);
        Editable text = nameEditText.getText();
        Objects.requireNonNull(text);
        // Clears the previous text so the new sticker starts empty.
        text.clear();
        showKeyboardDelayed();
    }

    /**
     * Shows the keyboard 200 ms after the call, letting the dialog finish showing first.
     */
    private void showKeyboardDelayed() {
        try {
            CollageFramesEditActivity activity = this;
            nameEditText.postDelayed(() -> activity.showKeyboard(), 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog on the current text sticker. A null textSticker throws and is
     * caught, leaving the dialog unopened.
     */
    private void onEditTextClick(View view) {
        try {
            collageCanvas.setLocked(false);
            collageCanvas.refresh();
            // GONE, so the options card gives up its space while the dialog is up.
            cardContainer.setVisibility(View.GONE);
            tintTabIcons();
            // Marks this as an edit of textSticker for onTextDoneClick and the text watcher.
            this.text = true;
            textDialog.show();
            nameEditText.requestFocus();
            nameEditText.setCursorVisible(true);
            rootLayout.setFocusable(false);
            rootLayout.setFocusableInTouchMode(false);
            // The field starts with the sticker's text and the cursor at its end, so "Hello" puts
            // the cursor at 5.
            nameEditText.setText(textSticker.getText());
            EditText editText = nameEditText;
            CharSequence sequence = textSticker.getText();
            Objects.requireNonNull(sequence);
            editText.setSelection(sequence.length());
            showKeyboardDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows editLayer and the text action bar and sets currentPage to textPage; openPage relies on
     * this page value to leave the earlier page.
     */
    private void showBottomPanels() {
        try {
            editLayer.setVisibility(View.VISIBLE);
            actionBarLayout.setVisibility(View.VISIBLE);
            currentPage = EditorPage.textPage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the color panel alone in the options card, highlighting its tab and resetting the
     * other two.
     */
    private void onColorTabClick(View view) {
        try {
            colorIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor), PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor), PorterDuff.Mode.SRC_ATOP);
            cardContainer.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.VISIBLE);
            adjustLayout.setVisibility(View.GONE);
            styleLayout.setVisibility(View.GONE);
            // Both seek bars are reloaded from adjustmentValues on every visit, so they show the
            // stored colors, not the last drag.
            textColorSeekBar.setProgress(adjustmentValues.getTextColorProgress());
            shadowColorSeekBar.setProgress(adjustmentValues.getShadowColorProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an image sticker from a drawable id as a full-size view in bottomBar and makes it the
     * one in edit mode.
     */
    private void addStickerView(int resId) {
        try {
            StickerImageView sticker = new StickerImageView(this);
            sticker.setImageResource(resId);
            sticker.setOperationListener(new StickerImageView.StickerOperationListener() {
                @Override
                public void onChanged(StickerImageView touchedSticker) {
                    // Touching a sticker moves edit mode to it and, while the text tools are open,
                    // returns to previousPage.
                    CollageFramesEditActivity.this.collageCanvas.setLocked(false);
                    CollageFramesEditActivity.this.collageCanvas.refresh();
                    CollageFramesEditActivity.this.editingSticker.setInEdit(false);
                    CollageFramesEditActivity.this.editingSticker = touchedSticker;
                    CollageFramesEditActivity.this.editingSticker.setInEdit(true);
                    if (CollageFramesEditActivity.this.actionBarLayout != null
                            && CollageFramesEditActivity.this.actionBarLayout.getVisibility() == 0) {
                        CollageFramesEditActivity.this.switchToRequestedPage();
                    }
                }

                @Override
                public void onTapped() {
                    // A tap removes the sticker view from bottomBar.
                    CollageFramesEditActivity.this.bottomBar.removeView(sticker);
                }
            });
            // -1 is MATCH_PARENT, so the sticker view covers bottomBar.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            bottomBar.addView(sticker, params);
            bottomBar.invalidate();
            sticker.invalidate();
            setEditingItem(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the adjust panel alone and sets the size bar from the stored offset times 10.
     */
    private void onAdjustTabClick(View view) {
        try {
            colorIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor), PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor), PorterDuff.Mode.SRC_ATOP);
            cardContainer.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.VISIBLE);
            styleLayout.setVisibility(View.GONE);
            sizeSeekBar.setProgress((int) (adjustmentValues.getShadowOffset() * 10.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the options card to the style tab. A new EditorItemAdapter is built and attached on
     * every click.
     */
    private void onStyleTabClick(View view) {
        try {
            colorIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor), PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor), PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
            RecyclerView recycler = findViewById(ViewIds.styleRecycler);
            // Fonts are laid out in a two-column vertical grid.
            recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            recycler.setAdapter(adapter = new EditorItemAdapter(this));
            cardContainer.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.GONE);
            styleLayout.setVisibility(View.VISIBLE);
            if (adapter != null) {
                // selectedFontIndex is set from adjustmentValues before the adapter call, so it
                // reflects the stored style.
                selectedFontIndex = adjustmentValues.getFontIndex();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the animal list, which is animalList2, the same way showSpectsPage opens its list; any
     * exception is printed.
     */
    private void onAnimalClick(View view) {
        try {
            clearEditState();
            animalIcon.getDrawable()
                    .setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH),
                    PorterDuff.Mode.SRC_ATOP);
            categoryBar.setVisibility(View.VISIBLE);
            if (birdList.getVisibility() == 0) {
                birdIcon.getDrawable().clearColorFilter();
                birdList.startAnimation(slideOutTop2);
                birdList.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == 0) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(slideOutTop2);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == 0) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(slideOutTop2);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == 0) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(slideOutTop2);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == 0) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(slideOutTop2);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (animalList.getVisibility() == 0) {
                animalTabIcon.getDrawable().clearColorFilter();
                animalList.startAnimation(slideOutTop2);
                animalList.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == 0) {
                birdTabIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(slideOutTop2);
                birdList2.setVisibility(View.INVISIBLE);
            }
            if (currentPage == EditorPage.animalPage) {
                return;
            }
            currentPage = EditorPage.animalPage;
            animalList2.startAnimation(slideInAnimation);
            animalList2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the bird list, which is birdList, hiding whichever other category list is visible.
     */
    private void onBirdClick(View view) {
        try {
            clearEditState();
            birdIcon.getDrawable()
                    .setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH),
                    PorterDuff.Mode.SRC_ATOP);
            categoryBar.setVisibility(View.VISIBLE);
            if (animalList2.getVisibility() == 0) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(slideOutTop2);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == 0) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(slideOutTop2);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == 0) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(slideOutTop2);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == 0) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(slideOutTop2);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == 0) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(slideOutTop2);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (animalList.getVisibility() == 0) {
                animalTabIcon.getDrawable().clearColorFilter();
                animalList.startAnimation(slideOutTop2);
                animalList.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == 0) {
                birdTabIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(slideOutTop2);
                birdList2.setVisibility(View.INVISIBLE);
            }
            if (currentPage == EditorPage.birdPage) {
                return;
            }
            currentPage = EditorPage.birdPage;
            birdList.startAnimation(slideInAnimation);
            birdList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the birthday list, hiding whichever other category list is visible.
     */
    private void onBirthdayClick(View view) {
        try {
            clearEditState();
            birthdayIcon.getDrawable()
                    .setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH),
                    PorterDuff.Mode.SRC_ATOP);
            categoryBar.setVisibility(View.VISIBLE);
            if (animalList2.getVisibility() == 0) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(slideOutTop2);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList.getVisibility() == 0) {
                birdIcon.getDrawable().clearColorFilter();
                birdList.startAnimation(slideOutTop2);
                birdList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == 0) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(slideOutTop2);
                characterList.setVisibility(View.INVISIBLE);
            } else if (loveList.getVisibility() == 0) {
                loveIcon.getDrawable().clearColorFilter();
                loveList.startAnimation(slideOutTop2);
                loveList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == 0) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(slideOutTop2);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (animalList.getVisibility() == 0) {
                animalTabIcon.getDrawable().clearColorFilter();
                animalList.startAnimation(slideOutTop2);
                animalList.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == 0) {
                birdTabIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(slideOutTop2);
                birdList2.setVisibility(View.INVISIBLE);
            }
            if (currentPage == EditorPage.birthdayPage) {
                return;
            }
            currentPage = EditorPage.birthdayPage;
            birthdayList.startAnimation(slideInAnimation);
            birthdayList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts names ending in lowercase "png", such as "p_g_m_dou_5.png"; a name ending in ".PNG"
     * is skipped.
     */
    private static boolean isPngFile(File file, String name) {
        return name.endsWith("png");
    }

    /**
     * Opens the character list, hiding whichever other category list is visible.
     */
    private void onCharacterClick(View view) {
        clearEditState();
        characterIcon.getDrawable()
                .setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);
        if (animalList2.getVisibility() == 0) {
            animalIcon.getDrawable().clearColorFilter();
            animalList2.startAnimation(slideOutTop2);
            animalList2.setVisibility(View.INVISIBLE);
        } else if (birdList.getVisibility() == 0) {
            birdIcon.getDrawable().clearColorFilter();
            birdList.startAnimation(slideOutTop2);
            birdList.setVisibility(View.INVISIBLE);
        } else if (birthdayList.getVisibility() == 0) {
            birthdayIcon.getDrawable().clearColorFilter();
            birthdayList.startAnimation(slideOutTop2);
            birthdayList.setVisibility(View.INVISIBLE);
        } else if (loveList.getVisibility() == 0) {
            loveIcon.getDrawable().clearColorFilter();
            loveList.startAnimation(slideOutTop2);
            loveList.setVisibility(View.INVISIBLE);
        } else if (smileyList.getVisibility() == 0) {
            smileyIcon.getDrawable().clearColorFilter();
            smileyList.startAnimation(slideOutTop2);
            smileyList.setVisibility(View.INVISIBLE);
        } else if (animalList.getVisibility() == 0) {
            animalTabIcon.getDrawable().clearColorFilter();
            animalList.startAnimation(slideOutTop2);
            animalList.setVisibility(View.INVISIBLE);
        } else if (birdList2.getVisibility() == 0) {
            birdTabIcon.getDrawable().clearColorFilter();
            birdList2.startAnimation(slideOutTop2);
            birdList2.setVisibility(View.INVISIBLE);
        }
        if (currentPage == EditorPage.characterPage) {
            return;
        }
        currentPage = EditorPage.characterPage;
        characterList.startAnimation(slideInAnimation);
        characterList.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the love list, tinting its icon with ResIds.highlightColor.
     */
    private void showLovePage(final View view) {
        try {
            clearEditState();
            categoryBar.setVisibility(View.VISIBLE);
            loveIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);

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
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(slideOutTop2);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (animalList.getVisibility() == View.VISIBLE) {
                animalTabIcon.getDrawable().clearColorFilter();
                animalList.startAnimation(slideOutTop2);
                animalList.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdTabIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(slideOutTop2);
                birdList2.setVisibility(View.INVISIBLE);
            }

            if (currentPage == EditorPage.lovePage) {
                return;
            }
            currentPage = EditorPage.lovePage;
            (loveList).startAnimation(slideInAnimation);
            loveList.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the smiley list, tinting its icon with ResIds.highlightColor.
     */
    private void showSmileyPage(View view) {
        clearEditState();
        smileyIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);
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
        } else if (animalList.getVisibility() == View.VISIBLE) {
            animalTabIcon.getDrawable().clearColorFilter();
            animalList.startAnimation(slideOutTop2);
            animalList.setVisibility(View.INVISIBLE);
        } else if (birdList2.getVisibility() == View.VISIBLE) {
            birdTabIcon.getDrawable().clearColorFilter();
            birdList2.startAnimation(slideOutTop2);
            birdList2.setVisibility(View.INVISIBLE);
        }

        if (currentPage == EditorPage.smileyPage) {
            return;
        }
        currentPage = EditorPage.smileyPage;
        (smileyList).startAnimation(slideInAnimation);
        smileyList.setVisibility(View.VISIBLE);
    }


    /**
     * Called through the listener set on nameEditText in onCreate. Any keyboard change clears the
     * field's focus, and a closing keyboard also sets currentPage to homePage.
     */
    @Override
    public void onKeyboardStateChanged(boolean isKeyboardOpen) {
        try {
            if (this.nameEditText.hasFocus() || this.nameEditText.isCursorVisible()) {
                clearEditFocus();
            }
            if (!isKeyboardOpen) {
                currentPage = EditorPage.homePage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds the animal sticker at index, 0 to 9. An index out of range throws
     * ArrayIndexOutOfBoundsException, which is printed, and no sticker is added.
     */
    public void selectAnimalSticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(animalStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid indices are 0 to 7. Out of range behaves as in selectAnimalSticker.
     */
    public void selectBirdSticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(birdStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a birthday sticker, index 0 to 5.
     */
    public void selectBirthdaySticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(birthdayStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds a character sticker, index 0 to 5.
     */
    public void selectCharacterSticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(characterStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a love sticker, index 0 to 9.
     */
    public void selectLoveSticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(loveStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a sticker from smileyStickerIds, index 0 to 11.
     */
    public void selectMask(int index) {
        try {
            selectedIndex = index;
            addStickerView(smileyStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a sticker from spectsStickerIds, index 0 to 11.
     */
    public void selectBadge(int index) {
        try {
            selectedIndex = index;
            addStickerView(spectsStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a sticker from tattooStickerIds, index 0 to 7.
     */
    public void selectExtraSticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(tattooStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a view into a new bitmap of the view's size after ending sticker edit; a null view
     * returns null.
     */
    public Bitmap captureView(View v) {
        resetStickerEdit();
        Bitmap b = null;
        if (v != null) {
            try {
                try {
                    // ARGB_8888 uses four bytes a pixel, so a 1080 by 1080 canvas needs 4,665,600
                    // bytes; the fallback halves that with RGB_565.
                    b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    b = createViewBitmap(v);
                    e.printStackTrace();
                }
                v.draw(new Canvas(b));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        System.gc();
        return b;
    }

    /**
     * A double tap stores the tapped view's tag and asks for confirmation before the picker opens.
     */
    @Override
    public void onDoubleTapTag(String tag) {
        try {
            currentTag = tag;
            frameLayoutData.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the tapped view the adjustment target and loads its filter and values into the
     * controls.
     */
    @Override
    public void onTapTag(String tag) {
        try {
            // Tags map to 1 to 5; an unmatched tag keeps the previous photoCount.
            if (tag.equals(frameView1.getTag())) {
                photoCount = 1;
            } else if (tag.equals(frameView2.getTag())) {
                photoCount = 2;
            } else if (tag.equals(frameView3.getTag())) {
                photoCount = 3;
            } else if (tag.equals(frameView4.getTag())) {
                photoCount = 4;
            } else if (tag.equals(frameView5.getTag())) {
                photoCount = 5;
            }

            switch (photoCount) {
                case 1:
                    try {
                        restoreFrameType(frameView1);
                        // Stored values are scaled by 10 for the bars, so a brightness of 0.5 sets
                        // the bar to 5.0, the inverse of the division in the bar listeners.
                        brightnessSeekBar.setValue(frameView1.getBright() * 10.0F);
                        contrastSeekBar.setValue(frameView1.getContrast() * 10.0F);
                        saturationSeekBar.setValue(frameView1.getSaturation() * 10.0F);
                        hueSeekBar.setValue(frameView1.getHue() * 10.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        restoreFrameType(frameView2);
                        brightnessSeekBar.setValue(frameView2.getBright() * 10.0F);
                        contrastSeekBar.setValue(frameView2.getContrast() * 10.0F);
                        saturationSeekBar.setValue(frameView2.getSaturation() * 10.0F);
                        hueSeekBar.setValue(frameView2.getHue() * 10.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        restoreFrameType(frameView3);
                        brightnessSeekBar.setValue(frameView3.getBright() * 10.0F);
                        contrastSeekBar.setValue(frameView3.getContrast() * 10.0F);
                        saturationSeekBar.setValue(frameView3.getSaturation() * 10.0F);
                        hueSeekBar.setValue(frameView3.getHue() * 10.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        restoreFrameType(frameView4);
                        brightnessSeekBar.setValue(frameView4.getBright() * 10.0F);
                        contrastSeekBar.setValue(frameView4.getContrast() * 10.0F);
                        saturationSeekBar.setValue(frameView4.getSaturation() * 10.0F);
                        hueSeekBar.setValue(frameView4.getHue() * 10.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        restoreFrameType(frameView5);
                        brightnessSeekBar.setValue(frameView5.getBright() * 10.0F);
                        contrastSeekBar.setValue(frameView5.getContrast() * 10.0F);
                        saturationSeekBar.setValue(frameView5.getSaturation() * 10.0F);
                        hueSeekBar.setValue(frameView5.getHue() * 10.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Sticker edit ends and previousPage panels return after the controls are loaded.
            resetStickerEdit();
            switchToRequestedPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a frame is picked in the frame list.
     */
    @Override
    public void onItemSelected(final int pos) {
        try {
            // Positions past the built-in frames refer to downloaded ones
            if (pos >= frameIds.length) {
                // Example: with four built-in frames, position 5 and frameIndexList [5, 6, 7] read
                // index 1, giving "p_g_m_dou_6" for two-photo frames. Built-in positions keep the
                // old name, which their branches ignore.
                currentFont = framePrefix + frameIndexList.get(pos - frameIds.length);
            }
            resetStickerEdit();
            applyFrameByName(pos, frameBaseName, currentFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a picked filter to the selected photo by reloading its image.
     */
    @Override
    public void onFilterEvent(FilterEvent filterEvent) {
        try {
            resetStickerEdit();
            loadFrameBySlot(filterEvent.getFilterType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new photo was chosen for the frame whose tag was stored in currentTag
        if (resultCode == RESULT_OK && requestCode == 5890) {
            try {
                if (currentTag != null) {
                    if (currentTag.equals(frameView1.getTag())) {
                        // The chosen bitmap and path come from AppHelper; updating path1 makes
                        // later filter reloads use the new photo.
                        frameView1.setImageBitmap(AppHelper.frame0Bitmap);
                        AppHelper.path1 = AppHelper.frame0Path;
                        frameView1.invalidate();
                        frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView1.setOnTouchCheck(false);
                        // The view is reset to Normal only when the adapter has position 0
                        // selected.
                        if (colorPicker.isItemSelected(0)) {
                            frameView1.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView2.getTag())) {
                        frameView2.setImageBitmap(AppHelper.frame1Bitmap);
                        AppHelper.path2 = AppHelper.frame1Path;
                        frameView2.invalidate();
                        frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView2.setOnTouchCheck(false);
                        if (colorPicker.isItemSelected(0)) {
                            frameView2.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView3.getTag())) {
                        frameView3.setImageBitmap(AppHelper.frame2Bitmap);
                        AppHelper.path3 = AppHelper.frame2Path;
                        frameView3.invalidate();
                        frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView3.setOnTouchCheck(false);
                        if (colorPicker.isItemSelected(0)) {
                            frameView3.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView4.getTag())) {
                        frameView4.setImageBitmap(AppHelper.frame3Bitmap);
                        AppHelper.path4 = AppHelper.frame3Path;
                        frameView4.invalidate();
                        frameView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView4.setOnTouchCheck(false);
                        if (colorPicker.isItemSelected(0)) {
                            frameView4.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView5.getTag())) {
                        frameView5.setImageBitmap(AppHelper.frame4Bitmap);
                        AppHelper.path5 = AppHelper.frame4Path;
                        frameView5.invalidate();
                        frameView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView5.setOnTouchCheck(false);
                        if (colorPicker.isItemSelected(0)) {
                            frameView5.setType(FilterEffects.FilterType.Normal);
                        }
                    }

                    // Only the bars reset; the view's own brightness, contrast, saturation and hue
                    // values are not changed here.
                    brightnessSeekBar.setValue(0.1F);
                    contrastSeekBar.setValue(0.0F);
                    saturationSeekBar.setValue(0.0F);
                    hueSeekBar.setValue(0.0F);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is handled entirely by onBackNavigation, which finishes only from the home
            // page.
            onBackNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the screen; views are bound first, then the frame setup, sticker lists, text
        // dialog and listeners follow.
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

            // Added to bottomBar before any image sticker, so later sticker views draw above it.
            collageCanvas = new StickerView(this);
            collageCanvas.setLocked(false);

            RelativeLayout.LayoutParams canvasLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            collageCanvas.setLayoutParams(canvasLayout);
            bottomBar.addView(collageCanvas);

            FrameLayout framesTabLayout = findViewById(ViewIds.framesTabLayout);
            FrameLayout stickersTabLayout = findViewById(ViewIds.stickersTabLayout);
            FrameLayout cancelBtn = findViewById(ViewIds.cancelBtn);
            FrameLayout bottomTabLayout = findViewById(ViewIds.bottomTabLayout);

            actionBarLayout = findViewById(ViewIds.actionBar);
            editLayer = findViewById(ViewIds.editLayer);
            colorLayout = findViewById(ViewIds.colorPanel);
            adjustLayout = findViewById(ViewIds.fontPanel);
            styleLayout = findViewById(ViewIds.effectsBar);
            doneButton = findViewById(ViewIds.doneButton);
            colorIcon = findViewById(ViewIds.colorIcon);
            adjustTabIcon = findViewById(ViewIds.frameSelectIcon3);
            styleTabIcon = findViewById(ViewIds.flipButton);
            cardContainer = findViewById(ViewIds.cardContainer);
            previewText = findViewById(ViewIds.previewText);

            // stickerSlideInAnimation is loaded from the fade-in resource.
            stickerSlideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.fadeInAnimation);
            slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.slideOutAnimation);
            slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.slideInAnimation);
            hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.hideAnimation);
            // slideOutTop2 loads the same resource as hideAnimation but is a separate Animation,
            // so the listener that hides categoryBar does not run for it.
            slideOutTop2 = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.hideAnimation);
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
            textColorSeekBar = findViewById(ViewIds.brightnessSeekBar2);
            shadowColorSeekBar = findViewById(ViewIds.shadowColorSeekBar);
            sizeSeekBar = findViewById(ViewIds.sizeSeekBar);
            filterRecycler = findViewById(ViewIds.filterRecycler);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            filterRecycler.setLayoutManager(linearLayoutManager);
            framesList = findViewById(ViewIds.framesList);

            LinearLayoutManager framesLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            framesList.setLayoutManager(framesLayoutManager);

            // Starts building the filter adapter in the background; filterRecycler receives it in
            // onPostExecute.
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

            // The four bars get the same setRange arguments; brightness starts at 0.1 and the
            // others at 0, the values loadFrameImage resets to.
            brightnessSeekBar.reset();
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

            // Filter-panel tabs: layDraw shows the filter list, layFilter the options bar.
            layDraw.setOnClickListener(v -> showItemList(v));
            layFilter.setOnClickListener(v -> showToolPanel(v));

            try {
                // Without extras this throws and the catch skips the whole frame setup, including
                // the layout listener.
                Objects.requireNonNull(extras);
                this.selectedFrameIndex = extras.getInt("sel_img_pos");

                this.frameBaseName = extras.getString("selected_frame_type");

                if (null != this.frameBaseName) {
                    byte b10 = -1;
                    // The hashCode switch with an equals check maps the type name to 0 to 4; any
                    // other name leaves -1, no case runs, frameFolder stays null and the exists
                    // call below throws into the catch.
                    switch (this.frameBaseName.hashCode()) {
                        case -1506807212:
                            if (frameBaseName.equals("my_triple_frames")) {
                                b10 = 2;
                            }
                            break;
                        case -1001349334:
                            if (frameBaseName.equals("my_single_frames")) {
                                b10 = 0;
                            }
                            break;
                        case -253998912:
                            if (frameBaseName.equals("my_five_frames")) {
                                b10 = 4;
                            }
                            break;
                        case 1168034689:
                            if (frameBaseName.equals("my_double_frames")) {
                                b10 = 1;
                            }
                            break;
                        case 1556072396:
                            if (frameBaseName.equals("my_four_frames")) {
                                b10 = 3;
                            }
                            break;
                    }

                    switch (b10) {
                        case 0:
                            // Single frame
                            frameView1.initRenderer(this, FilterEffects.FilterType.Normal);
                            // Example: selectedFrameIndex 0 gives "p_g_m_sin_1".
                            this.framePrefix = "p_g_m_sin_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            // frameIds and frameSizes are this type's tables; their length and
                            // entries drive the frame list.
                            this.frameIds = FrameIdTables.singleLocalFrames;
                            this.frameSizes = FrameIdTables.singleFrameIds;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Single Frames");
                            break;

                        case 1:
                            // Double frames
                            frameView1.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView2.initRenderer(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_dou_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.doubleLocalFrames;
                            this.frameSizes = FrameIdTables.doubleFrameIds;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Double Frames");
                            break;

                        case 2:
                            // Triple frames
                            frameView1.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView2.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView3.initRenderer(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_tri_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.tripleLocalFrames;
                            this.frameSizes = FrameIdTables.tripleFrameIds;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Triple Frames");
                            break;

                        case 3:
                            // Four frames
                            frameView1.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView2.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView3.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView4.initRenderer(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_fou_";
                            this.currentFont = this.framePrefix + (this.selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.fourLocalFrames;
                            this.frameSizes = FrameIdTables.fourFrameIds;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Four Frames");
                            break;

                        case 4:
                            // Five frames
                            frameView1.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView2.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView3.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView4.initRenderer(this, FilterEffects.FilterType.Normal);
                            frameView5.initRenderer(this, FilterEffects.FilterType.Normal);
                            this.framePrefix = "p_g_m_fiv_";
                            this.currentFont = framePrefix + (selectedFrameIndex + 1);
                            this.frameIds = FrameIdTables.fiveLocalFrames;
                            this.frameSizes = FrameIdTables.fiveFrameIds;
                            this.frameFolder = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Five Frames");
                            break;
                    }
                }

                // sizeIndexList holds the frameSizes entry for each downloaded frame, added
                // alongside frameIndexList.
                ArrayList sizeIndexList = new ArrayList();
                this.frameIndexList = new ArrayList();
                sizeIndexList.clear();
                this.frameIndexList.clear();
                // Creates the download folder so the listing below has a folder to read.
                if (!this.frameFolder.exists()) {
                    this.frameFolder.mkdirs();
                }

                String[] pngFiles = this.frameFolder.list((dir, filename) -> isPngFile(dir, filename));
                if (pngFiles != null) {
                    for (String pngFile : pngFiles) {
                        try {
                            String fileName = pngFile.substring(pngFile.lastIndexOf('/') + 1);
                            // The ten characters before the number are the frame prefix, so
                            // "p_g_m_dou_12.png" gives "12" and 12. A non-numeric part throws
                            // NumberFormatException and that file is skipped.
                            int parsedIndex = Integer.parseInt(fileName.substring(10, fileName.lastIndexOf(".")).trim());
                            this.frameIndexList.add(parsedIndex);
                            // File number 12 reads frameSizes[11].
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


                // The frame list shows built-in frames followed by downloaded ones; taps reach
                // onItemSelected.
                PhotoListAdapter photoListAdapter2 = new PhotoListAdapter(this, frameIds, sizeIndexList);
                framesList.setAdapter(photoListAdapter2);

                // The canvas is a square as wide as the screen, e.g. 1080x1080 on a
                // 1080-pixel-wide display.
                int canvasSize = this.getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams canvasLayoutParams = new RelativeLayout.LayoutParams(canvasSize, canvasSize);
                canvasLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                RelativeLayout targetView = this.canvasContainer;
                targetView.setLayoutParams(canvasLayoutParams);

                // Brightness listener: updates the label and sends value / 10 to the view chosen
                // by type and photoCount.
                brightnessSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float progress, float max) {
                        try {
                            TextView demo = brightnessValueText;
                            demo.setText(Integer.toString((int) (progress / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1506807212:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -1001349334:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case -253998912:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 1168034689:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 1556072396:
                                    if (frameBaseName.equals("my_four_frames")) {
                                        b11 = 3;
                                    }
                                    break;
                            }

                            // Double frames with photoCount 2 change frameView2; a photoCount
                            // beyond the type's count, or 0, changes nothing.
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
                    public void onSeekFinished(float min, float max) {
                    }
                });

                // Contrast uses the same dispatch as brightness and calls setContrast.
                contrastSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float entry, float exit) {
                        try {
                            TextView tvDuration = contrastValueText;
                            tvDuration.setText(Integer.toString((int) (entry / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1506807212:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -1001349334:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case -253998912:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 1168034689:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 1556072396:
                                    if (frameBaseName.equals("my_four_frames")) {
                                        b11 = 3;
                                    }
                                    break;
                            }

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
                    public void onSeekFinished(float progress, float max) {
                    }
                });

                // Saturation uses the same dispatch, with colorLabel as its label.
                saturationSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float min, float max) {
                        try {
                            TextView tvDuration = colorLabel;
                            tvDuration.setText(Integer.toString((int) (min / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1506807212:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -1001349334:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case -253998912:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 1168034689:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 1556072396:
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
                    public void onSeekFinished(float value, float threshold) {
                    }
                });

                // Hue uses the same dispatch and calls setHue.
                hueSeekBar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
                    @Override
                    public void onSeekChanged(float duration, float progress) {
                        try {
                            TextView tvDuration = hueValueText;
                            tvDuration.setText(Integer.toString((int) (duration / 10f)));
                            byte b11 = -1;
                            switch (frameBaseName.hashCode()) {
                                case -1506807212:
                                    if (frameBaseName.equals("my_triple_frames")) {
                                        b11 = 2;
                                    }
                                    break;
                                case -1001349334:
                                    if (frameBaseName.equals("my_single_frames")) {
                                        b11 = 0;
                                    }
                                    break;
                                case -253998912:
                                    if (frameBaseName.equals("my_five_frames")) {
                                        b11 = 4;
                                    }
                                    break;
                                case 1168034689:
                                    if (frameBaseName.equals("my_double_frames")) {
                                        b11 = 1;
                                    }
                                    break;
                                case 1556072396:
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
                    public void onSeekFinished(float positionOffset, float positionOffsetPixels) {
                    }
                });

                // Runs on the first global layout of canvasContainer and removes itself, so this
                // setup happens once.
                canvasContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        try {
                            // The canvas is square at screen width, such as 1080 by 1080, and
                            // these values feed every margin fraction.
                            canvasWidth = canvasContainer.getWidth();
                            canvasHeight = canvasContainer.getHeight();
                            try {
                                canvasContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } catch (NoSuchMethodError error) {
                                // NoSuchMethodError is an Error, so the Exception catch would not
                                // take it.
                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // -1 is MATCH_PARENT. The params must exist before applyFrameByName,
                            // which calls setMargins on them.
                            CollageFramesEditActivity.this.cellParams1 = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.bottomLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.birthdayLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.cellParams4 = new RelativeLayout.LayoutParams(-1, -1);
                            CollageFramesEditActivity.this.layoutParams = new RelativeLayout.LayoutParams(-1, -1);

                            applyFrameByName(selectedFrameIndex, frameBaseName, currentFont);
                            // The photo bitmaps go into the views after the cells are placed.
                            restoreFrames(frameBaseName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // The edit-text sheet ends sticker edit, a tap on the canvas does the same, and
            // backButton saves.
            editTextSheet.setOnClickListener(v -> onTextEditCancel(v));
            canvasContainer.setOnClickListener(v -> onTextEditDone(v));
            backButton.setOnClickListener(v -> saveAndShareCollage(v));

            animalList2 = findViewById(ViewIds.animalList2);
            LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            animalList2.setLayoutManager(linearLayoutManager0);
            // Each category list gets its own id array and ItemType; a tapped index comes back
            // through the matching select method.
            CollageFrameAdapter collageFrameAdapterb = new CollageFrameAdapter(this, animalStickerIds, AppHelper.ItemType.STICKER_ANIMALS);

            animalList2.setAdapter(collageFrameAdapterb);
            birthdayList = findViewById(ViewIds.birthdayList);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            birthdayList.setLayoutManager(linearLayoutManager1);
            CollageFrameAdapter collageFrameAdapterc = new CollageFrameAdapter(this, birthdayStickerIds, AppHelper.ItemType.STICKER_BIRTHDAY);

            birthdayList.setAdapter(collageFrameAdapterc);
            characterList = findViewById(ViewIds.characterList);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            characterList.setLayoutManager(linearLayoutManager2);
            CollageFrameAdapter collageFrameAdapterd = new CollageFrameAdapter(this, characterStickerIds, AppHelper.ItemType.STICKER_CHARACTER);

            characterList.setAdapter(collageFrameAdapterd);
            birdList = findViewById(ViewIds.birdList);
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            birdList.setLayoutManager(linearLayoutManager3);
            CollageFrameAdapter collageFrameAdapterf = new CollageFrameAdapter(this, birdStickerIds, AppHelper.ItemType.STICKER_BIRD);

            birdList.setAdapter(collageFrameAdapterf);
            loveList = findViewById(ViewIds.loveList);
            LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            loveList.setLayoutManager(linearLayoutManager4);
            CollageFrameAdapter collageFrameAdapter = new CollageFrameAdapter(this, loveStickerIds, AppHelper.ItemType.STICKER_LOVE);

            loveList.setAdapter(collageFrameAdapter);
            smileyList = findViewById(ViewIds.smileyList);
            LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            smileyList.setLayoutManager(linearLayoutManager5);
            CollageFrameAdapter collageFrameAdapter2 = new CollageFrameAdapter(this, smileyStickerIds, AppHelper.ItemType.STICKER_SMILEY);

            smileyList.setAdapter(collageFrameAdapter2);
            animalList = findViewById(ViewIds.animalList);
            LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            animalList.setLayoutManager(linearLayoutManager6);
            // animalList shows the spects stickers and birdList2 the tattoo stickers. Each list
            // gets its own id array and ItemType.
            CollageFrameAdapter collageFrameAdapter3 = new CollageFrameAdapter(this, spectsStickerIds, AppHelper.ItemType.STICKER_SPECTS);

            animalList.setAdapter(collageFrameAdapter3);
            birdList2 = findViewById(ViewIds.birdList2);
            LinearLayoutManager linearLayoutManager7 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            birdList2.setLayoutManager(linearLayoutManager7);
            CollageFrameAdapter collageFrameAdapter4 = new CollageFrameAdapter(this, tattooStickerIds, AppHelper.ItemType.STICKER_TATTOO);

            birdList2.setAdapter(collageFrameAdapter4);

            framesTabLayout.setOnClickListener(v -> showFramesPage(v));
            stickersTabLayout.setOnClickListener(v -> showStickersPage(v));

            // No title; the window is sized to match the parent in both directions.
            textDialog = new Dialog(this);
            textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(layoutInflater);
            View editTextDialog = layoutInflater.inflate(LayoutIds2.editTextDialog, null);
            textDialog.setContentView(editTextDialog);
            Objects.requireNonNull(textDialog.getWindow()).getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            textDialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window is transparent, so only the inflated layout shows.
            textDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView cancelButton = editTextDialog.findViewById(ViewIds.cancelButton);
            ImageView doneButton = editTextDialog.findViewById(ViewIds.textDoneButton);

            nameEditText = editTextDialog.findViewById(ViewIds.nameEditText);
            rootLayout = editTextDialog.findViewById(ViewIds.focusRootLayout);

            // Request cursor focus and setup text editor behavior
            nameEditText.requestFocus();
            // Registers this activity to hear keyboard changes through onKeyboardStateChanged.
            nameEditText.setKeyEvent(this);
            nameEditText.setCursorVisible(true);
            EditTextNames editText = nameEditText;

            // The keyboard's done action clicks the dialog's done button.
            editText.setOnEditorActionListener((textView, actionId, event) -> handleEditorDone(doneButton, textView, actionId, event));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (CollageFramesEditActivity.this.text) {
                            // While editing, this is true when the field differs from the stored
                            // text: stored "Hi" and typed "Hi!" give true, and deleting back to
                            // "Hi" gives false.
                            CollageFramesEditActivity.this.isPageAnimating = !adjustmentValues.getText().equals(nameEditText.getText().toString());
                        }

                        // At 20 or more characters a toast warns on every change; this listener
                        // does not shorten the text.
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

            // The local doneButton is the dialog's done button; this.doneButton is the screen's
            // edit button.
            cancelButton.setOnClickListener(v -> onEditorClosed(v));
            doneButton.setOnClickListener(v -> onTextDoneClick(v));
            // cancelBtn opens the text dialog for a new sticker.
            cancelBtn.setOnClickListener(v -> onTextTabClick(v));
            this.doneButton.setOnClickListener(v -> onEditTextClick(v));
            this.colorIcon.setOnClickListener(v -> onColorTabClick(v));
            this.adjustTabIcon.setOnClickListener(v -> onAdjustTabClick(v));
            this.styleTabIcon.setOnClickListener(v -> onStyleTabClick(v));
            this.textColorSeekBar.setOnColorSeekBarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int position, boolean touch) {
                    try {
                        // The picked color goes to the text sticker, and both the color and the
                        // bar progress are saved in adjustmentValues. Any exception, including
                        // from adjustmentValues or textSticker not yet being assigned, is
                        // printed and the change is dropped.
                        CollageFramesEditActivity.this.effectIndex = position;
                        CollageFramesEditActivity.this.fillAlpha = seekBar.getProgress();
                        CollageFramesEditActivity.this.adjustmentValues.setTextColor(CollageFramesEditActivity.this.effectIndex);
                        CollageFramesEditActivity.this.adjustmentValues.setTextColorProgress(CollageFramesEditActivity.this.fillAlpha);
                        textSticker.setTextColor(CollageFramesEditActivity.this.effectIndex);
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
                        // Stores the color and progress, then redraws the sticker's shadow with
                        // the stored radius and offsets and the new color.
                        CollageFramesEditActivity.this.shadowColor = position;
                        CollageFramesEditActivity.this.colorIndex = seekBar.getProgress();
                        CollageFramesEditActivity.this.adjustmentValues.setShadowColor(CollageFramesEditActivity.this.shadowColor);
                        CollageFramesEditActivity.this.adjustmentValues.setShadowColorProgress(CollageFramesEditActivity.this.colorIndex);
                        TextSticker textSticker = CollageFramesEditActivity.this.textSticker;
                        textSticker.setShadowLayer(adjustmentValues.getShadowRadius(), adjustmentValues.getShadowDx(), adjustmentValues.getShadowDy(), adjustmentValues.getShadowColor());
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
                        // textSticker.
                        CollageFramesEditActivity.this.shadowOffset = (float) position / 10f;
                        CollageFramesEditActivity.this.previewText.setShadowLayer(1.5f, CollageFramesEditActivity.this.shadowOffset, CollageFramesEditActivity.this.shadowOffset, CollageFramesEditActivity.this.shadowColor);
                        CollageFramesEditActivity.this.adjustmentValues.setShadowRadius(CollageFramesEditActivity.this.previewText.getShadowRadius());
                        CollageFramesEditActivity.this.adjustmentValues.setShadowDx(CollageFramesEditActivity.this.previewText.getShadowDx());
                        CollageFramesEditActivity.this.adjustmentValues.setShadowDy(CollageFramesEditActivity.this.previewText.getShadowDy());
                        CollageFramesEditActivity.this.adjustmentValues.setShadowOffset(CollageFramesEditActivity.this.shadowOffset);
                        TextSticker textSticker = CollageFramesEditActivity.this.textSticker;
                        textSticker.setShadowLayer(adjustmentValues.getShadowRadius(), adjustmentValues.getShadowDx(), adjustmentValues.getShadowDy(), adjustmentValues.getShadowColor());
                        textSticker.resizeText();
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

            // Category tab icons, tinted when their list is open.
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

            animalTabLayout.setOnClickListener(v -> onAnimalClick(v));
            birdTabLayout.setOnClickListener(v -> onBirdClick(v));
            birthdayTabLayout.setOnClickListener(v -> onBirthdayClick(v));
            characterTabLayout.setOnClickListener(v -> onCharacterClick(v));
            loveTabLayout.setOnClickListener(v -> showLovePage(v));
            smileyTabLayout.setOnClickListener(v -> showSmileyPage(v));
            spectsTabLayout.setOnClickListener(v -> showSpectsPage(v));
            tattooTabLayout.setOnClickListener(v -> showTattooPage(v));

            // Starts on the home page with the three main icons untinted.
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
                    // Every panel that leaves with hideAnimation also hides categoryBar when the
                    // animation ends.
                    categoryBar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Dialog confirming a photo change; "Change" opens the picker and "Cancel" runs
            // reserved.
            this.frameLayoutData = new FrameLayoutData(this);
            this.frameLayoutData.setTitle(getString(StringIds.changeDialogTitle));
            this.frameLayoutData.setMessage(getString(StringIds.changeDialogMessage));
            this.frameLayoutData.setPositiveButtonText("Change");
            this.frameLayoutData.setNegativeButtonText("Cancel");
            this.frameLayoutData.setNegativeListener(CollageFramesEditActivity::reserved);
            this.frameLayoutData.setPositiveListener(this::openPhotoPicker);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Dismisses showing dialogs before teardown, since a dialog still showing when the
        // activity is destroyed leaks its window.
        try {
            LoadingDialog bitmapLoader = this.bitmapLoader;
            if (bitmapLoader != null && bitmapLoader.isShowing()) {
                this.bitmapLoader.dismiss();
                this.bitmapLoader = null;
            }
            Dialog dialog = textDialog;
            if (dialog != null && dialog.isShowing()) {
                textDialog.dismiss();
                textDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // Requests a garbage collection after teardown.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Closes the text dialog; with the text action bar visible it stays, otherwise
            // previousPage panels return.
            closeTextDialog(actionBarLayout != null && actionBarLayout.getVisibility() == View.VISIBLE);
            LoadingDialog bitmapLoader = this.bitmapLoader;
            if (bitmapLoader != null && bitmapLoader.isShowing()) {
                this.bitmapLoader.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty negative listener for the confirmation dialog.
     */
    private static void reserved() {}

    private static boolean handleEditorDone(ImageView doneButton, TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            doneButton.performClick();
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    /**
     * Interface methods with empty bodies; the gesture callbacks below return false.
     */
    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {}

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {}

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * Builds the filter adapter off the main thread and attaches it to filterRecycler on the main
     * thread afterwards.
     */
    private class LoadFiltersTask extends AsyncTask {
        /**
         * This runs on the background thread and always returns null. The order of addFilter calls
         * sets adapter positions: Normal is 0 and Filter1 through Filter20 are 1 through 20, 21
         * items in all.
         */
        protected String loadFilters(String... strArr) {
            CollageFramesEditActivity activity = CollageFramesEditActivity.this;
            activity.colorPicker = new FilterAdapter(activity);
            colorPicker.setListener(CollageFramesEditActivity.this);
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Normal, ResourceIds.filterThumbNormal));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter1, ResourceIds.filterThumb1));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter2, ResourceIds.filterThumb2));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter3, ResourceIds.filterThumb3));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter4, ResourceIds.filterThumb4));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter5, ResourceIds.filterThumb5));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter6, ResourceIds.filterThumb6));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter7, ResourceIds.filterThumb7));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter8, ResourceIds.filterThumb8));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter9, ResourceIds.filterThumb9));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter10, ResourceIds.filterThumb10));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter11, ResourceIds.filterThumb11));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter12, ResourceIds.filterThumb12));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter13, ResourceIds.filterThumb13));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter14, ResourceIds.filterThumb14));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter15, ResourceIds.filterThumb15));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter16, ResourceIds.filterThumb16));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter17, ResourceIds.filterThumb17));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter18, ResourceIds.filterThumb18));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter19, ResourceIds.filterThumb19));
            colorPicker.addFilter(new FilterEvent(FilterEffects.FilterType.Filter20, ResourceIds.filterThumb20));
            return null;
        }

        protected void showFilters(String str) {
            try {
                // attachToRecyclerView throws IllegalStateException when the list already has a
                // fling listener.
                filterRecycler.setAdapter(colorPicker);
                new LinearSnapHelper().attachToRecyclerView(filterRecycler);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // execute passes an empty String array, so the cast holds.
            return loadFilters((String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // Receives the null from loadFilters.
            showFilters((String) obj);
        }

        @Override
        protected void onPreExecute() {}
    }

    /**
     * Lists one row per entry in fontFileNames, each drawn in its own font, with a check on
     * selectedFontIndex.
     */
    private class EditorItemAdapter extends RecyclerView.Adapter {
        private Context context;

        EditorItemAdapter(Context context) {
            this.context = context;
        }

        private void applyFont(Typeface typeface) {
            // With no sticker or settings yet, nothing is applied.
            if (adjustmentValues == null || textSticker == null) {
                return;
            }
            adjustmentValues.setFontIndex(selectedFontIndex);
            textSticker.setTypeface(typeface);
            // Same width rule as updateTextSticker: preview width plus one twentieth of the screen
            // width.
            textSticker.setSize(previewText.getMeasuredWidth()
                    + getResources().getDisplayMetrics().widthPixels / 20,
                    previewText.getMeasuredHeight());
            textSticker.resizeText();
            collageCanvas.invalidate();
        }

        /**
         * A row tap makes its position the font index, refreshes all checks and sets previewText's
         * font; the sticker updates 100 ms later, after the preview can be measured.
         */
        private void selectFont(FontViewHolder fontViewHolder, View view) {
            selectedFontIndex = fontViewHolder.getAdapterPosition();
            notifyDataSetChanged();
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[selectedFontIndex]);
            previewText.setTypeface(typeface);
            EditorItemAdapter adapter = this;
            new Handler().postDelayed(() -> adapter.applyFont(typeface), 100L);
        }

        /**
         * Sets the row's font and click listener and shows the checked icon when the row's
         * position equals selectedFontIndex.
         */
        public void bindFontItem(FontViewHolder fontViewHolder, int i) {
            try {
                // The typeface is loaded from assets on every bind.
                fontViewHolder.fontNameText.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/" + fontFileNames[fontViewHolder.getAdapterPosition()]));
                EditorItemAdapter adapter = this;
                fontViewHolder.selectButton.setOnClickListener(view -> adapter.selectFont(fontViewHolder, view));
                if (selectedFontIndex == fontViewHolder.getAdapterPosition()) {
                    fontViewHolder.checkIcon.setImageResource(ResourceIds.checkedIcon);
                } else {
                    fontViewHolder.checkIcon.setImageResource(ResourceIds.uncheckedIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(LayoutIds2.fontListItem, viewGroup, false);
            return new FontViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return fontFileNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindFontItem((FontViewHolder) viewHolder, i);
        }

        /**
         * Holds the row's click area, font name text and check icon.
         */
        class FontViewHolder extends RecyclerView.ViewHolder {
            private View selectButton;
            private TextView fontNameText;
            private final ImageView checkIcon;

            FontViewHolder(View view) {
                super(view);
                selectButton = view.findViewById(ViewIds.fontItemLayout);
                fontNameText = (TextView) view.findViewById(ViewIds.fontNameText);
                checkIcon = (ImageView) view.findViewById(ViewIds.fontCheckIcon);
            }
        }
    }
}
