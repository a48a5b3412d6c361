/*
 * Shows a picture that the user can drag, pinch-zoom and rotate, and recolours it through a
 * combined ColorMatrix filter. Measuring calls applyScale, which fits the drawable into baseMatrix
 * by the requested scale type or, once the view has drawn or zoomed, rescales the earlier matrix
 * to the new size; applyZoom, scaleBy, centerImage and clampTranslation then move baseMatrix
 * within the zoom bounds and view edges. Touches go to an internal listener that edits a separate
 * drawMatrix from a snapshot taken at each gesture start and reports taps and double taps to the
 * context. The brightness, contrast, saturation and hue setters push values through an RxJava
 * subject set up by initRenderer, and loadImage renders a bitmap through the ImageRenderer on an
 * io thread and stores it in an AppHelper slot chosen by id.
 */
package com.velradex.photo.collage.grid.maker.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import effects.FilterEffects;

import com.velradex.photo.collage.grid.maker.AppHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import rendering.ImageRenderer;
import rendering.OffscreenRenderer;

import util.BitmapUtils;

public class PhotoFrameImageView extends AppCompatImageView {
    /**
     * Target of the tap callbacks: the touch listener casts it to OnTapTagListener and
     * OnDoubleTapTagListener inside try blocks, so a context that implements neither only produces
     * a printed stack trace.
     */
    private Context context;
    /**
     * Set on the first onDraw and saved with instance state; once true, applyScale rescales the
     * saved matrix instead of building a fresh fit.
     */
    private boolean imageRendered;
    /**
     * Matrix the touch gestures edit and show; applyScale and applyZoom copy their result into it
     * when they apply a matrix, so the next gesture starts from that position.
     */
    private Matrix drawMatrix = new Matrix();
    /**
     * Snapshot of drawMatrix taken at each ACTION_DOWN and ACTION_POINTER_DOWN; every move
     * rebuilds drawMatrix from it, so offsets are measured from the gesture start rather than
     * added up per event.
     */
    private Matrix previousMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger pinch and rotate.
     */
    private int touchMode = 0;
    /**
     * Angle in degrees between the two pointers when the pinch began; moves rotate by the
     * difference from it.
     */
    private float startAngle = 0f;
    private PointF lastTouchPoint = new PointF();
    private PointF startMidPoint = new PointF();
    /**
     * Pointer spacing in pixels at pinch start; the scale factor on each move is the current
     * spacing divided by this.
     */
    private float startDistance = 1f;
    /**
     * Filled with both pointers' coordinates when a pinch begins and cleared on ACTION_DOWN and
     * ACTION_POINTER_UP; the move handler only checks it for null to decide whether to rotate.
     */
    private float[] startPoints = null;

    /**
     * Stored as a multiplier, 1 meaning unchanged; setContrast maps slider units into it and
     * getContrast maps them back.
     */
    private float contrastFactor = 1.0f;
    /**
     * Also a multiplier where 1 is unchanged and 0 is greyscale; setSaturation and getSaturation
     * convert from and to slider units.
     */
    private float saturationFactor = 1.0f;
    // 0 = brightness, 1 = contrast, 2 = saturation, 3 = hue
    private int filterMode;
    private FilterEffects.FilterType type;
    /**
     * Added directly to red, green and blue in ColorMatrix units of 0 to 255, and read by every
     * filter builder.
     */
    private float brightness;
    private ColorMatrixColorFilter colorFilter;
    /**
     * Hue shift in degrees; the filter builders clamp it to the range -180 to 180 before
     * converting to radians.
     */
    private float hue;
    /**
     * Created by initRenderer; the four colour setters call onNext on it, so initRenderer has to
     * run before any of them.
     */
    private PublishSubject<Float> filterSubject;
    private ImageRenderer imageRenderer;
    /**
     * Bounds on currentZoom enforced by scaleBy, set to 0.75 and 3.75 in init; pinch gestures edit
     * drawMatrix directly and are not held to them.
     */
    private float minZoom, maxZoom;
    /**
     * Multiplier over the fitted size, 1 meaning fitted; getImageWidth and getImageHeight multiply
     * the fitted size by it.
     */
    private float currentZoom;
    /**
     * Matrix that the fit, zoom and clamping code works on and passes to setImageMatrix.
     */
    private Matrix baseMatrix;
    /**
     * Copy of baseMatrix taken by saveBaseMatrix, or restored from a Bundle, before a size or
     * content change; applyScale rescales from it.
     */
    private Matrix savedMatrix;
    /**
     * ready turns true on the first onDraw and gates applyZoom; matrixCaptured stops ACTION_DOWN
     * from recopying the view matrix; touchCheck, once true, stops applyScale from applying its
     * matrix.
     */
    private boolean ready, matrixCaptured, touchCheck;
    /**
     * Fit mode requested by callers; the ImageView itself is kept in MATRIX mode and getScaleType
     * reports this field instead.
     */
    private ScaleType mScaleType;
    /**
     * Zoom request made before the first draw, replayed and cleared by onDraw.
     */
    private PendingZoom pendingZoom;
    /**
     * The match sizes are the drawable's on-screen size at zoom 1 after fitting; the last values
     * are the snapshot taken together with savedMatrix for rescaling after a change.
     */
    private float matchViewWidth, matchViewHeight, lastMatchViewWidth, lastMatchViewHeight;
    /**
     * Measured size from onMeasure; all fitting and clamping use it rather than getWidth and
     * getHeight.
     */
    private int viewWidth, viewHeight;
    private int lastViewWidth, lastViewHeight;
    /**
     * One shared 9-element scratch array; most matrix methods here fill it with getValues, so
     * values read from it must be used before another method overwrites it.
     */
    private float[] matrixValues;


    public interface OnDoubleTapTagListener {
        void onDoubleTapTag(String tag);
    }

    public interface OnTapTagListener {
        void onTapTag(String tag);
    }

    /**
     * Builds the filter while hue is being changed: the hue rotation for the given angle comes
     * first, followed by the stored brightness, contrast and saturation, because postConcat
     * applies each added matrix after the existing one.
     */
    private ColorMatrixColorFilter hueFilter(float f) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Clamps to plus or minus 180 degrees and converts to radians, so 90 becomes pi/2, giving
        // cos 0 and sin 1.
        f = clampValue(f, 180f) / 180f * (float) Math.PI;
        // At zero the rotation is skipped and colorMatrix stays the identity that a new
        // ColorMatrix starts as.
        if (f != 0f) {
            // hue rotation around the luminance axis
            float cosVal = (float) Math.cos((double) f);
            float sinVal = (float) Math.sin((double) f);
            float[] hueValues = new float[25];
            hueValues[0] = 0.213f + (0.787f * cosVal) + (-0.213f * sinVal);
            hueValues[1] = 0.715f + (-0.715f * cosVal) + (-0.715f * sinVal);
            hueValues[2] = 0.072f + (-0.072f * cosVal) + (0.928f * sinVal);
            hueValues[3] = 0.0f;
            hueValues[4] = 0.0f;
            hueValues[5] = 0.213f + (-0.213f * cosVal) + (0.143f * sinVal);
            hueValues[6] = 0.715f + (0.28500003f * cosVal) + (0.14f * sinVal);
            hueValues[7] = 0.072f + (-0.072f * cosVal) + (-0.283f * sinVal);
            hueValues[8] = 0.0f;
            hueValues[9] = 0.0f;
            hueValues[10] = 0.213f + (-0.213f * cosVal) + (-0.787f * sinVal);
            hueValues[11] = 0.715f + (-0.715f * cosVal) + (0.715f * sinVal);
            hueValues[12] = 0.072f + (0.928f * cosVal) + (0.072f * sinVal);
            hueValues[13] = 0.0f;
            hueValues[14] = 0.0f;
            hueValues[15] = 0.0f;
            hueValues[16] = 0.0f;
            hueValues[17] = 0.0f;
            // Row 3 keeps alpha as it is, with a coefficient of 1 and no offset.
            hueValues[18] = 1.0f;
            hueValues[19] = 0.0f;
            hueValues[20] = 0.0f;
            hueValues[21] = 0.0f;
            hueValues[22] = 0.0f;
            hueValues[23] = 0.0f;
            hueValues[24] = 1.0f;
            colorMatrix.set(hueValues);
        }
        ColorMatrix colorMatrix2 = new ColorMatrix();
        float bright = this.brightness;
        // Adds the brightness value to each colour channel through the offset column; alpha is
        // left alone.
        colorMatrix2.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, bright,
                0.0f, 1.0f, 0.0f, 0.0f, bright,
                0.0f, 0.0f, 1.0f, 0.0f, bright,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        colorMatrix2 = new ColorMatrix();
        // Scales each channel around mid grey: with contrast 1.5 the offset is (-0.75 + 0.5) * 255
        // = -63.75, so 127.5 maps to 127.5 * 1.5 - 63.75 = 127.5 while darker and lighter values
        // spread apart.
        colorMatrix2.set(new float[]{this.contrastFactor, 0.0f, 0.0f, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, this.contrastFactor, 0.0f, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, 0.0f, this.contrastFactor, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        colorMatrix2 = new ColorMatrix();
        // setSaturation with 1 leaves colours unchanged and with 0 yields greyscale.
        colorMatrix2.setSaturation(this.saturationFactor);
        colorMatrix.postConcat(colorMatrix2);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Builds the filter while saturation is being changed: the given saturation first, then the
     * stored brightness, contrast and hue; the result is also kept in colorFilter.
     */
    private ColorMatrixColorFilter saturationFilter(float f) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(f);
        ColorMatrix colorMatrix2 = new ColorMatrix();
        // The parameter has already been used, so f is reused for the brightness offset and later
        // for the hue angle.
        f = this.brightness;
        colorMatrix2.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, f,
                0.0f, 1.0f, 0.0f, 0.0f, f,
                0.0f, 0.0f, 1.0f, 0.0f, f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        colorMatrix2 = new ColorMatrix();
        colorMatrix2.set(new float[]{this.contrastFactor, 0.0f, 0.0f, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, this.contrastFactor, 0.0f, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, 0.0f, this.contrastFactor, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        colorMatrix2 = new ColorMatrix();
        f = clampValue(this.hue, 180f) / 180f * (float) Math.PI;
        // With no hue shift colorMatrix2 stays the identity, so the concatenation below leaves the
        // result unchanged.
        if (f != 0f) {
            // hue rotation around the luminance axis
            float cosVal = (float) Math.cos((double) f);
            float sinVal = (float) Math.sin((double) f);
            float[] hueValues = new float[25];
            hueValues[0] = 0.213f + (0.787f * cosVal) + (-0.213f * sinVal);
            hueValues[1] = 0.715f + (-0.715f * cosVal) + (-0.715f * sinVal);
            hueValues[2] = 0.072f + (-0.072f * cosVal) + (0.928f * sinVal);
            hueValues[3] = 0.0f;
            hueValues[4] = 0.0f;
            hueValues[5] = 0.213f + (-0.213f * cosVal) + (0.143f * sinVal);
            hueValues[6] = 0.715f + (0.28500003f * cosVal) + (0.14f * sinVal);
            hueValues[7] = 0.072f + (-0.072f * cosVal) + (-0.283f * sinVal);
            hueValues[8] = 0.0f;
            hueValues[9] = 0.0f;
            hueValues[10] = 0.213f + (-0.213f * cosVal) + (-0.787f * sinVal);
            hueValues[11] = 0.715f + (-0.715f * cosVal) + (0.715f * sinVal);
            hueValues[12] = 0.072f + (0.928f * cosVal) + (0.072f * sinVal);
            hueValues[13] = 0.0f;
            hueValues[14] = 0.0f;
            hueValues[15] = 0.0f;
            hueValues[16] = 0.0f;
            hueValues[17] = 0.0f;
            hueValues[18] = 1.0f;
            hueValues[19] = 0.0f;
            hueValues[20] = 0.0f;
            hueValues[21] = 0.0f;
            hueValues[22] = 0.0f;
            hueValues[23] = 0.0f;
            hueValues[24] = 1.0f;
            colorMatrix2.set(hueValues);
        }
        colorMatrix.postConcat(colorMatrix2);
        this.colorFilter = new ColorMatrixColorFilter(colorMatrix);
        return this.colorFilter;
    }

    /**
     * Runs the superclass constructor first, then init builds the matrices, zoom limits and touch
     * listener.
     */
    public PhotoFrameImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Builds the filter while brightness is being changed: the given offset first, then the stored
     * contrast, saturation and hue in that order.
     */
    private ColorMatrixColorFilter brightFilter(float f) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, f,
                0.0f, 1.0f, 0.0f, 0.0f, f,
                0.0f, 0.0f, 1.0f, 0.0f, f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        ColorMatrix colorMatrix2 = new ColorMatrix();
        colorMatrix2.set(new float[]{this.contrastFactor, 0.0f, 0.0f, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, this.contrastFactor, 0.0f, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, 0.0f, this.contrastFactor, 0.0f, ((-0.5f * this.contrastFactor) + 0.5f) * 255.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        colorMatrix2 = new ColorMatrix();
        colorMatrix2.setSaturation(this.saturationFactor);
        colorMatrix.postConcat(colorMatrix2);
        colorMatrix2 = new ColorMatrix();
        // Reads the stored hue, not the parameter, which was already used as the brightness
        // offset.
        f = clampValue(this.hue, 180f) / 180f * (float) Math.PI;
        if (f != 0f) {
            // hue rotation around the luminance axis
            float cosVal = (float) Math.cos((double) f);
            float sinVal = (float) Math.sin((double) f);
            float[] hueValues = new float[25];
            hueValues[0] = 0.213f + (0.787f * cosVal) + (-0.213f * sinVal);
            hueValues[1] = 0.715f + (-0.715f * cosVal) + (-0.715f * sinVal);
            hueValues[2] = 0.072f + (-0.072f * cosVal) + (0.928f * sinVal);
            hueValues[3] = 0.0f;
            hueValues[4] = 0.0f;
            hueValues[5] = 0.213f + (-0.213f * cosVal) + (0.143f * sinVal);
            hueValues[6] = 0.715f + (0.28500003f * cosVal) + (0.14f * sinVal);
            hueValues[7] = 0.072f + (-0.072f * cosVal) + (-0.283f * sinVal);
            hueValues[8] = 0.0f;
            hueValues[9] = 0.0f;
            hueValues[10] = 0.213f + (-0.213f * cosVal) + (-0.787f * sinVal);
            hueValues[11] = 0.715f + (-0.715f * cosVal) + (0.715f * sinVal);
            hueValues[12] = 0.072f + (0.928f * cosVal) + (0.072f * sinVal);
            hueValues[13] = 0.0f;
            hueValues[14] = 0.0f;
            hueValues[15] = 0.0f;
            hueValues[16] = 0.0f;
            hueValues[17] = 0.0f;
            hueValues[18] = 1.0f;
            hueValues[19] = 0.0f;
            hueValues[20] = 0.0f;
            hueValues[21] = 0.0f;
            hueValues[22] = 0.0f;
            hueValues[23] = 0.0f;
            hueValues[24] = 1.0f;
            colorMatrix2.set(hueValues);
        }
        colorMatrix.postConcat(colorMatrix2);
        this.colorFilter = new ColorMatrixColorFilter(colorMatrix);
        return this.colorFilter;
    }

    /**
     * Decodes the image at the given path and renders it once through the shared ImageRenderer,
     * with the current type, into an offscreen target of the same size. synchronized so that calls
     * from loadImage's io threads do not interleave on the one renderer; imageRenderer must exist,
     * so initRenderer has to run first.
     */
    private synchronized Bitmap loadFilteredBitmap(String str) {
        Bitmap bitmap = BitmapUtils.decodeBitmap(str);
        OffscreenRenderer renderTarget = new OffscreenRenderer(bitmap.getWidth(), bitmap.getHeight());
        renderTarget.attach(this.imageRenderer);
        this.imageRenderer.setType(this.type);
        this.imageRenderer.setSource(bitmap);
        renderTarget.start();
        // The rendered bitmap replaces the decoded one as the return value; the renderer is then
        // reset so the next call starts from a clean setup.
        bitmap = renderTarget.getResult();
        renderTarget.release();
        this.imageRenderer.reset();
        return bitmap;
    }

    /**
     * Computes the fitted scale for the measured view and writes it to baseMatrix: a fresh fit
     * while unzoomed and not yet drawn, otherwise a rescale of savedMatrix. Does nothing without a
     * drawable of nonzero size or before init has created the matrices.
     */
    private void applyScale(ScaleType scaleType) {
        this.mScaleType = scaleType;
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0 && baseMatrix != null
                && savedMatrix != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            float drawableWidth = (float) intrinsicWidth;
            float drawableHeight = (float) intrinsicHeight;
            float scaleX = ((float) this.viewWidth) / drawableWidth;
            float scaleY = ((float) this.viewHeight) / drawableHeight;
            // Example with a 400 x 300 view and an 800 x 400 drawable: scaleX is 0.5 and scaleY
            // 0.75, so CENTER_CROP uses 0.75, FIT_CENTER 0.5, FIT_XY keeps both and CENTER uses 1.
            switch (this.mScaleType) {
                case CENTER:
                    scaleX = 1.0f;
                    scaleY = 1.0f;
                    break;
                case CENTER_CROP:
                    scaleX = Math.max(scaleX, scaleY);
                    scaleY = scaleX;
                    break;
                case CENTER_INSIDE:
                    // After CENTER_INSIDE both axes hold the same value, so the FIT_CENTER min
                    // below leaves it unchanged and the result is the fit scale capped at 1.
                    scaleX = Math.min(1.0f, Math.min(scaleX, scaleY));
                    scaleY = scaleX;
                    // falls through to FIT_CENTER
                case FIT_CENTER:
                    scaleX = Math.min(scaleX, scaleY);
                    scaleY = scaleX;
                    break;
                case FIT_XY:
                    break;
                default:
                    // Reached for FIT_START, FIT_END or MATRIX, which setScaleType keeps out of
                    // mScaleType.
                    throw new UnsupportedOperationException("MyTouchImageView does not support FIT_START or FIT_END");
            }
            // Continuing the FIT_CENTER example: the leftover space is 400 - 400 = 0 and 300 - 200
            // = 100, so the fitted size is 400 x 200 and the image is shifted down by 50 to centre
            // it.
            float redundantXSpace = ((float) this.viewWidth) - scaleX * drawableWidth;
            float redundantYSpace = ((float) this.viewHeight) - scaleY * drawableHeight;
            this.matchViewWidth = ((float) this.viewWidth) - redundantXSpace;
            this.matchViewHeight = ((float) this.viewHeight) - redundantYSpace;
            // Builds a fresh fit only at zoom 1 and before the first draw; after that a remeasure
            // must not lose the user's position.
            if (!isZoomed() && !this.imageRendered) {
                this.baseMatrix.setScale(scaleX, scaleY);
                this.baseMatrix.postTranslate(redundantXSpace / 2.0f, redundantYSpace / 2.0f);
                this.currentZoom = 1.0f;
            } else {
                // Without a snapshot there is nothing to rescale from, so the current baseMatrix
                // is saved first.
                if (this.lastMatchViewWidth == 0.0f || this.lastMatchViewHeight == 0.0f) {
                    saveBaseMatrix();
                }
                this.savedMatrix.getValues(this.matrixValues);
                // The new scale is the fitted scale times the zoom: a 400 px fitted width over an
                // 800 px drawable at zoom 2 gives 1.0. These must be written before
                // fixTranslationAxis, which reads them.
                this.matrixValues[Matrix.MSCALE_X] = (this.matchViewWidth / drawableWidth) * this.currentZoom;
                this.matrixValues[Matrix.MSCALE_Y] = (this.matchViewHeight / drawableHeight) * this.currentZoom;
                float transX = this.matrixValues[Matrix.MTRANS_X];
                float transY = this.matrixValues[Matrix.MTRANS_Y];
                // Passes the old translation, the old displayed width (old fitted width times
                // zoom), the new displayed width, and the old and new view widths.
                fixTranslationAxis(Matrix.MTRANS_X, transX, this.lastMatchViewWidth * this.currentZoom, getImageWidth(), this.lastViewWidth, this.viewWidth, intrinsicWidth);
                fixTranslationAxis(Matrix.MTRANS_Y, transY, this.lastMatchViewHeight * this.currentZoom, getImageHeight(), this.lastViewHeight, this.viewHeight, intrinsicHeight);
                this.baseMatrix.setValues(this.matrixValues);
            }
            // Once a touch has happened or setOnTouchCheck(true) was called, the recomputed matrix
            // stays in baseMatrix and is neither clamped nor shown, so a remeasure does not undo
            // the user's gesture.
            if (!touchCheck) {
                clampTranslation();
                setImageMatrix(this.baseMatrix);
                this.drawMatrix.setValues(this.matrixValues);
            }
        }
    }

    /**
     * Clamps baseMatrix to the view edges, then centres any axis on which the displayed image is
     * smaller than the view.
     */
    private void centerImage() {

        clampTranslation();
        baseMatrix.getValues(matrixValues);
        if (getImageWidth() < ((float) viewWidth)) {
            matrixValues[Matrix.MTRANS_X] = (((float) viewWidth) - getImageWidth()) / 2;
        }
        if (getImageHeight() < ((float) viewHeight)) {
            matrixValues[Matrix.MTRANS_Y] = (((float) viewHeight) - getImageHeight()) / 2;
        }
        baseMatrix.setValues(matrixValues);
    }

    /**
     * Returns the shift that brings translation f back into the allowed range for an image of size
     * f3 in a view of size f2, or 0 if already inside. An image that fits may sit between 0 and f2
     * - f3; a larger one between f2 - f3 and 0. Example: view 400, image 600, translation -250
     * gives a range of -200 to 0 and a shift of 50.
     */
    private float computeOverflowShift(float f, float f2, float f3) {
        float f4;
        if (f3 <= f2) {
            f2 -= f3;
            f4 = 0.0f;
        } else {
            f4 = f2 - f3;
            f2 = 0.0f;
        }
        if (f < f4) {
            return (-f) + f4;
        }
        return f > f2 ? (-f) + f2 : 0.0f;
    }

    /**
     * Limits f to the range -f2 to f2; used for the 180 degree hue limit.
     */
    private float clampValue(float f, float f2) {
        return Math.min(f2, Math.max(-f2, f));
    }

    /**
     * Moves baseMatrix by the smallest shift that keeps its translation within the limits
     * computeOverflowShift allows on each axis; the displayed size comes from the zoom fields, not
     * from the matrix scale.
     */
    private void clampTranslation() {
        baseMatrix.getValues(matrixValues);
        float f = matrixValues[Matrix.MTRANS_X];
        float f2 = matrixValues[Matrix.MTRANS_Y];
        f = computeOverflowShift(f, (float) viewWidth, getImageWidth());
        f2 = computeOverflowShift(f2, (float) viewHeight, getImageHeight());
        if (f != 0.0f || f2 != 0.0f) {
            baseMatrix.postTranslate(f, f2);
        }
    }

    /**
     * Maps a view point to drawable pixel coordinates by undoing baseMatrix's translation and the
     * displayed-to-intrinsic size ratio, clamped to the drawable's bounds. Requires a drawable,
     * since its intrinsic size is read without a check.
     */
    private PointF transformPoint(float f, float f2) {
        baseMatrix.getValues(matrixValues);
        float intrinsicWidth = (float) getDrawable().getIntrinsicWidth();
        float intrinsicHeight = (float) getDrawable().getIntrinsicHeight();
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float f5 = (f - transX) * intrinsicWidth / getImageWidth();
        f2 = (f2 - transY) * intrinsicHeight / getImageHeight();
        return new PointF(Math.min(Math.max(f5, 0.0f), intrinsicWidth), Math.min(Math.max(f2, 0.0f), intrinsicHeight));
    }

    /**
     * Records baseMatrix and the current fitted and view sizes as the reference applyScale
     * rescales from; skipped before init or before the view has a measured size.
     */
    private void saveBaseMatrix() {
        if (baseMatrix != null && viewHeight != 0 && viewWidth != 0) {
            baseMatrix.getValues(matrixValues);
            savedMatrix.setValues(matrixValues);
            lastMatchViewHeight = matchViewHeight;
            lastMatchViewWidth = matchViewWidth;
            lastViewHeight = viewHeight;
            lastViewWidth = viewWidth;
        }
    }

    /**
     * Sets the translation for one axis after a resize. An image smaller than the new view is
     * centred using the new scale; one with positive translation gets its overflow split evenly;
     * otherwise the image fraction at the old view centre is kept at the new centre. Example: old
     * view 400, old displayed size 800 and translation -200 put the centre at (200 + 200) / 800 =
     * 0.5; with new displayed size 1000 and view 500 the translation becomes -(0.5 * 1000 - 250) =
     * -250.
     */
    private void fixTranslationAxis(int translateIndex, float translateVal, float matchViewSize, float viewSize, int lastViewSize, int newViewSize, int drawableSize) {
        if (viewSize < ((float) newViewSize)) {
            matrixValues[translateIndex] = (((float) newViewSize) - (((float) drawableSize) * matrixValues[translateIndex == Matrix.MTRANS_X ? Matrix.MSCALE_X : Matrix.MSCALE_Y])) * 0.5f;
        } else if (translateVal > 0.0f) {
            matrixValues[translateIndex] = -((viewSize - ((float) newViewSize)) * 0.5f);
        } else {
            matrixValues[translateIndex] = -(((Math.abs(translateVal) + (((float) lastViewSize) * 0.5f)) / matchViewSize) * viewSize - (((float) newViewSize) * 0.5f));
        }
    }

    /**
     * Multiplies currentZoom by d around point (f, f2), clamped to minZoom..maxZoom by shrinking d
     * so the matrix lands on the bound. Example: zoom 3 times 2 would be 6, so zoom becomes 3.75
     * and d becomes 1.25. Recentres afterwards.
     */
    private void scaleBy(double d, float f, float f2) {
        float f3 = minZoom;
        float f4 = maxZoom;
        float f5 = currentZoom;
        currentZoom = (float) (((double) f5) * d);
        if (currentZoom > f4) {
            currentZoom = f4;
            d = (double) (f4 / f5);
        } else if (currentZoom < f3) {
            currentZoom = f3;
            d = (double) (f3 / f5);
        }
        baseMatrix.postScale((float) d, (float) d, f, f2);
        centerImage();
    }

    /**
     * Exceptions during setup are printed rather than thrown.
     */
    private void init(Context context) {
        try {
            super.setClickable(true);
            this.context = context;
            baseMatrix = new Matrix();
            savedMatrix = new Matrix();
            matrixValues = new float[9];
            currentZoom = 1.0f;
            // Keeps any scale type already assigned and otherwise defaults to FIT_CENTER.
            if (mScaleType == null) {
                mScaleType = ScaleType.FIT_CENTER;
            }
            minZoom = 0.75f;
            maxZoom = 3.75f;
            setImageMatrix(baseMatrix);
            // Goes through the override below, which passes MATRIX straight to ImageView so the
            // image matrix is what gets drawn.
            setScaleType(ScaleType.MATRIX);
            ready = false;
            // Calls the superclass method because this class's setOnTouchListener ignores every
            // listener.
            super.setOnTouchListener(new TouchZoomListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the colour setters and loadImage: it creates the renderer loadFilteredBitmap
     * uses and the subject those setters feed. It also records the type, so a later loadImage with
     * the same type does nothing.
     */
    public void initRenderer(Context context, FilterEffects.FilterType type) {
        this.imageRenderer = new ImageRenderer(context, type);
        this.type = type;
        this.filterSubject = PublishSubject.create();
        // The zero debounce hands each value to the main-thread scheduler. distinctUntilChanged
        // compares a key of mode and value, so setting contrast 1.5 twice builds one filter, while
        // the same number under another mode still passes.
        filterSubject.debounce(0L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).distinctUntilChanged(new Function<Float, Object>() {
            @Override
            public Object apply(Float aFloat) {
                return filterMode + ":" + aFloat;
            }
        }).switchMap(new Function<Float, ObservableSource<? extends ColorMatrixColorFilter>>() {

            @Override
            public ObservableSource<? extends ColorMatrixColorFilter> apply(Float aFloat) {
                // Reads filterMode when the value arrives here and picks the builder that puts
                // that adjustment first; any other mode falls back to brightness. Each builder
                // runs as the argument of Observable.just, so the matrix is computed during this
                // call.
                switch (filterMode) {
                    case 1:
                        return contrastSingle(aFloat);
                    case 2:
                        return saturationSingle(aFloat);
                    case 3:
                        return hueSingle(aFloat);
                    default:
                        return brightSingle(aFloat);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ColorMatrixColorFilter>() {
            @Override
            public void accept(ColorMatrixColorFilter colorMatrixColorFilter) {
                // Replaces the view's colour filter with the newly built one on the main thread.
                applyFilter(colorMatrixColorFilter);
            }

            void applyFilter(ColorMatrixColorFilter colorMatrixColorFilter) {
                setColorFilter(colorMatrixColorFilter);
            }
        });
    }

    /**
     * Renders the image at str with the given filter type on an io thread, then on the main thread
     * shows it and stores it in the AppHelper slot for id 1 to 5. Forwards subscription,
     * completion and errors to callback but does not call its onNext.
     */
    public void loadImage(String str, FilterEffects.FilterType type, final Observer<Object> callback, final int id) {
        // The type is recorded before loading starts, so a call with the type already stored,
        // including one set by initRenderer or setType, returns without loading.
        if (this.type != type) {
            this.type = type;
            Observable.just(str).map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String str) {
                    return PhotoFrameImageView.this.loadFilteredBitmap(str);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onComplete() {
                    callback.onComplete();
                }

                @Override
                public void onSubscribe(Disposable imageResult) {
                    callback.onSubscribe(imageResult);
                }

                @Override
                public void onNext(Object obj) {
                    applyBitmap((Bitmap) obj);
                }

                private void applyBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        // Ids 1 to 5 fill frame0Bitmap to frame4Bitmap and show the bitmap; any
                        // other id drops it without showing.
                        switch (id) {
                            case 1:
                                AppHelper.frame0Bitmap = bitmap;
                                setImageBitmap(bitmap);
                                return;
                            case 2:
                                AppHelper.frame1Bitmap = bitmap;
                                setImageBitmap(bitmap);
                                return;
                            case 3:
                                AppHelper.frame2Bitmap = bitmap;
                                setImageBitmap(bitmap);
                                return;
                            case 4:
                                AppHelper.frame3Bitmap = bitmap;
                                setImageBitmap(bitmap);
                                return;
                            case 5:
                                AppHelper.frame4Bitmap = bitmap;
                                setImageBitmap(bitmap);
                                return;
                            default:
                                return;
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                    callback.onError(th);
                }
            });
        }
    }

    /**
     * Sets the zoom and puts image fraction (f2, f3) at the view centre, 0.5 meaning the middle.
     * Before the first draw the request is only stored and onDraw replays it.
     */
    public void applyZoom(float zoom, float f2, float f3, ScaleType scaleType) {
        if (!ready) {
            pendingZoom = new PendingZoom(zoom, f2, f3, scaleType);
            return;
        }
        // When the fit mode changes, setScaleType calls setZoom, which re-enters this method;
        // mScaleType already matches by then, so the recursion stops after one level.
        if (scaleType != mScaleType) {
            setScaleType(scaleType);
        }
        // Starts from the fitted matrix at zoom 1 so the requested zoom is absolute rather than
        // multiplied onto the current one.
        resetScale();
        scaleBy((double) zoom, this.viewWidth / 2, this.viewHeight / 2);
        baseMatrix.getValues(matrixValues);
        // Places the fraction at the centre: fraction 0.5 of an 800 px wide image in a 400 px view
        // gives -(400 - 200) = -200, and the clamp afterwards keeps the image against the edges.
        matrixValues[Matrix.MTRANS_X] = -((f2 * getImageWidth()) - (((float) viewWidth) * 0.5f));
        matrixValues[Matrix.MTRANS_Y] = -((f3 * getImageHeight()) - (((float) viewHeight) * 0.5f));
        baseMatrix.setValues(matrixValues);
        clampTranslation();
        setImageMatrix(baseMatrix);
        // drawMatrix is synced so the next touch gesture starts from this position.
        drawMatrix.set(baseMatrix);
    }

    /**
     * Reports whether the zoomed image can move further in the given direction, with 1 px
     * tolerance at each edge. Example with view 400 and image 800: translation 0 blocks negative
     * directions, -400 blocks positive ones, and -200 allows both.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        baseMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        if (getImageWidth() < ((float) viewWidth)) {
            return false;
        }
        if (transX >= -1.0f && direction < 0) {
            return false;
        }
        if (Math.abs(transX) + ((float) viewWidth) + 1.0f < getImageWidth() || direction <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the drawable point shown at the view centre as fractions of its width and height,
     * for example 0.5, 0.5 when centred, or null without a drawable; applyZoom accepts these
     * fractions back.
     */
    public PointF getScrollPosition() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        PointF f = transformPoint(viewWidth / 2, viewHeight / 2);
        f.x /= (float) intrinsicWidth;
        f.y /= (float) intrinsicHeight;
        return f;
    }

    /**
     * Snapshots the matrix and sizes before the new configuration remeasures, so applyScale can
     * rescale from the old layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        saveBaseMatrix();
    }

    /**
     * The first draw marks the view ready and rendered, then applies any zoom requested earlier
     * before drawing; exceptions here are printed and swallowed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            this.ready = true;
            this.imageRendered = true;
            if (this.pendingZoom != null) {
                applyZoom(this.pendingZoom.zoom, this.pendingZoom.scrollX, this.pendingZoom.scrollY, this.pendingZoom.scaleType);
                this.pendingZoom = null;
            }
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the view from the drawable and the measure specs, then refits; without a drawable of
     * nonzero size it measures 0 x 0 and skips the refit.
     */
    @Override
    protected void onMeasure(int i, int i2) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int measureSpecSize = MeasureSpec.getSize(i);
        int measureSpecMode = MeasureSpec.getMode(i);
        int measureSpecSize2 = MeasureSpec.getSize(i2);
        int measureSpecMode2 = MeasureSpec.getMode(i2);
        viewWidth = measureDimension(measureSpecMode, measureSpecSize, intrinsicWidth);
        viewHeight = measureDimension(measureSpecMode2, measureSpecSize2, intrinsicHeight);
        setMeasuredDimension(viewWidth, viewHeight);
        applyScale(mScaleType);
    }


    /**
     * Restores into the snapshot fields rather than the live ones, so after the next measure
     * applyScale rescales the saved matrix to the new size; a restored imageRendered of true sends
     * it down that path.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentZoom = bundle.getFloat("saveScale");
            matrixValues = bundle.getFloatArray("matrix");
            savedMatrix.setValues(matrixValues);
            lastMatchViewHeight = bundle.getFloat("matchViewHeight");
            lastMatchViewWidth = bundle.getFloat("matchViewWidth");
            lastViewHeight = bundle.getInt("viewHeight");
            lastViewWidth = bundle.getInt("viewWidth");
            imageRendered = bundle.getBoolean("imageRendered");
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Saves the superclass state under instanceState plus the zoom, fitted and view sizes, the
     * base matrix values and imageRendered, all read back by onRestoreInstanceState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putFloat("saveScale", currentZoom);
        bundle.putFloat("matchViewHeight", matchViewHeight);
        bundle.putFloat("matchViewWidth", matchViewWidth);
        bundle.putInt("viewWidth", viewWidth);
        bundle.putInt("viewHeight", viewHeight);
        baseMatrix.getValues(matrixValues);
        bundle.putFloatArray("matrix", matrixValues);
        bundle.putBoolean("imageRendered", imageRendered);
        return bundle;
    }

    /**
     * Returns to zoom 1 and refits; after the first draw the refit starts from savedMatrix rather
     * than a fresh fit.
     */
    public void resetScale() {
        this.currentZoom = 1.0f;
        applyScale(this.mScaleType);
    }

    /**
     * Maps slider units to a multiplier: 90 gives 90 / 180 + 1 = 1.5 and -180 gives 0. It is
     * stored before emitting so the other builders pick it up too.
     */
    public void setContrast(float f) {
        this.filterMode = 1;
        this.contrastFactor = f / 180.0f + 1.0f;
        this.filterSubject.onNext(this.contrastFactor);
    }

    /**
     * Stores the raw offset, so 20 adds 20 to each colour channel.
     */
    public void setBright(float f) {
        this.filterMode = 0;
        this.brightness = f;
        this.filterSubject.onNext(f);
    }

    /**
     * Stores degrees; the filter builders clamp them to 180 either way.
     */
    public void setHue(float f) {
        this.filterMode = 3;
        this.hue = f;
        this.filterSubject.onNext(f);
    }

    /**
     * After the superclass swaps the image, the previous matrix and sizes are snapshotted and
     * applyScale refits for the new drawable. The null checks in those two methods cover any call
     * that arrives before init has created the matrices.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        saveBaseMatrix();
        applyScale(this.mScaleType);
    }

    /**
     * Same snapshot and refit as setImageBitmap.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        saveBaseMatrix();
        applyScale(this.mScaleType);
    }

    /**
     * Same snapshot and refit as setImageBitmap.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        saveBaseMatrix();
        applyScale(this.mScaleType);
    }

    /**
     * Same snapshot and refit as setImageBitmap.
     */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        saveBaseMatrix();
        applyScale(this.mScaleType);
    }

    /**
     * Exact comparison, so a zoom that is only near 1 after arithmetic counts as zoomed.
     */
    public boolean isZoomed() {
        return this.currentZoom != 1.0f;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * The filter is built when this method is called, and the Observable just emits that one
     * value.
     */
    private Observable<ColorMatrixColorFilter> brightSingle(float value) {
        return Observable.just(brightFilter(value));
    }

    private Observable<ColorMatrixColorFilter> contrastSingle(float value) {
        return Observable.just(contrastFilter(value));
    }

    private Observable<ColorMatrixColorFilter> hueSingle(float value) {
        return Observable.just(hueFilter(value));
    }

    private Observable<ColorMatrixColorFilter> saturationSingle(float value) {
        return Observable.just(saturationFilter(value));
    }

    /**
     * Builds the filter while contrast is being changed: the given contrast first, then the stored
     * brightness, saturation and hue; the result is also kept in colorFilter.
     */
    private ColorMatrixColorFilter contrastFilter(float value) {
        ColorMatrix m1 = new ColorMatrix();
        m1.set(new float[]{
                value, 0, 0, 0, (-.5f * value + .5f) * 255f,
                0, value, 0, 0, (-.5f * value + .5f) * 255f,
                0, 0, value, 0, (-.5f * value + .5f) * 255f,
                0, 0, 0, 1, 0
        });

        ColorMatrix m2 = new ColorMatrix();
        m2.set(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0
        });

        m1.postConcat(m2);
        ColorMatrix m3 = new ColorMatrix();
        m3.setSaturation(saturationFactor);
        m1.postConcat(m3);
        ColorMatrix m4 = new ColorMatrix();
        // Same clamp and radian conversion as the other builders; at zero m4 stays the identity.
        float hueValue = clampValue(hue, 180) / 180 * (float) Math.PI;
        if (hueValue != 0) {
            // hue rotation around the luminance axis
            float cosVal = (float) Math.cos(hueValue);
            float sinVal = (float) Math.sin(hueValue);

            m4.set(new float[]{
                    0.213f + 0.787f * cosVal + -0.213f * sinVal, 0.715f + -0.715f * cosVal + -0.715f * sinVal, 0.072f + -0.072f * cosVal + 0.928f * sinVal, 0, 0,
                    0.213f + -0.213f * cosVal + 0.143f * sinVal, 0.715f + 0.28500003f * cosVal + 0.14f * sinVal, 0.072f + -0.072f * cosVal + -0.283f * sinVal, 0, 0,
                    0.213f + -0.213f * cosVal + -0.787f * sinVal, 0.715f + -0.715f * cosVal + 0.715f * sinVal, 0.072f + 0.928f * cosVal + 0.072f * sinVal, 0, 0,
                    0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1
            });
        }
        m1.postConcat(m4);
        colorFilter = new ColorMatrixColorFilter(m1);

        return colorFilter;
    }

    /**
     * Displayed height in view pixels: the fitted height times the zoom, so 200 at zoom 2 gives
     * 400.
     */
    private float getImageHeight() {
        return matchViewHeight * currentZoom;
    }

    private float getImageWidth() {
        return matchViewWidth * currentZoom;
    }

    public float getBright() {
        return brightness;
    }


    /**
     * Inverse of setContrast: a factor of 1.5 reads back as 90.
     */
    public float getContrast() {
        return (contrastFactor - 1) * 180;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public float getHue() {
        return hue;
    }

    public ImageRenderer getImageRenderer() {
        return imageRenderer;
    }

    /**
     * Inverse of setSaturation: a factor of 0 reads back as -100.
     */
    public float getSaturation() {
        return (saturationFactor - 1) * 100;
    }

    /**
     * Returns the requested fit mode, not the MATRIX mode the ImageView actually draws with.
     */
    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    public FilterEffects.FilterType getType() {
        return type;
    }

    /**
     * Integer.MIN_VALUE is MeasureSpec.AT_MOST, giving the drawable size capped at the offered
     * size; 0 is UNSPECIFIED, giving the drawable size; EXACTLY gives the offered size.
     */
    private int measureDimension(int mode, int size, int drawableSize) {
        switch (mode) {
            case Integer.MIN_VALUE:
                return Math.min(drawableSize, size);
            case 0:
                return drawableSize;
            default:
                return size;
        }
    }

    /**
     * Replaces the context that receives tap callbacks; it must implement the tag listener
     * interfaces for them to be delivered.
     */
    public void setInterfaceContext(Context context) {
        this.context = context;
    }

    // Touch handling stays with the internal listener set in init.
    @Override
    public void setOnTouchListener(OnTouchListener listener) {}

    /**
     * Passing true marks the matrix as captured and touched before any touch, so ACTION_DOWN keeps
     * baseMatrix and applyScale stops applying its matrix; false re-enables both until the next
     * touch.
     */
    public void setOnTouchCheck(boolean z) {
        this.matrixCaptured = z;
        this.touchCheck = z;
    }

    /**
     * Maps slider units to a multiplier: -100 gives 0, which is greyscale, and 100 gives 2.
     */
    public void setSaturation(float f) {
        this.filterMode = 2;
        this.saturationFactor = f / 100.0f + 1.0f;
        this.filterSubject.onNext(this.saturationFactor);
    }

    /**
     * FIT_START and FIT_END throw; MATRIX goes to ImageView as the drawing mode; any other type
     * becomes the fit mode and, after the first draw, is applied at once through setZoom, keeping
     * the current zoom and centre.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == ScaleType.FIT_START || scaleType == ScaleType.FIT_END) {
            throw new UnsupportedOperationException("MyTouchImageView does not support FIT_START or FIT_END");
        } else if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
        } else {
            this.mScaleType = scaleType;
            if (this.ready) {
                setZoom(this);
            }
        }
    }

    /**
     * Changes the type without rendering; loadImage compares against it and skips when equal.
     */
    public void setType(FilterEffects.FilterType type) {
        this.type = type;
    }

    /**
     * Copies zoom, centre fraction and fit mode from the given view, which may be this one; that
     * view needs a drawable, as getScrollPosition returns null without one.
     */
    public void setZoom(PhotoFrameImageView photoFrameImageView) {
        PointF scrollPosition = photoFrameImageView.getScrollPosition();
        applyZoom(photoFrameImageView.getCurrentZoom(), scrollPosition.x, scrollPosition.y, photoFrameImageView.getScaleType());
    }

    /**
     * Holds the arguments of an applyZoom call made before the view was ready.
     */
    private class PendingZoom {
        float scrollX;
        float scrollY;
        public ScaleType scaleType;
        public float zoom;

        PendingZoom(float f, float f2, float f3, ScaleType scaleType) {
            this.zoom = f;
            this.scrollX = f2;
            this.scrollY = f3;
            this.scaleType = scaleType;
        }
    }


    /**
     * Turns raw touch events into drawMatrix changes and tap callbacks; each event ends by showing
     * drawMatrix and is consumed.
     */
    public class TouchZoomListener implements OnTouchListener {
        /**
         * Times of the first and second down of a possible double tap, compared against a 300 ms
         * window.
         */
        long lastTapTime = 0;
        long previousTapTime = 0;
        int tapCount = 0;

        // Looks up the action name and reads the pointer data; the result is not used.
        private void logEvent(MotionEvent motionEvent) {
            String actionName = new String[]{"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"}[motionEvent.getAction() & 255];
            int i = 0;
            while (i < motionEvent.getPointerCount()) {
                motionEvent.getPointerId(i);
                motionEvent.getX(i);
                motionEvent.getY(i);
                i++;
                motionEvent.getPointerCount();
            }
        }

        /**
         * Direction in degrees from the second pointer to the first, from atan2 so it lies between
         * -180 and 180.
         */
        private float computeAngle(MotionEvent motionEvent) {
            return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
        }

        private void computeMidpoint(PointF f, MotionEvent motionEvent) {
            f.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
        }

        /**
         * Straight-line distance in pixels between the first two pointers.
         */
        private double computeDistance(MotionEvent motionEvent) {
            float x = motionEvent.getX(0) - motionEvent.getX(1);
            float y = motionEvent.getY(0) - motionEvent.getY(1);
            return Math.sqrt((double) ((x * x) + (y * y)));
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Any touch sets this, after which applyScale stops applying its matrix to the view.
            PhotoFrameImageView.this.touchCheck = true;
            final ImageView imageView = (ImageView) view;

            logEvent(motionEvent);

            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        // On the first down the matrix currently shown is copied into baseMatrix
                        // once, and the view is put into MATRIX mode.
                        if (!PhotoFrameImageView.this.matrixCaptured) {
                            PhotoFrameImageView.this.baseMatrix.set(imageView.getImageMatrix());
                            imageView.setScaleType(ScaleType.MATRIX);
                            PhotoFrameImageView.this.matrixCaptured = true;
                        }

                        // Snapshot for the drag: each move rebuilds drawMatrix from it plus the
                        // offset from lastTouchPoint.
                        PhotoFrameImageView.this.previousMatrix.set(PhotoFrameImageView.this.drawMatrix);
                        PhotoFrameImageView.this.lastTouchPoint.set(motionEvent.getX(), motionEvent.getY());
                        PhotoFrameImageView.this.touchMode = 1;
                        PhotoFrameImageView.this.startPoints = null;

                        //for double tap
                        if (tapCount == 0) {
                            lastTapTime = System.currentTimeMillis();
                        }
                        if (tapCount == 1) {
                            previousTapTime = System.currentTimeMillis();
                        }

                        // tapCount alternates 0, 1, 0, so odd downs set lastTapTime and even downs
                        // set previousTapTime.
                        tapCount += 1;
                        if (tapCount > 1) {
                            tapCount = 0;
                        }

                        // Example: downs at 1000 ms and 1200 ms give a 200 ms gap, so the
                        // double-tap callback fires and all tap state resets; the first down after
                        // a reset compares a fresh time against 0 and does not fire.
                        if (Math.abs(previousTapTime - lastTapTime) < 300) {
                            try {
                                previousTapTime = 0;
                                lastTapTime = 0;
                                tapCount = 0;
                                String tag = (String) imageView.getTag();
                                ((OnDoubleTapTagListener) PhotoFrameImageView.this.context).onDoubleTapTag(tag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The single-tap callback fires on every down, including the one that
                        // completed a double tap.
                        String tag = (String) imageView.getTag();
                        ((OnTapTagListener) PhotoFrameImageView.this.context).onTapTag(tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Lifting either finger of a pinch stops all gesture handling until the next
                // ACTION_DOWN; the remaining finger does not drag.
                case MotionEvent.ACTION_POINTER_UP:
                    PhotoFrameImageView.this.touchMode = 0;
                    PhotoFrameImageView.this.startPoints = null;
                    break;

                // Records spacing, midpoint and angle of the first two pointers and snapshots
                // drawMatrix, so the pinch measures everything from this moment.
                case MotionEvent.ACTION_POINTER_DOWN:
                    try {
                        PhotoFrameImageView.this.startDistance = (float) computeDistance(motionEvent);
                        PhotoFrameImageView.this.previousMatrix.set(PhotoFrameImageView.this.drawMatrix);
                        computeMidpoint(PhotoFrameImageView.this.startMidPoint, motionEvent);
                        PhotoFrameImageView.this.touchMode = 2;

                        PhotoFrameImageView.this.startPoints = new float[4];
                        PhotoFrameImageView.this.startPoints[0] = motionEvent.getX(0);
                        PhotoFrameImageView.this.startPoints[1] = motionEvent.getX(1);
                        PhotoFrameImageView.this.startPoints[2] = motionEvent.getY(0);
                        PhotoFrameImageView.this.startPoints[3] = motionEvent.getY(1);
                        PhotoFrameImageView.this.startAngle = computeAngle(motionEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    if (PhotoFrameImageView.this.touchMode == 1) {
                        // Rebuilt from the snapshot each time, so the drag offset is the total
                        // since the down, not a per-event step.
                        PhotoFrameImageView.this.drawMatrix.set(PhotoFrameImageView.this.previousMatrix);
                        PhotoFrameImageView.this.drawMatrix.postTranslate(motionEvent.getX() - PhotoFrameImageView.this.lastTouchPoint.x,
                                motionEvent.getY() - PhotoFrameImageView.this.lastTouchPoint.y);
                    } else if (PhotoFrameImageView.this.touchMode == 2 && motionEvent.getPointerCount() == 2) {
                        try {
                            float distance = (float) computeDistance(motionEvent);
                            PhotoFrameImageView.this.drawMatrix.set(PhotoFrameImageView.this.previousMatrix);
                            // Below 10 px spacing no scaling is applied; otherwise the factor is
                            // current over starting spacing, such as 300 / 200 = 1.5, about the
                            // starting midpoint.
                            if (distance > 10.0f) {
                                distance /= PhotoFrameImageView.this.startDistance;
                                PhotoFrameImageView.this.drawMatrix.postScale(distance, distance, PhotoFrameImageView.this.startMidPoint.x,
                                        PhotoFrameImageView.this.startMidPoint.y);
                            }
                            // Rotates by the change in pointer angle, such as 30 to 45 degrees
                            // giving 15, about the view centre rather than the finger midpoint.
                            if (PhotoFrameImageView.this.startPoints != null) {
                                distance = computeAngle(motionEvent) - PhotoFrameImageView.this.startAngle;
                                PhotoFrameImageView.this.drawMatrix.postRotate(distance, (float) (imageView.getMeasuredWidth() / 2), (float) (imageView.getMeasuredHeight() / 2));
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;
            }
            // Shown after every event type, including those that left drawMatrix unchanged.
            PhotoFrameImageView.this.setImageMatrix(PhotoFrameImageView.this.drawMatrix);
            return true;
        }
    }

}
