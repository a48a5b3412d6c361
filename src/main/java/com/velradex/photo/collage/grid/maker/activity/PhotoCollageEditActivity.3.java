package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.adapter.BitmapStripAdapter;
import app.collage.adapter.CollageStickerAdapter;

import base.BaseActivity;

import collage.fragment.CollageFragment;

import colorpicker.CategoryAdapter;
import colorpicker.ColorPickerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.Objects;

import app.res.FrameSettings;
import app.res.ResIds;
import app.res.StringIds;
import app.res.ViewIds;

import stickerview.StickerImageView;

import textsticker.AdHelper;
import textsticker.TextSticker;

public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener,
        EditTextNames.EditTextListener, CollageFragment.FrameCallback, ColorPickerView.CollageListener,
        BitmapStripAdapter.FilterSelectListener {

    private ImageView characterIcon;
    private LinearLayout colorPanel;
    private ImageView loveIcon;
    private LinearLayout framePanel;
    private ImageView smileyIcon;
    private LinearLayout bottomPanel;
    private ImageView spectsIcon;
    private RelativeLayout opacityPanel;
    private ImageView tattooIcon;
    private AppCompatImageView alignCenterButton;
    private int selectedCell;
    private AppCompatImageView alignRightButton;
    private Animation slideInAnim;
    private AppCompatImageView confirmButton;
    private CardView previewCard;
    private Animation fadeAnim;
    private boolean isEditingText;
    private StickerImageView colorPickerHelper;
    private boolean isKeyboardOpen;
    private Dialog loadingDialog;
    private LinearLayout sizeList;
    private RecyclerView colorList;
    private RelativeLayout loadingOverlay;
    private CollageFragment collageView;
    private ImageView sizeIcon;
    private AppHelper.CollageType shapeMode;
    private EditTextNames textInput;
    private ImageView colorIcon;
    private RelativeLayout focusRoot;
    private ImageView framesIcon;
    private AdHelper adHelper;
    private ImageView overlayIcon;
    private RecyclerView bgList;
    private TextSticker interstitialHelper;
    private ImageView colorEffectsIcon;
    private FrameSettings filterModel;
    private ImageView bgIcon;
    private ImageView blurIcon;
    private ImageView textIcon;
    private HorizontalScrollView homeScroll;
    private Animation fadeOutAnim;
    private View contrastDivider;
    private RelativeLayout canvasHolder;
    private TextView titleText;
    private StickerAdapter shapeAdapter;
    private ColorPickerSeekBar colorPickerOne;
    private ColorPickerSeekBar colorPickerTwo;
    private DiscreteSeekBar opacitySeekBar;
    private RelativeLayout colorEffectsPanel;
    private ConstraintLayout blurPanel;
    private RecyclerView overlayList;
    private RecyclerView characterList;
    private RecyclerView smileyList;
    private RecyclerView birdList;
    private CategoryAdapter categoryAdapter;
    private RecyclerView loveList;
    private RecyclerView spectsList;
    private RecyclerView tattooList;
    private RecyclerView animalList;
    private RecyclerView birthdayList;
    private RecyclerView framesList;
    private HorizontalScrollView bottomScroll;
    private ImageView animalIcon;
    private int activeTab;
    private ImageView birdIcon;
    private ImageView birthdayIcon;
    private RelativeLayout bottomBar;
    private int[] characterStickerIds;
    private int[] colorChoices;
    private PageType currentPage;

    /**
     * Identifies which bottom panel is open. The show and hide methods use it to decide which
     * panel to close before opening another.
     */
    private enum PageType {
        homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, textPage,
        colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, bgPage, blurPage, birdPage, characterPage
    }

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

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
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
                activeTab = filterModel.getSelectedIndex();
                shapeAdapter.g();
            }

            if (colorPanel.getVisibility() == View.VISIBLE) {
                colorPickerOne.setProgress(filterModel.getFirstColorProgress());
                colorPickerTwo.setProgress(filterModel.getSecondColorProgress());
            }

            if (opacityPanel.getVisibility() == View.VISIBLE) {
                // Opacity is stored as a float and shown as progress times ten. For example, 0.5
                // gives 5. The cast truncates, so 0.55 also shows as 5.
                opacitySeekBar.setProgress((int) (filterModel.getOpacity() * 10.0F));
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
            textIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.resIdH), PorterDuff.Mode.SRC_ATOP);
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
            loadingDialog.show();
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
            loadingDialog.show();
            textInput.requestFocus();
            textInput.setCursorVisible(true);
            focusRoot.setFocusable(false);
            focusRoot.setFocusableInTouchMode(false);
            textInput.setText(interstitialHelper.getText());
            EditText input = textInput;
            CharSequence currentText = interstitialHelper.getText();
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
            colorPickerOne.setProgress(filterModel.getFirstColorProgress());
            colorPickerTwo.setProgress(filterModel.getSecondColorProgress());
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
                    colorPickerHelper.setInEdit(false);
                    colorPickerHelper = selected;
                    colorPickerHelper.setInEdit(true);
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
            opacitySeekBar.setProgress((int) (filterModel.getOpacity() * 10.0F));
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
            grid.setAdapter(shapeAdapter = new StickerAdapter(this));
            previewCard.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.VISIBLE);
            if (shapeAdapter != null) {
                activeTab = filterModel.getSelectedIndex();
                shapeAdapter.g();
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
                    ColorMatrixColorFilter filter = collageView.firstSlotFilter.getResultantColorMatrixColorFilter();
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
                            // The cell index passed is selectedCell - 1, so selectedCell must be
                            // at least 1 for the index to be non-negative.
                            applyCroppedBitmap(selectedCell - 1, croppedBitmap, filter);
                        } else if (AppHelper.bitmap1.getWidth() < AppHelper.bitmap1.getHeight()) {
                            Bitmap croppedBitmap = Bitmap.createBitmap(AppHelper.bitmap1, 0,
                                    AppHelper.bitmap1.getHeight() / 2 - AppHelper.bitmap1.getWidth() / 2,
                                    AppHelper.bitmap1.getWidth(), AppHelper.bitmap1.getWidth());
                            applyCroppedBitmap(selectedCell - 1, croppedBitmap, filter);
                        } else {
                            applyCroppedBitmap(selectedCell - 1, AppHelper.bitmap1, filter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    applyColorFilterToSlot(colorType, collageView.secondSlotFilter.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    applyColorFilterToSlot(colorType, collageView.thirdSlotFilter.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    applyColorFilterToSlot(colorType, collageView.fourthSlotFilter.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    applyColorFilterToSlot(colorType, collageView.fifthSlotFilter.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    applyColorFilterToSlot(colorType, collageView.sixthSlotFilter.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    applyColorFilterToSlot(colorType, collageView.seventhSlotFilter.getResultantColorMatrixColorFilter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    applyColorFilterToSlot(colorType, collageView.eighthSlotFilter.getResultantColorMatrixColorFilter());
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
            if (birdList.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList.startAnimation(fadeAnim);
                birdList.setVisibility(View.INVISIBLE);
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
                animalList.startAnimation(slideInAnim);
                animalList.setVisibility(View.VISIBLE);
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
            if (animalList.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList.startAnimation(fadeAnim);
                animalList.setVisibility(View.INVISIBLE);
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
                birdList.startAnimation(slideInAnim);
                birdList.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
