package com.velradex.photo.collage.grid.maker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import editor.ColorPickerView;
import editor.FilterEvent;

import effects.FilterEffects;

import collage.fragment.CollageFragment;

import base.BaseActivity;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;

import app.res.ResIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.collage.adapter.BitmapStripAdapter;
import shape.ShapeCollageView;
import util.BitmapLoader;
import util.PathUtils;
import java.util.Objects;

/**
 * Collage editing screen. Callbacks from the filter strip, the colour picker and the collage
 * fragment all end up here, and each catches its own exceptions so one failing step does not close
 * the screen.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener,  EditTextNames.EditTextListener, CollageFragment.FrameCallback, ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {
    private RecyclerView bgList;
    private RecyclerView loveList;

    private ImageView bgIcon;

    private RelativeLayout loadingOverlay;
    private CollageFragment collageView;
    private ImageView backIcon;
    private ImageView stickerIcon;

    private ColorPickerView colorPickerController;

    private Animation slideInAnim;
    private RelativeLayout colorEffectsPanel;
    private ConstraintLayout blurPanel;
    private ImageView sizeIcon;
    private RecyclerView colorList;
    private ImageView blurIcon;

    private TwoLineSeekBar brightnessBar;
    private TwoLineSeekBar contrastBar;
    private TwoLineSeekBar saturationBar;
    private TwoLineSeekBar hueBar;

    private TextView titleText;

    private AppHelper.FrameCount frameCountType;
    private AppHelper.CollageType shapeMode;
    private ImageView colorEffectsIcon;
    private RecyclerView overlayList;
    private ImageView overlayIcon;

    private LinearLayout sizeList;

    private int gridCount;
    private int imageWidth;

    private int bgColor = Color.WHITE;
    private int bgColor2 = Color.WHITE;

    private Animation fadeAnim;
    private int selectedFontPos;
    private RecyclerView framesList;
    private ImageView framesIcon;

    private int[] frameIds2;
    private int[] colorIds;
    private int[] frameValues;
    private int[] colorChoices;
    private int[] bgIds;
    private int[] bgColorIds;

    /**
     * Index of the last tapped filter thumbnail, read when the ProcessingTask runs.
     */
    private int filterPosition;

    private BitmapStripAdapter filterCollection;

    /**
     * blurCached is true once a blurred photo has been shown as the background. While it is true,
     * newly filtered or newly framed thumbnails re-blur the background if they belong to the
     * selected item. Choosing a plain colour clears both flags.
     */
    private boolean blurChanged;

    private boolean blurCached;

    private int blurRadius;

    private PageType currentPage;

    /**
     * Tints the tapped thumbnail with the highlight colour, then starts the ProcessingTask for
     * that position.
     */
    public void onFilterItemSelected(int position, ImageView imageView) {
        try {
            deselectEditView();

            selectedFontPos = position;
            imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);

            filterPosition = position;
            new ProcessingTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onColorIdSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(colorIds[position]);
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
                backIcon.setImageResource(0);
            } else {
                try {
                    backIcon.setImageResource(frameIds2[position - 1]);
                } catch (OutOfMemoryError ex) {
                    Bitmap bitmap = decodeSampledResource(1, frameIds2[position - 1]);
                    if (bitmap != null) {
                        backIcon.setImageBitmap(bitmap);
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

    public void onFrameValueSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(frameValues[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void onColorChoiceSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(colorChoices[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void onBgIdSelected(int position) {
        try {
            selectedFontPos = position;
            addSticker(bgIds[position]);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A solid colour replaces any blurred background. Shape collages receive the colour directly;
     * other layouts drop the bitmap so the view's background colour shows through.
     */
    public void onBgColorSelected(int position) {
        try {
            bgColor = ContextCompat.getColor(getApplicationContext(), bgColorIds[position]);

            if (shapeMode == AppHelper.CollageType.SHAPE) {
                ((ShapeCollageView) collageView).setBackgroundColorValue(bgColor);
            } else {
                bgColor2 = Color.WHITE;
                collageView.previewImage.setImageBitmap(null);
                collageView.previewImage.setBackgroundColor(bgColor);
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
                int selFilter = filterCollection.getSelectedPosition();
                if (!filterCollection.hasLeadingItem()) {
                    filterCollection.setItemBitmap(pos, result);
                    if (blurCached) {
                        filterCollection.setItemFilter(pos, filter);
                        if (selFilter == pos)
                            onFilterSelected(selFilter, result);
                    }
                } else {
                    filterCollection.setItemBitmap(pos + 1, result);
                    if (blurCached) {
                        filterCollection.setItemFilter(pos + 1, filter);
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
                    ((ShapeCollageView) collageView).setBackgroundBitmap(blurImageBitmap, filter);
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
                int selFilter = filterCollection.getSelectedPosition();
                if (!filterCollection.hasLeadingItem()) {
                    filterCollection.setItemBitmap(position, bitmap);
                    filterCollection.setItemFilter(position, null);
                    if (blurCached && selFilter == position) {
                        onFilterSelected(selFilter, bitmap);
                    }
                } else {
                    filterCollection.setItemBitmap(position + 1, bitmap);
                    filterCollection.setItemFilter(position + 1, null);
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
    public void onEffectReset(int position) {
        try {
            if (colorPickerController.isItemSelected(0)) {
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
                        // BitmapLoader.maxSize is static, so the limit chosen here also applies to
                        // every later decode. Layouts with five or more frames always use 256; one
                        // to four frames get 512 unless the device is low-end.
                        switch (frameCountType) {
                            case SINGLE_FRAMES:
                            case TWO_FRAMES:
                            case THREE_FRAMES:
                            case FOUR_FRAMES:
                                if (BitmapLoader.isLowEndDevice(this))
                                    BitmapLoader.maxSize = 256;
                                else
                                    BitmapLoader.maxSize = 512;
                                break;
                            case FIVE_FRAMES:
                            case SIX_FRAMES:
                            case SEVEN_FRAMES:
                            case EIGHT_FRAMES:
                                BitmapLoader.maxSize = 256;
                                break;
                        }

                        Bitmap mainBitmap = null;
                        try {
                            mainBitmap = BitmapLoader.decodeFile(path);
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                            BitmapLoader.maxSize = 256;
                            try {
                                mainBitmap = BitmapLoader.decodeFile(path);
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
                                        filterCollection.setSourceBitmap(mainBitmap);
                                    } else if (mainBitmap.getWidth() < mainBitmap.getHeight()) {
                                        Bitmap cropped = Bitmap.createBitmap(mainBitmap, 0, mainBitmap.getHeight() / 2 - mainBitmap.getWidth() / 2, mainBitmap.getWidth(), mainBitmap.getWidth());
                                        if (cropped != mainBitmap) {
                                            mainBitmap.recycle();
                                            mainBitmap = cropped;
                                        }
                                        filterCollection.setSourceBitmap(mainBitmap);
                                    } else {
                                        filterCollection.setSourceBitmap(mainBitmap);
                                    }
                                } else {
                                    filterCollection.setSourceBitmap(mainBitmap);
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
        if (id == ViewIds.colorButton) {
            try {
                clearToolSelection();
                stickerIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), ResIds.highlightColor), PorterDuff.Mode.SRC_ATOP);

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

    /**
     * Bottom-toolbar panels. currentPage holds the one currently shown.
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
        characterPage
    }
}
