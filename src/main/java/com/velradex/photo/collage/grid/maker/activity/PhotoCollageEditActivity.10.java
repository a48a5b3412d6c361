package com.velradex.photo.collage.grid.maker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import editor.CategoryAdapter;
import editor.ColorPickerView;

import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.AppHelper.CollageType;

import collage.fragment.CollageFragment;

import app.collage.adapter.BitmapStripAdapter;

import base.BaseActivity;
import shape.ShapeCollageView;

/**
 * Editing screen for a collage of up to eight frames. Touching a frame loads its brightness,
 * contrast, saturation and hue into the seek bars, and background items pick a colour, a resource
 * or a blurred photo.
 */
public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.CollageListener, ColorPickerView.CollageListener, BitmapStripAdapter.FilterSelectListener {

    private static final int DEFAULT_BG_COLOR = 0xFFFFFFFF;

    private CollageFragment collageView;
    /**
     * CollageType.SHAPE means collageView is a ShapeCollageView, and the code casts it on that
     * basis.
     */
    private CollageType shapeMode;

    private RelativeLayout colorEffectsPanel;
    private TwoLineSeekBar brightnessBar, contrastBar, saturationBar, hueBar;
    private CategoryAdapter animalHelper, frame2Filter, birthdayHelper, frame4Filter, firstLayer, frame6Filter, bgHelper, blurHelper;
    private BitmapStripAdapter filterCollection;
    private TextView titleText;
    private RecyclerView animalList;
    private int filterTarget;

    // Plain background colour, and the chosen background resource (-1 when none).
    private int bgColor = DEFAULT_BG_COLOR;
    private int bgColor2 = -1;
    /**
     * Values below 1 leave the background unblurred, because blurBitmap returns its input
     * unchanged.
     */
    private int blurRadius;
    /**
     * blurCached is copied from blurChanged whenever background item 0 is chosen, and cleared when
     * a resource background is chosen.
     */
    private boolean blurCached, blurChanged;

    private int[] backgroundResIds, animalStickerIds, birdStickerIds, colorChoices, characterIds;

    private int activeTab;
    private int selectedFontPos;
    private enum PageType { homePage, sizePage, overlayPage, framesPage, stickersPage, colorPage, textPage, colorEffectsPage, animalPage, birthdayPage, lovePage, smileyPage, spectsPage, tattooPage, bgPage, blurPage, birdPage, characterPage }

    /**
     * Loads the touched frame's adjustments into the four seek bars. Frames 1 to 8 map to
     * curvedViewOne through curvedViewEight, and any other index only updates activeTab. Stored
     * values are multiplied by 10 for the bars, so a brightness of 0.5 shows as 5. A failure for
     * one frame is logged, and the method carries on.
     */
    @Override
    public void onFrameTouched(int frameIndex) {
        activeTab = frameIndex;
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
    public void selectColorIndex(int colorIndex) {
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
                        // colour rather than bgColor.
                        int bgColor = ((ShapeCollageView) collageView).getBgColor();
                        ((ShapeCollageView) collageView).setBgColor(bgColor);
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
                        bgColor2 = -1;
                        collageView.previewImage.setImageBitmap(null);
                        collageView.previewImage.setBackgroundColor(bgColor);
                    }
                }
            } else if (shapeMode == CollageType.SHAPE) {
                ((ShapeCollageView) collageView).setBgResource(backgroundResIds[itemIndex - 1]);
                blurCached = false;
            } else {
                try {
                    // bgColor2 is assigned before the resource loads, so it holds the id even when
                    // the load runs out of memory and the fallback below is used.
                    bgColor2 = backgroundResIds[itemIndex - 1];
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
    public void selectFrameColor(int colorIndex) {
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
        animalList.m1(0);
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

}
