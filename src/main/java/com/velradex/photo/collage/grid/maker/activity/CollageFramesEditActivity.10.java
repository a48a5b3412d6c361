package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.BitmapHolder;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.seekBar.ColorPickerSeekBar;
import com.velradex.photo.collage.grid.maker.seekBar.DiscreteSeekBar;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import adapters.StickerAdapter;
import base.BaseActivity;
import callbacks.CollageCallbacks;
import resources.Colors;
import resources.Ids;
import resources.Strings;
import resources.TextProperties;
import sticker.StickerView;
import sticker.TextSticker;
import stickerview.StickerImageView;

import java.io.File;
import java.util.Objects;

/**
 * Editor screen for a framed collage: photo slots, sticker categories and text stickers. Panels
 * are toggled with raw visibility values, where 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
 */
public class CollageFramesEditActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener,
        GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener,
        PhotoFrameImageView.OnTapTagListener,
        StickerAdapter.ItemClickListener,
        EditTextNames.EditTextListener, CollageCallbacks.CollageListener {

    private CardView textOptionsCard;

    /**
     * True while the text dialog edits the selected text sticker, false when it adds a new one;
     * the done button branches on it.
     */
    private boolean editingExistingText;

    /**
     * Only consulted when editingExistingText is true; if it stays false, closing the dialog keeps
     * the sticker as it was.
     */
    private boolean textModified;

    private EditTextNames textInput;

    private RelativeLayout rootLayout;

    private StickerView stickerView;

    private Dialog textDialog;

    private TextSticker currentTextSticker;

    private TextProperties textProperties;

    private ImageView framesTabIcon;

    private int selectedStyleIndex;

    private ImageView colorEffectsTabIcon;

    private ImageView textTabIcon;

    private RelativeLayout stickerContainer;

    private PhotoFrameImageView photoView1;

    private StyleAdapter styleAdapter;

    private PhotoFrameImageView photoView2;

    private ColorPickerSeekBar primaryColorSeekBar;

    private PhotoFrameImageView photoView3;

    private ColorPickerSeekBar secondaryColorSeekBar;

    private PhotoFrameImageView photoView4;

    private DiscreteSeekBar adjustSeekBar;

    private PhotoFrameImageView photoView5;

    private RecyclerView characterRecycler;

    private RecyclerView smileyRecycler;

    private RecyclerView framesRecycler;

    private RecyclerView birdRecycler;

    private RelativeLayout.LayoutParams layoutParams1;

    private RelativeLayout colorEffectsLayout;

    private RecyclerView loveRecycler;

    private RelativeLayout.LayoutParams layoutParams2;

    private RecyclerView spectsRecycler;

    private RelativeLayout.LayoutParams layoutParams3;

    private SpinView loadingSpinner;

    private RecyclerView tattooRecycler;

    private RelativeLayout.LayoutParams layoutParams4;

    private RecyclerView animalRecycler;

    private int[] frameResourceIds;

    private SpinView savingSpinner;

    private RecyclerView birthdayRecycler;

    private int selectedFrame;

    private ImageView animalIcon;

    private ImageView birdIcon;

    private ImageView birthdayIcon;

    private ImageView characterIcon;

    private ImageView loveIcon;

    private ImageView smileyIcon;

    private ImageView spectsIcon;

    private ImageView tattooIcon;

    private RelativeLayout textEditorLayout;

    private LinearLayout colorLayout;

    private Animation slideInAnimation;

    private LinearLayout styleLayout;

    private LinearLayout textBar;

    private Animation slideOutAnimation;

    private RelativeLayout adjustLayout;

    private StickerImageView selectedSticker;

    private RelativeLayout stickerCategoryLayout;

    private AppCompatImageView colorTabIcon;

    private AppCompatImageView adjustTabIcon;

    private AppCompatImageView styleTabIcon;

    /**
     * Drives the panel toggles below; category clicks return early when this already names their
     * page.
     */
    private EditorPage currentPage;

    /** The editor section that is currently shown. */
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

    /**
     * Handles the text dialog's done button. Text that is empty or only whitespace shows a short
     * toast (duration 0) and leaves the dialog open.
     */
    private void onTextDoneClick(View view) {
        try {
            Editable text = textInput.getText();
            // A null Editable throws here and lands in the catch below, so the dialog simply stays
            // open.
            Objects.requireNonNull(text);
            if (text.toString().trim().length() == 0) {
                Toast.makeText(getApplicationContext(), getText(Strings.emptyTextMessage), 0).show();
            } else if (editingExistingText) {
                // An unmodified edit closes the dialog without calling applyText, leaving the
                // sticker untouched.
                if (textModified) {
                    applyText(false);
                    closeTextDialog(true);
                } else {
                    closeTextDialog(true);
                }
            } else {
                // New text passes true to applyText, the edit path above passes false.
                applyText(true);
                closeTextDialog(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Puts the shared photo bitmaps into as many photo views as the frame type holds. */
    private void loadFrameBitmaps(String frameType) {
        try {
            switch (frameType) {
                case "my_single_frames": {
                    // A null holder bitmap skips its view, so that slot keeps whatever image it
                    // already showed. Each case fills slots 1..n for its count, for example
                    // "my_triple_frames" fills photoView1 to photoView3.
                    Bitmap bitmap1 = BitmapHolder.bitmap1;
                    if (bitmap1 != null) {
                        photoView1.setImageBitmap(bitmap1);
                        photoView1.invalidate();
                    }
                    break;
                }
                case "my_double_frames": {
                    Bitmap bitmap1 = BitmapHolder.bitmap1;
                    if (bitmap1 != null) {
                        photoView1.setImageBitmap(bitmap1);
                        photoView1.invalidate();
                    }
                    Bitmap bitmap2 = BitmapHolder.bitmap2;
                    if (bitmap2 != null) {
                        photoView2.setImageBitmap(bitmap2);
                        photoView2.invalidate();
                    }
                    break;
                }
                case "my_triple_frames": {
                    Bitmap bitmap1 = BitmapHolder.bitmap1;
                    if (bitmap1 != null) {
                        photoView1.setImageBitmap(bitmap1);
                        photoView1.invalidate();
                    }
                    Bitmap bitmap2 = BitmapHolder.bitmap2;
                    if (bitmap2 != null) {
                        photoView2.setImageBitmap(bitmap2);
                        photoView2.invalidate();
                    }
                    Bitmap bitmap3 = BitmapHolder.bitmap3;
                    if (bitmap3 != null) {
                        photoView3.setImageBitmap(bitmap3);
                        photoView3.invalidate();
                    }
                    break;
                }
                case "my_four_frames": {
                    Bitmap bitmap1 = BitmapHolder.bitmap1;
                    if (bitmap1 != null) {
                        photoView1.setImageBitmap(bitmap1);
                        photoView1.invalidate();
                    }
                    Bitmap bitmap2 = BitmapHolder.bitmap2;
                    if (bitmap2 != null) {
                        photoView2.setImageBitmap(bitmap2);
                        photoView2.invalidate();
                    }
                    Bitmap bitmap3 = BitmapHolder.bitmap3;
                    if (bitmap3 != null) {
                        photoView3.setImageBitmap(bitmap3);
                        photoView3.invalidate();
                    }
                    Bitmap bitmap4 = BitmapHolder.bitmap4;
                    if (bitmap4 != null) {
                        photoView4.setImageBitmap(bitmap4);
                        photoView4.invalidate();
                    }
                    break;
                }
                case "my_five_frames": {
                    Bitmap bitmap1 = BitmapHolder.bitmap1;
                    if (bitmap1 != null) {
                        photoView1.setImageBitmap(bitmap1);
                        photoView1.invalidate();
                    }
                    Bitmap bitmap2 = BitmapHolder.bitmap2;
                    if (bitmap2 != null) {
                        photoView2.setImageBitmap(bitmap2);
                        photoView2.invalidate();
                    }
                    Bitmap bitmap3 = BitmapHolder.bitmap3;
                    if (bitmap3 != null) {
                        photoView3.setImageBitmap(bitmap3);
                        photoView3.invalidate();
                    }
                    Bitmap bitmap4 = BitmapHolder.bitmap4;
                    if (bitmap4 != null) {
                        photoView4.setImageBitmap(bitmap4);
                        photoView4.invalidate();
                    }
                    Bitmap bitmap5 = BitmapHolder.bitmap5;
                    if (bitmap5 != null) {
                        photoView5.setImageBitmap(bitmap5);
                        photoView5.invalidate();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog for a new text sticker. There is no try/catch here, so a null view or
     * drawable throws to the caller.
     */
    private void onTextTabClick(View view) {
        resetEditState();
        editingExistingText = false;
        textModified = false;
        StickerView sticker = stickerView;
        if (sticker != null) {
            sticker.setLocked(false);
            stickerView.refresh();
        }
        textTabIcon.getDrawable()
                .setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected), PorterDuff.Mode.SRC_ATOP);
        // Only the frames and color effects panels are closed here; other pages stay as they are
        // apart from currentPage being overwritten.
        EditorPage page = currentPage;
        if (page == EditorPage.framesPage) {
            framesTabIcon.getDrawable().clearColorFilter();
            framesRecycler.startAnimation(slideOutAnimation);
            // INVISIBLE rather than GONE, so the hidden panel keeps its space in the layout.
            framesRecycler.setVisibility(4);
        } else if (page == EditorPage.colorEffectsPage) {
            colorEffectsTabIcon.getDrawable().clearColorFilter();
            colorEffectsLayout.startAnimation(slideOutAnimation);
            colorEffectsLayout.setVisibility(4);
        }
        currentPage = EditorPage.textPage;
        // The input is cleared after show() and focus, so a reused dialog never shows text left
        // from the last edit.
        textDialog.show();
        textInput.requestFocus();
        textInput.setCursorVisible(true);
        rootLayout.setFocusable(false);
        rootLayout.setFocusableInTouchMode(false);
        Editable text = textInput.getText();
        Objects.requireNonNull(text);
        text.clear();
        showKeyboardDelayed();
    }

    /**
     * Asks for the keyboard 200 ms later through the input's handler, after the show() and
     * requestFocus() calls that precede it have returned.
     */
    private void showKeyboardDelayed() {
        try {
            CollageFramesEditActivity activity = this;
            textInput.postDelayed(() -> activity.showKeyboard(), 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the dialog on the current text sticker. A null currentTextSticker throws and is
     * caught, leaving the dialog unopened.
     */
    private void onEditTextClick(View view) {
        try {
            stickerView.setLocked(false);
            stickerView.refresh();
            // 8 is GONE, so the options card gives up its space while the dialog is up.
            textOptionsCard.setVisibility(8);
            hideBottomPanels();
            editingExistingText = true;
            textDialog.show();
            textInput.requestFocus();
            textInput.setCursorVisible(true);
            rootLayout.setFocusable(false);
            rootLayout.setFocusableInTouchMode(false);
            // The sticker's text is loaded and the cursor put at its end: for "Hello" the
            // selection index is 5.
            textInput.setText(currentTextSticker.getText());
            EditText editText = textInput;
            CharSequence sequence = currentTextSticker.getText();
            Objects.requireNonNull(sequence);
            editText.setSelection(sequence.length());
            showKeyboardDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the text editor and its bar visible and records textPage, without touching other
     * panels.
     */
    private void showTextEditor() {
        try {
            textEditorLayout.setVisibility(0);
            textBar.setVisibility(0);
            currentPage = EditorPage.textPage;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the options card to the color tab: this icon is tinted selected, the other two
     * unselected, and only colorLayout stays visible.
     */
    private void onColorTabClick(View view) {
        try {
            colorTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected), PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.unselected), PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.unselected), PorterDuff.Mode.SRC_ATOP);
            textOptionsCard.setVisibility(0);
            colorLayout.setVisibility(0);
            adjustLayout.setVisibility(8);
            styleLayout.setVisibility(8);
            // Both seek bars are reloaded from textProperties on every visit, so they show the
            // stored colors, not the last drag.
            primaryColorSeekBar.setProgress(textProperties.getPrimaryColorProgress());
            secondaryColorSeekBar.setProgress(textProperties.getSecondaryColorProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an image sticker over the whole container and selects it. Each call adds a new view;
     * the same resource added twice gives two stickers.
     */
    private void addSticker(int resId) {
        try {
            StickerImageView sticker = new StickerImageView(this);
            sticker.setImageResource(resId);
            sticker.setOperationListener(new StickerImageView.OperationListener() {
                @Override
                public void onEdit(StickerImageView touchedSticker) {
                    // Touching any sticker unlocks the text sticker view, then moves edit mode
                    // from the previous selection to the touched one.
                    CollageFramesEditActivity.this.stickerView.setLocked(false);
                    CollageFramesEditActivity.this.stickerView.refresh();
                    CollageFramesEditActivity.this.selectedSticker.setInEdit(false);
                    CollageFramesEditActivity.this.selectedSticker = touchedSticker;
                    CollageFramesEditActivity.this.selectedSticker.setInEdit(true);
                    // An open text bar is closed when an image sticker is touched.
                    if (CollageFramesEditActivity.this.textBar != null
                            && CollageFramesEditActivity.this.textBar.getVisibility() == 0) {
                        CollageFramesEditActivity.this.closeTextBar();
                    }
                }

                @Override
                public void onDeleteClick() {
                    // Removes the exact view captured at creation, not whichever sticker is
                    // selected.
                    CollageFramesEditActivity.this.stickerContainer.removeView(sticker);
                }
            });
            // -1 is MATCH_PARENT on both axes, so every sticker view spans the full container.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            stickerContainer.addView(sticker, params);
            stickerContainer.invalidate();
            sticker.invalidate();
            selectSticker(sticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the options card to the adjust tab, showing only adjustLayout.
     */
    private void onAdjustTabClick(View view) {
        try {
            colorTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.unselected), PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected), PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.unselected), PorterDuff.Mode.SRC_ATOP);
            textOptionsCard.setVisibility(0);
            colorLayout.setVisibility(8);
            adjustLayout.setVisibility(0);
            styleLayout.setVisibility(8);
            // The stored adjust value is scaled by 10 to the bar's integer range, so 1.5 gives 15;
            // the cast truncates, so 1.57 also gives 15.
            adjustSeekBar.setProgress((int) (textProperties.getAdjustValue() * 10.0F));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the options card to the style tab. A new StyleAdapter is built and attached on
     * every click.
     */
    private void onStyleTabClick(View view) {
        try {
            colorTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.unselected), PorterDuff.Mode.SRC_ATOP);
            adjustTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.unselected), PorterDuff.Mode.SRC_ATOP);
            styleTabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected), PorterDuff.Mode.SRC_ATOP);
            RecyclerView recycler = (RecyclerView) findViewById(Ids.styleRecycler);
            // Two spans; 1 is RecyclerView.VERTICAL, and false means not reversed.
            recycler.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
            recycler.setAdapter(styleAdapter = new StyleAdapter(this));
            textOptionsCard.setVisibility(0);
            colorLayout.setVisibility(8);
            adjustLayout.setVisibility(8);
            styleLayout.setVisibility(0);
            if (styleAdapter != null) {
                // selectedStyleIndex is set from textProperties before the adapter call, so it
                // reflects the stored style.
                selectedStyleIndex = textProperties.getStyleIndex();
                styleAdapter.g();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the animal sticker list. Of the other category lists, only the first one found visible
     * is hidden, since the rest use else-if; this relies on at most one list being visible.
     */
    private void onAnimalClick(View view) {
        try {
            resetEditState();
            // The icon tint and category layout are applied even when the animal page is already
            // current.
            animalIcon.getDrawable()
                    .setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected),
                    PorterDuff.Mode.SRC_ATOP);
            stickerCategoryLayout.setVisibility(0);
            if (birdRecycler.getVisibility() == 0) {
                birdIcon.getDrawable().clearColorFilter();
                birdRecycler.startAnimation(slideOutAnimation);
                birdRecycler.setVisibility(4);
            } else if (birthdayRecycler.getVisibility() == 0) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayRecycler.startAnimation(slideOutAnimation);
                birthdayRecycler.setVisibility(4);
            } else if (characterRecycler.getVisibility() == 0) {
                characterIcon.getDrawable().clearColorFilter();
                characterRecycler.startAnimation(slideOutAnimation);
                characterRecycler.setVisibility(4);
            } else if (loveRecycler.getVisibility() == 0) {
                loveIcon.getDrawable().clearColorFilter();
                loveRecycler.startAnimation(slideOutAnimation);
                loveRecycler.setVisibility(4);
            } else if (smileyRecycler.getVisibility() == 0) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyRecycler.startAnimation(slideOutAnimation);
                smileyRecycler.setVisibility(4);
            } else if (spectsRecycler.getVisibility() == 0) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsRecycler.startAnimation(slideOutAnimation);
                spectsRecycler.setVisibility(4);
            } else if (tattooRecycler.getVisibility() == 0) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooRecycler.startAnimation(slideOutAnimation);
                tattooRecycler.setVisibility(4);
            }
            // Returns before the slide-in so a list that is already showing is not animated in
            // again.
            if (currentPage == EditorPage.animalPage) {
                return;
            }
            currentPage = EditorPage.animalPage;
            animalRecycler.startAnimation(slideInAnimation);
            animalRecycler.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onAnimalClick for the bird list: hide the first other visible list, then
     * slide this one in unless birdPage is current.
     */
    private void onBirdClick(View view) {
        try {
            resetEditState();
            birdIcon.getDrawable()
                    .setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected),
                    PorterDuff.Mode.SRC_ATOP);
            stickerCategoryLayout.setVisibility(0);
            if (animalRecycler.getVisibility() == 0) {
                animalIcon.getDrawable().clearColorFilter();
                animalRecycler.startAnimation(slideOutAnimation);
                animalRecycler.setVisibility(4);
            } else if (birthdayRecycler.getVisibility() == 0) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayRecycler.startAnimation(slideOutAnimation);
                birthdayRecycler.setVisibility(4);
            } else if (characterRecycler.getVisibility() == 0) {
                characterIcon.getDrawable().clearColorFilter();
                characterRecycler.startAnimation(slideOutAnimation);
                characterRecycler.setVisibility(4);
            } else if (loveRecycler.getVisibility() == 0) {
                loveIcon.getDrawable().clearColorFilter();
                loveRecycler.startAnimation(slideOutAnimation);
                loveRecycler.setVisibility(4);
            } else if (smileyRecycler.getVisibility() == 0) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyRecycler.startAnimation(slideOutAnimation);
                smileyRecycler.setVisibility(4);
            } else if (spectsRecycler.getVisibility() == 0) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsRecycler.startAnimation(slideOutAnimation);
                spectsRecycler.setVisibility(4);
            } else if (tattooRecycler.getVisibility() == 0) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooRecycler.startAnimation(slideOutAnimation);
                tattooRecycler.setVisibility(4);
            }
            if (currentPage == EditorPage.birdPage) {
                return;
            }
            currentPage = EditorPage.birdPage;
            birdRecycler.startAnimation(slideInAnimation);
            birdRecycler.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as onAnimalClick for the birthday list.
     */
    private void onBirthdayClick(View view) {
        try {
            resetEditState();
            birthdayIcon.getDrawable()
                    .setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected),
                    PorterDuff.Mode.SRC_ATOP);
            stickerCategoryLayout.setVisibility(0);
            if (animalRecycler.getVisibility() == 0) {
                animalIcon.getDrawable().clearColorFilter();
                animalRecycler.startAnimation(slideOutAnimation);
                animalRecycler.setVisibility(4);
            } else if (birdRecycler.getVisibility() == 0) {
                birdIcon.getDrawable().clearColorFilter();
                birdRecycler.startAnimation(slideOutAnimation);
                birdRecycler.setVisibility(4);
            } else if (characterRecycler.getVisibility() == 0) {
                characterIcon.getDrawable().clearColorFilter();
                characterRecycler.startAnimation(slideOutAnimation);
                characterRecycler.setVisibility(4);
            } else if (loveRecycler.getVisibility() == 0) {
                loveIcon.getDrawable().clearColorFilter();
                loveRecycler.startAnimation(slideOutAnimation);
                loveRecycler.setVisibility(4);
            } else if (smileyRecycler.getVisibility() == 0) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyRecycler.startAnimation(slideOutAnimation);
                smileyRecycler.setVisibility(4);
            } else if (spectsRecycler.getVisibility() == 0) {
                spectsIcon.getDrawable().clearColorFilter();
                spectsRecycler.startAnimation(slideOutAnimation);
                spectsRecycler.setVisibility(4);
            } else if (tattooRecycler.getVisibility() == 0) {
                tattooIcon.getDrawable().clearColorFilter();
                tattooRecycler.startAnimation(slideOutAnimation);
                tattooRecycler.setVisibility(4);
            }
            if (currentPage == EditorPage.birthdayPage) {
                return;
            }
            currentPage = EditorPage.birthdayPage;
            birthdayRecycler.startAnimation(slideInAnimation);
            birthdayRecycler.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the name suffix only, and case-sensitively: "a.png" matches, "a.PNG" does not,
     * and "apng" does.
     */
    private static boolean isPngFile(File file, String name) {
        return name.endsWith("png");
    }

    /**
     * Same pattern as onAnimalClick for the character list, but with no try/catch, so an exception
     * reaches the caller.
     */
    private void onCharacterClick(View view) {
        resetEditState();
        characterIcon.getDrawable()
                .setColorFilter(ContextCompat.getColor(getApplicationContext(), Colors.selected), PorterDuff.Mode.SRC_ATOP);
        stickerCategoryLayout.setVisibility(0);
        if (animalRecycler.getVisibility() == 0) {
            animalIcon.getDrawable().clearColorFilter();
            animalRecycler.startAnimation(slideOutAnimation);
            animalRecycler.setVisibility(4);
        } else if (birdRecycler.getVisibility() == 0) {
            birdIcon.getDrawable().clearColorFilter();
            birdRecycler.startAnimation(slideOutAnimation);
            birdRecycler.setVisibility(4);
        } else if (birthdayRecycler.getVisibility() == 0) {
            birthdayIcon.getDrawable().clearColorFilter();
            birthdayRecycler.startAnimation(slideOutAnimation);
            birthdayRecycler.setVisibility(4);
        } else if (loveRecycler.getVisibility() == 0) {
            loveIcon.getDrawable().clearColorFilter();
            loveRecycler.startAnimation(slideOutAnimation);
            loveRecycler.setVisibility(4);
        } else if (smileyRecycler.getVisibility() == 0) {
            smileyIcon.getDrawable().clearColorFilter();
            smileyRecycler.startAnimation(slideOutAnimation);
            smileyRecycler.setVisibility(4);
        } else if (spectsRecycler.getVisibility() == 0) {
            spectsIcon.getDrawable().clearColorFilter();
            spectsRecycler.startAnimation(slideOutAnimation);
            spectsRecycler.setVisibility(4);
        } else if (tattooRecycler.getVisibility() == 0) {
            tattooIcon.getDrawable().clearColorFilter();
            tattooRecycler.startAnimation(slideOutAnimation);
            tattooRecycler.setVisibility(4);
        }
        if (currentPage == EditorPage.characterPage) {
            return;
        }
        currentPage = EditorPage.characterPage;
        characterRecycler.startAnimation(slideInAnimation);
        characterRecycler.setVisibility(0);
    }
}
