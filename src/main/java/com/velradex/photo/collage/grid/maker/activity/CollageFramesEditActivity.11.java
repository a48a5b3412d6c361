package com.velradex.photo.collage.grid.maker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;
import app.res.ResIds;
import app.res.ResourceIds;

import app.collage.adapter.PhotoListAdapter;
import java.util.ArrayList;

import base.BaseActivity;
import effects.FilterEffects;
import filters.ColorPickerView;
import filters.FilterEvent;
import frames.FrameLayoutData;

/**
 * Frame collage editor. It holds five photo frames, sticker category lists, a name text field and
 * color sliders, and it reacts to taps, picker results and keyboard changes.
 */
public class CollageFramesEditActivity extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener,
        PhotoFrameImageView.OnDoubleTapTagListener, PhotoFrameImageView.OnTapTagListener,
        PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener, ColorPickerView.CollageFrameListener {

    private int[] frameIds;

    private RelativeLayout.LayoutParams layoutParams;
    private FrameLayoutData frameLayoutData;
    private String currentFont;
    private String frameBaseName;
    private String framePrefix;
    private ArrayList frameIndexList;
    private int selectedIndex;
    private int photoCount;
    private String currentTag;
    private SpinView firstSpinView;
    private EditorPage currentPage;
    private TwoLineSeekBar brightnessSeekBar;
    private TwoLineSeekBar contrastSeekBar;
    private TwoLineSeekBar hueSeekBar;
    private TwoLineSeekBar saturationSeekBar;
    private Animation slideInAnimation;
    private Animation slideOutAnimation2;
    private ColorPickerView colorPicker;
    private RelativeLayout categoryBar;
    private RelativeLayout bottomPanel;
    private RecyclerView animalList;
    private RecyclerView animalList2;
    private RecyclerView birthdayList;
    private RecyclerView loveList;
    private RecyclerView smileyList;
    private RecyclerView characterList;
    private RecyclerView birdList;
    private RecyclerView birdList2;
    private PhotoFrameImageView frameView1;
    private PhotoFrameImageView frameView2;
    private PhotoFrameImageView frameView3;
    private PhotoFrameImageView frameView4;
    private PhotoFrameImageView frameView5;
    private EditTextNames nameEditText;

    private ImageView animalIcon;
    private ImageView birthdayIcon;
    private ImageView loveIcon;
    private ImageView characterIcon;
    private ImageView smileyIcon;
    private ImageView birdIcon;
    private ImageView animalTabIcon;
    private ImageView birdTabIcon;

    /**
     * Position in each of these arrays is the index passed to the matching select method, so
     * reordering entries changes which sticker a given index adds.
     */
    private final int[] animalStickerIds = {ResourceIds.animalSticker1, ResourceIds.animalSticker2, ResourceIds.animalSticker3, ResourceIds.animalSticker4, ResourceIds.animalSticker5, ResourceIds.animalSticker6, ResourceIds.animalSticker7, ResourceIds.animalSticker8, ResourceIds.animalSticker9, ResourceIds.animalSticker10};
    private final int[] birdStickerIds = {ResourceIds.birdSticker1, ResourceIds.birdSticker2, ResourceIds.birdSticker3, ResourceIds.birdSticker4, ResourceIds.birdSticker5, ResourceIds.birdSticker6};
    private final int[] birthdayStickerIds = {ResourceIds.birthdaySticker1, ResourceIds.birthdaySticker2, ResourceIds.birthdaySticker3, ResourceIds.birthdaySticker4, ResourceIds.birthdaySticker5, ResourceIds.birthdaySticker6, ResourceIds.birthdaySticker7, ResourceIds.birthdaySticker8, ResourceIds.birthdaySticker9, ResourceIds.birthdaySticker10};
    private final int[] characterStickerIds = {ResourceIds.characterSticker1, ResourceIds.characterSticker2, ResourceIds.characterSticker3, ResourceIds.characterSticker4, ResourceIds.characterSticker5, ResourceIds.characterSticker6, ResourceIds.characterSticker7, ResourceIds.characterSticker8, ResourceIds.characterSticker9, ResourceIds.characterSticker10, ResourceIds.characterSticker11, ResourceIds.characterSticker12};
    private final int[] loveStickerIds = {ResourceIds.loveSticker1, ResourceIds.loveSticker2, ResourceIds.loveSticker3, ResourceIds.loveSticker4, ResourceIds.loveSticker5, ResourceIds.loveSticker6, ResourceIds.loveSticker7, ResourceIds.loveSticker8, ResourceIds.loveSticker9, ResourceIds.loveSticker10, ResourceIds.loveSticker11, ResourceIds.loveSticker12};
    private final int[] maskIds = {ResourceIds.mask1, ResourceIds.mask2, ResourceIds.mask3, ResourceIds.mask4, ResourceIds.mask5, ResourceIds.mask6, ResourceIds.mask7, ResourceIds.mask8};
    private final int[] badgeIds = {ResourceIds.badge1, ResourceIds.badge2, ResourceIds.badge3, ResourceIds.badge4, ResourceIds.badge5, ResourceIds.badge6, ResourceIds.badge7, ResourceIds.badge8};
    private final int[] extraStickerIds = {ResourceIds.extraSticker1, ResourceIds.extraSticker2, ResourceIds.extraSticker3, ResourceIds.extraSticker4, ResourceIds.extraSticker5, ResourceIds.extraSticker6};

    /**
     * Tracks which panel is showing. The show methods compare against it to skip replaying
     * animations.
     */
    private enum EditorPage {
        homePage, framesPage, stickersPage, textPage, colorEffectsPage,
        animalPage, birthdayPage, lovePage, smileyPage, spectsPage,
        tattooPage, birdPage, characterPage
    }



    private void showLovePage(final View view) {
        try {
            clearEditState();
            categoryBar.setVisibility(View.VISIBLE);
            loveIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);

            // The else-if chain closes only the first visible list it finds, so at most one
            // category list is assumed to be visible at a time.
            if (animalList2.getVisibility() == View.VISIBLE) {
                animalIcon.getDrawable().clearColorFilter();
                animalList2.startAnimation(slideOutAnimation2);
                animalList2.setVisibility(View.INVISIBLE);
            } else if (birdList.getVisibility() == View.VISIBLE) {
                birdIcon.getDrawable().clearColorFilter();
                birdList.startAnimation(slideOutAnimation2);
                birdList.setVisibility(View.INVISIBLE);
            } else if (birthdayList.getVisibility() == View.VISIBLE) {
                birthdayIcon.getDrawable().clearColorFilter();
                birthdayList.startAnimation(slideOutAnimation2);
                birthdayList.setVisibility(View.INVISIBLE);
            } else if (characterList.getVisibility() == View.VISIBLE) {
                characterIcon.getDrawable().clearColorFilter();
                characterList.startAnimation(slideOutAnimation2);
                characterList.setVisibility(View.INVISIBLE);
            } else if (smileyList.getVisibility() == View.VISIBLE) {
                smileyIcon.getDrawable().clearColorFilter();
                smileyList.startAnimation(slideOutAnimation2);
                smileyList.setVisibility(View.INVISIBLE);
            } else if (animalList.getVisibility() == View.VISIBLE) {
                animalTabIcon.getDrawable().clearColorFilter();
                animalList.startAnimation(slideOutAnimation2);
                animalList.setVisibility(View.INVISIBLE);
            } else if (birdList2.getVisibility() == View.VISIBLE) {
                birdTabIcon.getDrawable().clearColorFilter();
                birdList2.startAnimation(slideOutAnimation2);
                birdList2.setVisibility(View.INVISIBLE);
            }

            // The highlight and the hiding of other lists happen before this check. Tapping the
            // love category again therefore keeps it highlighted without replaying the slide-in.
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

    private void showSmileyPage(View view) {
        // Unlike showLovePage, this method has no try/catch, so any exception here reaches the
        // caller.
        clearEditState();
        smileyIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);
        categoryBar.setVisibility(View.VISIBLE);

        if (animalList2.getVisibility() == View.VISIBLE) {
            animalIcon.getDrawable().clearColorFilter();
            animalList2.startAnimation(slideOutAnimation2);
            animalList2.setVisibility(View.INVISIBLE);
        } else if (birdList.getVisibility() == View.VISIBLE) {
            birdIcon.getDrawable().clearColorFilter();
            birdList.startAnimation(slideOutAnimation2);
            birdList.setVisibility(View.INVISIBLE);
        } else if (birthdayList.getVisibility() == View.VISIBLE) {
            birthdayIcon.getDrawable().clearColorFilter();
            birthdayList.startAnimation(slideOutAnimation2);
            birthdayList.setVisibility(View.INVISIBLE);
        } else if (characterList.getVisibility() == View.VISIBLE) {
            characterIcon.getDrawable().clearColorFilter();
            characterList.startAnimation(slideOutAnimation2);
            characterList.setVisibility(View.INVISIBLE);
        } else if (loveList.getVisibility() == View.VISIBLE) {
            loveIcon.getDrawable().clearColorFilter();
            loveList.startAnimation(slideOutAnimation2);
            loveList.setVisibility(View.INVISIBLE);
        } else if (animalList.getVisibility() == View.VISIBLE) {
            animalTabIcon.getDrawable().clearColorFilter();
            animalList.startAnimation(slideOutAnimation2);
            animalList.setVisibility(View.INVISIBLE);
        } else if (birdList2.getVisibility() == View.VISIBLE) {
            birdTabIcon.getDrawable().clearColorFilter();
            birdList2.startAnimation(slideOutAnimation2);
            birdList2.setVisibility(View.INVISIBLE);
        }

        // Returning here stops the slide-in animation from replaying when the smiley page is
        // already showing.
        if (currentPage == EditorPage.smileyPage) {
            return;
        }
        currentPage = EditorPage.smileyPage;
        (smileyList).startAnimation(slideInAnimation);
        smileyList.setVisibility(View.VISIBLE);
    }


    @Override
    public void onKeyboardStateChanged(boolean isKeyboardOpen) {
        try {
            // Focus is cleared whenever the name field has focus or a visible cursor, whether the
            // keyboard is opening or closing.
            if (this.nameEditText.hasFocus() || this.nameEditText.isCursorVisible()) {
                clearEditFocus();
            }
            // When the keyboard closes, the page state falls back to homePage, whatever page was
            // open before.
            if (!isKeyboardOpen) {
                currentPage = EditorPage.homePage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * index must lie within animalStickerIds, 0 to 9. A larger index throws
     * ArrayIndexOutOfBoundsException, which is caught and printed, but selectedIndex has already
     * been changed by then.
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
     * Valid indices are 0 to 5. Out of range behaves as in selectAnimalSticker.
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
     * Valid indices are 0 to 9.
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
     * Valid indices are 0 to 11.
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
     * Valid indices are 0 to 11.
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
     * Valid indices are 0 to 7.
     */
    public void selectMask(int index) {
        try {
            selectedIndex = index;
            addStickerView(maskIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid indices are 0 to 7.
     */
    public void selectBadge(int index) {
        try {
            selectedIndex = index;
            addStickerView(badgeIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid indices are 0 to 5.
     */
    public void selectExtraSticker(int index) {
        try {
            selectedIndex = index;
            addStickerView(extraStickerIds[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the current look of v into a new ARGB_8888 bitmap of the same size. Returns null
     * when v is null, or when allocation or drawing throws an Exception, such as a zero width or
     * height rejected by Bitmap.createBitmap.
     */
    public Bitmap captureView(View v) {
        // Runs before drawing so that whatever sticker editing state it resets is already applied
        // when the view is captured.
        resetStickerEdit();
        Bitmap b = null;
        if (v != null) {
            try {
                try {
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
        // Requested on every path, including after a successful capture, since the ARGB_8888
        // bitmap costs four bytes per pixel.
        System.gc();
        return b;
    }

    @Override
    public void onDoubleTapTag(String tag) {
        try {
            currentTag = tag;
            frameLayoutData.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTapTag(String tag) {
        try {
            // A null tag throws here and is caught by the outer handler, leaving photoCount and
            // the sliders unchanged.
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

            // photoCount keeps its previous value when the tag matches none of the five frames, so
            // the sliders are then loaded from the last frame that was tapped.
            switch (photoCount) {
                case 1:
                    try {
                        restoreFrameType(frameView1);
                        // Filter values are stored unscaled and shown on the sliders times ten, so
                        // a brightness of 0.5 shows as 5.0.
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
            // Sticker editing is reset and the page switched only after the sliders hold the
            // tapped frame's values.
            resetStickerEdit();
            switchToRequestedPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(final int pos) {
        try {
            // Positions past the built-in frames refer to downloaded ones
            if (pos >= frameIds.length) {
                // Example: with 20 built-in frames, pos 22 reads entry 2 of frameIndexList. For
                // built-in positions, currentFont keeps whatever value it had before.
                currentFont = framePrefix + frameIndexList.get(pos - frameIds.length);
            }
            resetStickerEdit();
            applyFrameByName(pos, frameBaseName, currentFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFilterEvent(FilterEvent filterEvent) {
        try {
            resetStickerEdit();
            loadFrameBySlot(filterEvent.getType());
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
                // currentTag is set by onDoubleTapTag. If no frame was double-tapped first,
                // nothing is updated.
                if (currentTag != null) {
                    if (currentTag.equals(frameView1.getTag())) {
                        frameView1.setImageBitmap(AppHelper.frameBitmap1);
                        frameView1.invalidate();
                        frameView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView1.setOnTouchCheck(false);
                        // The filter is reset to Normal only while the color option at index 0 is
                        // enabled. Otherwise the frame's previous filter type stays on the new
                        // photo.
                        if (colorPicker.isColorEnabled(0)) {
                            frameView1.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView2.getTag())) {
                        frameView2.setImageBitmap(AppHelper.frameBitmap2);
                        frameView2.invalidate();
                        frameView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView2.setOnTouchCheck(false);
                        if (colorPicker.isColorEnabled(0)) {
                            frameView2.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView3.getTag())) {
                        frameView3.setImageBitmap(AppHelper.frameBitmap3);
                        frameView3.invalidate();
                        frameView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView3.setOnTouchCheck(false);
                        if (colorPicker.isColorEnabled(0)) {
                            frameView3.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView4.getTag())) {
                        frameView4.setImageBitmap(AppHelper.frameBitmap4);
                        frameView4.invalidate();
                        frameView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView4.setOnTouchCheck(false);
                        if (colorPicker.isColorEnabled(0)) {
                            frameView4.setType(FilterEffects.FilterType.Normal);
                        }
                    } else if (currentTag.equals(frameView5.getTag())) {
                        frameView5.setImageBitmap(AppHelper.frameBitmap5);
                        frameView5.invalidate();
                        frameView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        frameView5.setOnTouchCheck(false);
                        if (colorPicker.isColorEnabled(0)) {
                            frameView5.setType(FilterEffects.FilterType.Normal);
                        }
                    }

                    // Sliders go back to their defaults for the new photo. Brightness starts at
                    // 0.1 while the others start at 0.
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
            onBackNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
