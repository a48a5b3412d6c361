package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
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
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import app.collage.adapter.PhotoListAdapter;
import base.BaseActivity;
import effects.FilterEffects;
import loading.LoadCallback;
import picker.ColorPickerView;
import app.res.FrameSettings;
import app.res.LoadingDialog;
import app.res.ResIds;
import app.res.StringIds;
import result.ImageResult;
import sticker.Sticker;
import sticker.StickerView;
import sticker.TextSticker;
import stickerview.StickerImageView;

import java.util.ArrayList;

public class CollageFramesEditActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener, PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageListener {


    private CardView cardContainer;
    private PhotoFrameImageView frameView1;
    private PhotoFrameImageView frameView2;
    private PhotoFrameImageView frameView3;
    private PhotoFrameImageView frameView4;
    private PhotoFrameImageView frameView5;
    private String frameBaseName;
    private SpinView fifthSpinView;
    private LoadingDialog bitmapLoader;
    private SpinView fourthSpinView;
    private SpinView firstSpinView;
    private SpinView spinView2;
    private SpinView spinView1;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout editLayer;
    private int canvasHeight;
    private LinearLayout actionBar;
    private StickerImageView fontPicker;
    private FrameSettings adjustmentValues;
    private int photoCount;
    private RecyclerView filterRecycler;
    private RecyclerView framesList;
    private AppCompatImageView doneButton;
    private AppCompatImageView colorIcon;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private AppCompatImageView frameSelectIcon3;
    private AppCompatImageView flipButton;
    private TextView previewText;
    private ImageView previewImage;
    private TextSticker colorRenderer;
    private LinearLayout toolbarLayout;
    private ColorPickerView colorPicker;
    private EditTextNames nameEditText;
    private Dialog loadingDialog;
    private StickerView collageCanvas;
    private int adjustIndex;
    private ArrayList borderList;

    private TwoLineSeekBar brightnessSeekBar;
    private TwoLineSeekBar hueSeekBar;
    private TwoLineSeekBar contrastSeekBar;
    private TwoLineSeekBar saturationSeekBar;

    private EditorPage currentPage;
    /**
     * Both fields start on homePage. The chained assignment also initialises currentPage, which is
     * declared first.
     */
    private EditorPage previousPage = currentPage = EditorPage.homePage;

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


    private void clearEditState() {
        try {
            StickerImageView fontPickerView = fontPicker;
            if (fontPickerView != null) {
                fontPickerView.setInEdit(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clearEditState, this also unlocks and refreshes collageCanvas.
     */
    private void resetStickerEdit() {
        try {
            StickerImageView fontPickerView = fontPicker;
            if (fontPickerView != null) {
                fontPickerView.setInEdit(false);
            }
            collageCanvas.setLocked(false);
            collageCanvas.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the saved settings onto the sticker before adding it, so that it renders with them.
     * The listener set here drives page switching and control refresh for the text stickers.
     */
    private void applyTextSticker(TextSticker newText, FrameSettings checkedId) {
        try {
            newText.setSettings(checkedId);
            newText.setColor(checkedId.getColor());
            newText.setBounds(checkedId.getLeft(), checkedId.getTop(), checkedId.getRight(), checkedId.getBottom());
            newText.setText(checkedId.getText());
            // fontFileNames must hold the settings' font index. Out of range, the exception is
            // caught and addSticker below never runs, so the sticker is not added.
            newText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[checkedId.getFontIndex()]));
            collageCanvas.setConstrained(true);
            collageCanvas.setAlpha(checkedId.getAlpha());
            newText.render();
            collageCanvas.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
                @Override
                public void onStickerAdded(Sticker sticker) {
                    currentPage = EditorPage.textPage;
                }

                @Override
                public void onStickerNavigate(Sticker sticker) {
                    switchToRequestedPage();
                }

                @Override
                public void onStickerConfirmed(Sticker sticker) {
                    // Confirm and done both go through doneButton.performClick, so they share that
                    // button's click handler.
                    doneButton.performClick();
                }

                @Override
                public void onStickerFlipped(Sticker sticker) {
                }

                @Override
                public void onStickerDoneRequested() {
                    doneButton.performClick();
                }

                @Override
                public void onStickerMoved(Sticker sticker) {
                    // previousPage is overwritten only when leaving a non-text page, so going back
                    // from the text page returns to the page before it rather than to the text
                    // page itself.
                    if (currentPage != EditorPage.textPage) {
                        previousPage = currentPage;
                    }
                    if (fontPicker != null) {
                        fontPicker.setInEdit(false);
                    }
                    openPage(currentPage);
                    // Every sticker reported to this listener is cast to TextSticker. Any other
                    // Sticker type on collageCanvas would throw ClassCastException here.
                    colorRenderer = (TextSticker) sticker;
                    adjustmentValues = colorRenderer.getSettings();
                    refreshControls();
                }

                @Override
                public void onStickerStickerSelected(Sticker selectedSticker) {
                    if (fontPicker != null) {
                        fontPicker.setInEdit(false);
                    }
                    colorRenderer = (TextSticker) selectedSticker;
                    adjustmentValues = colorRenderer.getSettings();
                }

                @Override
                public void onStickerStickerEdited(Sticker editedSticker) {
                    // Same rule as onStickerMoved: previousPage never becomes the text page.
                    if (currentPage != EditorPage.textPage) {
                        previousPage = currentPage;
                    }
                    if (fontPicker != null) {
                        fontPicker.setInEdit(false);
                    }
                    openPage(currentPage);
                    colorRenderer = (TextSticker) editedSticker;
                    adjustmentValues = colorRenderer.getSettings();
                    refreshControls();
                }

                @Override
                public void onStickerRemoved(Sticker sticker) {
                }
            });
            collageCanvas.addSticker(newText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //set frames
    private void applyFrameByName(int frameNumber, String stringType, String str) {
        try {
            // -1 marks a name not in the list, which makes the second switch a no-op. The names
            // match those in loadFrameBySlot.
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

    private void loadFrameImage(String imagePath, FilterEffects.FilterType filterType, PhotoFrameImageView photoFrame, SpinView loadingView) {
        // A null path loads nothing and installs no callback.
        if (imagePath != null) {
            try {
                photoFrame.loadImage(imagePath, filterType, new LoadCallback() {
                    @Override
                    public void onLoadStart() {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadSuccess(ImageResult imageResult) {
                        try {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                            // Each seek bar is reset together with the matching frame property so
                            // the controls match the newly loaded image: brightness starts at 0.1,
                            // contrast, saturation and hue at 0.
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
                            // Reapplies the filter the picker currently shows so the frame and the
                            // picker stay in step after a failed load. Both the selected and the
                            // previous rows are notified so that both redraw.
                            int selectedFilter = colorPicker.getSelectedPosition();
                            int previousFilter = colorPicker.getPreviousPosition();
                            colorPicker.selectPosition(selectedFilter);
                            colorPicker.notifyItemChanged(selectedFilter);
                            colorPicker.notifyItemChanged(previousFilter);
                            applyFilterType(photoFrame, selectedFilter);
                            // NullPointerException and OutOfMemoryError get the memory message;
                            // any other error gets the generic one.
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
                    public void onLoadResult(Object result) {
                        onPathReady((String) result);
                    }
                }, photoCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateTextPreview(final boolean show) {
        try {
            previewText.setText(nameEditText.getText().toString());
            previewText.setTextSize(60.0f);
            // adjustIndex must be a valid index into fontFileNames, or the exception is caught and
            // no sticker update is posted.
            previewText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[adjustIndex]));
            // The Handler has no explicit looper, so it posts to the calling thread's looper.
            // updateTextSticker runs 300 ms later, after the preview text and typeface are already
            // set.
            new Handler().postDelayed(() -> CollageFramesEditActivity.this.updateTextSticker(show), 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the frame's filter to the picker position with the same number: Normal is 0 and FilterN
     * is N. The type is set only when selectPosition returns true; a type outside Normal to
     * Filter20 changes nothing.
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
     * Loads one image, not all of them: the slot whose number equals photoCount, capped at the
     * layout's frame count. A four-frame layout with photoCount 3 loads the third image into
     * frameView3, and photoCount 6 loads the fourth. photoCount 1 always loads the first image.
     */
    private void loadFrameBySlot(FilterEffects.FilterType filterType) {
        try {
            int slot = -1;
            // A switch on a null String throws NullPointerException, which the catch below prints.
            // A name not listed leaves slot at -1, and the default case loads nothing.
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
            switch (slot) {
                case 0:
                    loadFrameImage(AppHelper.firstImagePath, filterType, frameView1, firstSpinView);
                    return;
                case 1:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.firstImagePath, filterType, frameView1, firstSpinView);
                        return;
                    } else {
                        loadFrameImage(AppHelper.secondImagePath, filterType, frameView2, spinView1);
                        return;
                    }
                case 2:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.firstImagePath, filterType, frameView1, firstSpinView);
                        return;
                    }
                    if (photoCount == 2) {
                        loadFrameImage(AppHelper.secondImagePath, filterType, frameView2, spinView1);
                        return;
                    } else {
                        loadFrameImage(AppHelper.thirdImagePath, filterType, frameView3, spinView2);
                        return;
                    }
                case 3:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.firstImagePath, filterType, frameView1, firstSpinView);
                        return;
                    }
                    if (photoCount == 2) {
                        loadFrameImage(AppHelper.secondImagePath, filterType, frameView2, spinView1);
                        return;
                    } else if (photoCount == 3) {
                        loadFrameImage(AppHelper.thirdImagePath, filterType, frameView3, spinView2);
                        return;
                    } else {
                        loadFrameImage(AppHelper.fourthImagePath, filterType, frameView4, fourthSpinView);
                        return;
                    }
                case 4:
                    if (photoCount == 1) {
                        loadFrameImage(AppHelper.firstImagePath, filterType, frameView1, firstSpinView);
                        return;
                    }
                    if (photoCount == 2) {
                        loadFrameImage(AppHelper.secondImagePath, filterType, frameView2, spinView1);
                        return;
                    }
                    if (photoCount == 3) {
                        loadFrameImage(AppHelper.thirdImagePath, filterType, frameView3, spinView2);
                        return;
                    } else if (photoCount == 4) {
                        loadFrameImage(AppHelper.fourthImagePath, filterType, frameView4, fourthSpinView);
                        return;
                    } else {
                        loadFrameImage(AppHelper.fifthImagePath, filterType, frameView5, fifthSpinView);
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
        // Caps the recursion at four attempts. A null return means even the 1/8 decode ran out of
        // memory.
        if (index > 3) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample size doubles on each retry: index 0, 1, 2, 3 gives 1, 2, 4, 8. Index 2
            // decodes a 4000 x 3000 resource at 1000 x 750, a sixteenth of the pixels.
            options.inSampleSize = (int) Math.pow(2.0d, index);
            return BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError moves on to a smaller sample; any other exception returns null
            // at once.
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
        try {
            int color = ContextCompat.getColor(getApplicationContext(), ResIds.tabIconColor);
            // SRC_ATOP paints the color only where the icon is opaque, so the icon keeps its
            // shape. All three icons share the one color.
            colorIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            frameSelectIcon3.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            flipButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //decode image from path
    private Bitmap decodeFileSampled(int index, String path) {
        // Same cap as the resource decoder: at most four attempts, sample sizes 1 to 8, then null.
        if (index > 3) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) Math.pow(2.0d, index);
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError retries at double the sample size; other failures return null
            // without retrying.
            Bitmap smaller = decodeFileSampled(index + 1, path);
            e.printStackTrace();
            return smaller;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void toggleKeyboard() {
        try {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService("input_method");
            if (imm != null) {
                // 1 is InputMethodManager.SHOW_IMPLICIT as the show flag, and 0 passes no hide
                // flags.
                imm.toggleSoftInput(1, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most one StickerImageView in edit mode: the previous one is cleared before the new
     * one is marked. A null view leaves fontPicker null, with the exception caught.
     */
    private void setEditingItem(StickerImageView view) {
        try {
            collageCanvas.setLocked(false);
            collageCanvas.refresh();
            StickerImageView stickerImageView = fontPicker;
            if (stickerImageView != null) {
                stickerImageView.setInEdit(false);
            }
            fontPicker = view;
            view.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True swaps the toolbar out for the edit layer and action bar and hides the card. False
     * returns to the requested page instead.
     */
    private void hideEditPanel(boolean show) {
        try {
            // Focus is cleared first so the text field no longer holds the cursor when the panel
            // changes.
            if (nameEditText.hasFocus() || nameEditText.isCursorVisible()) {
                clearEditFocus();
            }
            Dialog dialog = loadingDialog;
            // Dismissing the dialog also clears the color filter on the preview image's drawable.
            // A null drawable throws, and the catch skips the rest of the method.
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
                previewImage.getDrawable().clearColorFilter();
            }
            if (show) {
                toolbarLayout.startAnimation(slideOutAnimation);
                toolbarLayout.setVisibility(View.GONE);
                editLayer.setVisibility(View.VISIBLE);
                actionBar.startAnimation(slideInAnimation);
                actionBar.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);
            } else {
                switchToRequestedPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
