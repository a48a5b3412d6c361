package com.velradex.photo.collage.grid.maker.activity;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b5.CategoryAdapter;
import b5.ColorPickerView;

import c5.FilterEffects;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;

import collage.fragment.CollageFragment;

import app.res.FrameSettings;

import app.collage.adapter.BitmapStripAdapter;

import java.util.ArrayList;

import p5.AdHelper;
import p5.TextSticker;

public class PhotoCollageEditActivity extends base.BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener,
        EditTextNames.EditTextListener,
        CollageFragment.FrameCallback,
        ColorPickerView.CollageListener,
        BitmapStripAdapter.FilterSelectListener {

    /**
     * Holds the collage bitmaps in the order the add chain appends them. Positions depend on which
     * AppHelper bitmaps were non-null.
     */
    private ArrayList bitmapList;

    private AppHelper.CollageType shapeMode;
    private AppHelper.FrameCount frameCountType;

    private PageType currentPage;

    private HorizontalScrollView homeScroll, bottomScroll;
    private RelativeLayout colorEffectsPanel;
    private ConstraintLayout blurPanel;

    private RecyclerView bgList, overlayList, framesList, colorList,
            animalList2, birdList2, characterList,
            birthdayList, loveList, smileyList, spectsList, tattooList;

    private EditTextNames textInput;
    private TextView textPreview;
    private TextSticker interstitialHelper;
    private AdHelper adHelper;

    private FrameSettings filterModel;

    private CategoryAdapter firstLayer;
    private CategoryAdapter bgHelper;
    /**
     * Slot number used by loadFramePhotos, counted from 1.
     */
    private int activeTab;
    private int selectedFontPos;

    private Animation fadeOutAnim, slideUpAnimation, fadeOutAnimation;

    private LinearLayout sizeList;

    private int fontIndex;

    private int colorSelectionOne, colorSelectionTwo;
    private int shadowColor;
    private int alphaSelectionOne;
    private float shadowOffset;

    private CollageFragment collageFragment;

    private int blurRadius;

    private String[] fontFiles;

    private int[] animalIds;
    private int[] birthdayIds;
    private int[] loveIds;
    private int[] smileyIds;
    private int[] spectsIds;
    private int[] tattooIds;
    private int[] frameValues;

    private int[] colorChoices;
    private int[] bgValues;

    /**
     * Declared final, so it must be assigned once during construction and cannot be reassigned
     * later.
     */
    private final int[] birdIds;

    private int[] blurIds;
    private int[] colorEffectIds;
    private int[] characterStickerIds;
    private int[] bgColorIds;


    private ImageView animalIcon, birthdayIcon, loveIcon, smileyIcon, characterIcon,
            spectsIcon, tattooIcon;
    private ImageView birdIcon;
    private ImageView sizeIcon, colorIcon, overlayIcon, bgIcon, blurIcon,
            framesIcon, colorEffectsIcon;

    /**
     * selectedFontPos is stored before the lookup. An out-of-range position still updates it, and
     * the resulting exception is only printed.
     */
    public void onColorItemSelected(int position) {

        try {
            selectedFontPos = position;
            addSticker(characterStickerIds[position]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule as onColorItemSelected, but the sticker comes from animalIds.
     */
    public void onSizeItemSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(animalIds[position]);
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
    public void hideEditPanels(boolean isFromSticker) {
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
    public void onFrameItemSelected(int index) {
        try {
            unlockAndClearEdit();
            this.selectedFontPos = index;
            showFrameSelection(index);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the photo slot from activeTab, counted from 1. Any value above the last matched
     * number, including 0 or a negative value, falls to the last slot of that layout. With
     * FOUR_FRAMES, activeTab 0 or 9 loads slot 4. SINGLE_FRAMES ignores activeTab. A frame count
     * not listed here loads nothing, and a null frameCountType throws NullPointerException from
     * the switch.
     */
    private void loadFramePhotos(final FilterEffects.FilterType filterType) {
        switch (frameCountType) {
            case SINGLE_FRAMES:
                loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                break;
            case TWO_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                }
                break;

            case THREE_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else if (activeTab == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                } else {
                    loadImageIntoView(AppHelper.path3, filterType, collageFragment.curvedImage3, collageFragment.spinView3);
                }
                break;
            case FOUR_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else if (activeTab == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                } else if (activeTab == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageFragment.curvedImage3, collageFragment.spinView3);
                } else {
                    loadImageIntoView(AppHelper.path4, filterType, collageFragment.curvedImage4, collageFragment.spinView4);
                }
                break;
            case FIVE_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else if (activeTab == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                } else if (activeTab == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageFragment.curvedImage3, collageFragment.spinView3);
                } else if (activeTab == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageFragment.curvedImage4, collageFragment.spinView4);
                } else {
                    loadImageIntoView(AppHelper.path5, filterType, collageFragment.curvedImage5, collageFragment.spinView5);
                }
                break;
            case SIX_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else if (activeTab == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                } else if (activeTab == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageFragment.curvedImage3, collageFragment.spinView3);
                } else if (activeTab == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageFragment.curvedImage4, collageFragment.spinView4);
                } else if (activeTab == 5) {
                    loadImageIntoView(AppHelper.path5, filterType, collageFragment.curvedImage5, collageFragment.spinView5);
                } else {
                    loadImageIntoView(AppHelper.path6, filterType, collageFragment.curvedImage6, collageFragment.spinView6);
                }
                break;

            case SEVEN_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else if (activeTab == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                } else if (activeTab == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageFragment.curvedImage3, collageFragment.spinView3);
                } else if (activeTab == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageFragment.curvedImage4, collageFragment.spinView4);
                } else if (activeTab == 5) {
                    loadImageIntoView(AppHelper.path5, filterType, collageFragment.curvedImage5, collageFragment.spinView5);
                } else if (activeTab == 6) {
                    loadImageIntoView(AppHelper.path6, filterType, collageFragment.curvedImage6, collageFragment.spinView6);
                } else {
                    loadImageIntoView(AppHelper.path7, filterType, collageFragment.curvedImage7, collageFragment.spinView7);
                }
                break;

            case EIGHT_FRAMES:
                if (activeTab == 1) {
                    loadImageIntoView(AppHelper.path1, filterType, collageFragment.curvedImage1, collageFragment.spinView1);
                } else if (activeTab == 2) {
                    loadImageIntoView(AppHelper.path2, filterType, collageFragment.curvedImage2, collageFragment.spinView2);
                } else if (activeTab == 3) {
                    loadImageIntoView(AppHelper.path3, filterType, collageFragment.curvedImage3, collageFragment.spinView3);
                } else if (activeTab == 4) {
                    loadImageIntoView(AppHelper.path4, filterType, collageFragment.curvedImage4, collageFragment.spinView4);
                } else if (activeTab == 5) {
                    loadImageIntoView(AppHelper.path5, filterType, collageFragment.curvedImage5, collageFragment.spinView5);
                } else if (activeTab == 6) {
                    loadImageIntoView(AppHelper.path6, filterType, collageFragment.curvedImage6, collageFragment.spinView6);
                } else if (activeTab == 7) {
                    loadImageIntoView(AppHelper.path7, filterType, collageFragment.curvedImage7, collageFragment.spinView7);
                } else {
                    loadImageIntoView(AppHelper.path8, filterType, collageFragment.curvedImage8, collageFragment.spinView8);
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
     */
    private void addPrimaryBitmap() {
        cacheBitmapF();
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
                filterSettings.setTextColor(colorSelectionOne);
                filterSettings.setOpacity(alphaSelectionOne);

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

                filterSettings.setSecondaryColor(colorSelectionTwo);
                filterSettings.setAlpha(textPreview.getAlpha());

                // The sticker gets its text and size from the settings object filled in just
                // above, so those fields must be set before this call.
                applyStickerState(new TextSticker(getApplicationContext(), filterSettings.getText(), filterSettings.getWidth(), filterSettings.getHeight()), filterSettings);

                // Unlocked only after the new sticker has been placed.
                adHelper.setLocked(false);
            } else {
                // The sticker is selected before it is changed. invalidate comes last so the
                // redraw shows the updated text and size.
                adHelper.selectSticker(interstitialHelper);
                filterModel.setText(textInput.getText().toString());
                filterModel.setWidth(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20);
                filterModel.setHeight(textPreview.getMeasuredHeight());

                filterModel.setShadowRadius(textPreview.getShadowRadius());
                filterModel.setShadowDx(textPreview.getShadowDx());
                filterModel.setShadowDy(textPreview.getShadowDy());

                interstitialHelper.setText(textInput.getText().toString());
                interstitialHelper.setSize(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20, textPreview.getMeasuredHeight());
                interstitialHelper.update();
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
                        adHelper.clearSelection();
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

    /**
     * Pages reachable from the bottom strips. hideCurrentPage uses the open page to decide which
     * view to hide and where back leads.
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

}
