/*
 * Displays an image clipped to rounded corners and adjusts its colors through a chain of color
 * matrices. Each of the four setters records its value and a mode, then pushes a value into a
 * subject created by initialize. The subscriber turns that value into a combined brightness,
 * contrast, saturation and hue filter and applies it on the main thread. loadImage renders a file
 * path through the shared image renderer on an I/O thread, stores the result in one of eight
 * static bitmap slots and reports to the caller's observer. initialize must run before any setter
 * or loadImage, because it creates both the subject and the renderer.
 */
package com.velradex.photo.collage.grid.maker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import effects.FilterEffects;

import com.velradex.photo.collage.grid.maker.AppHelper;

import rendering.ImageRenderer;

import rendering.OffscreenRenderer;


import util.BitmapUtils;

public class CurvedImageView extends AppCompatImageView {
    /**
     * Values held in mode. The switch in initialize tests the same numbers as the literals 1 to 3,
     * and any other value, including 0, picks the brightness builder.
     */
    private static final int MODE_BRIGHT = 0;
    private static final int MODE_CONTRAST = 1;
    private static final int MODE_SATURATION = 2;
    private static final int MODE_HUE = 3;
    /**
     * Static, so changing it affects the rounded clip of every instance on its next draw. onDraw
     * uses it for both corner radii.
     */
    public static float cornerRadius = 15.0f;
    public static float sharedScale;
    /**
     * Offset added to each of red, green and blue by every builder, on the matrix's 0 to 255
     * scale. It is stored exactly as passed to setBright.
     */
    private float bright;
    /**
     * Multiplier form of the contrast setting, 1 + value/180. A value of 1.0 leaves colors
     * unchanged.
     */
    private float contrast = 1.0f;
    private FilterEffects.FilterType type;
    /**
     * Angle in degrees as passed to setHue. The builders clamp it to -180..180 before use.
     */
    private float hue;
    private ImageRenderer imageRenderer;
    /**
     * Last adjustment kind set. The pipeline reads it at emission time to pick which builder
     * handles the emitted value.
     */
    private int mode;
    /**
     * Most recent filter applied on the main thread, exposed by
     * getResultantColorMatrixColorFilter. It is null until the first value goes through.
     */
    private ColorMatrixColorFilter resultantColorFilter;
    /**
     * Multiplier passed to ColorMatrix.setSaturation, 1 + value/100. A value of 1.0 is unchanged
     * and 0 gives grayscale.
     */
    private float saturation = 1.0f;
    private ColorMatrixColorFilter tempFilter;
    /**
     * Created in initialize, and every setter emits into it, so calling a setter first throws a
     * NullPointerException.
     */
    private PublishSubject<Float> pipeline;

    public CurvedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Contrast-first order. f is the contrast multiplier, followed by brightness, saturation and
     * hue taken from fields; each postConcat applies after the matrices before it.
     */
    private ColorMatrixColorFilter contrastFilter(float f) {
        // This offset keeps mid-gray fixed while scaling. For f = 1.5 it is (1 - 1.5) / 2 * 255 =
        // -63.75, so 127.5 * 1.5 - 63.75 = 127.5.
        float f2 = ((1.0f - f) / 2.0f) * 255.0f;
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{f, 0.0f, 0.0f, 0.0f, f2, 0.0f, f, 0.0f, 0.0f, f2, 0.0f, 0.0f, f, 0.0f, f2, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        ColorMatrix colorMatrix2 = new ColorMatrix();
        colorMatrix2.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, this.bright, 0.0f, 1.0f, 0.0f, 0.0f, this.bright, 0.0f, 0.0f, 1.0f, 0.0f, this.bright, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        ColorMatrix colorMatrix3 = new ColorMatrix();
        colorMatrix3.setSaturation(this.saturation);
        colorMatrix.postConcat(colorMatrix3);
        ColorMatrix colorMatrix4 = new ColorMatrix();
        // After clamping, hue degrees become radians: 90 gives pi/2, and 270 is clamped to 180 and
        // gives pi.
        float clamp = (clamp(this.hue, 180.0f) / 180.0f) * 3.1415927f;
        // At angle 0 the matrix stays identity, which the formula also yields since cos is 1 and
        // sin is 0, so the check only saves work.
        if (clamp != 0.0f) {
            float fCos = (float) Math.cos(clamp);
            float fSin = (float) Math.sin(clamp);
            colorMatrix4.set(new float[]{(fCos * 0.787f) + 0.213f + (fSin * (-0.213f)), (fCos * (-0.715f)) + 0.715f + ((-0.715f) * fSin), ((-0.072f) * fCos) + 0.072f + (0.928f * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + (0.143f * fSin), (fCos * 0.28500003f) + 0.715f + (fSin * 0.14f), ((-0.072f) * fCos) + 0.072f + ((-0.283f) * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + ((-0.787f) * fSin), (fCos * (-0.715f)) + 0.715f + (fSin * 0.715f), (fCos * 0.928f) + 0.072f + (fSin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        }
        colorMatrix.postConcat(colorMatrix4);
        this.tempFilter = new ColorMatrixColorFilter(colorMatrix);
        return this.tempFilter;
    }

    /**
     * Hue-first order. f is the raw angle in degrees, followed by brightness, contrast and
     * saturation from fields. Unlike the other builders, it does not store the result in
     * tempFilter.
     */
    private ColorMatrixColorFilter hueFilter(float f) {
        ColorMatrix colorMatrix = new ColorMatrix();
        float clamp = (clamp(f, 180.0f) / 180.0f) * 3.1415927f;
        if (clamp != 0.0f) {
            float fCos = (float) Math.cos(clamp);
            float fSin = (float) Math.sin(clamp);
            colorMatrix.set(new float[]{(fCos * 0.787f) + 0.213f + (fSin * (-0.213f)), (fCos * (-0.715f)) + 0.715f + ((-0.715f) * fSin), ((-0.072f) * fCos) + 0.072f + (0.928f * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + (0.143f * fSin), (fCos * 0.28500003f) + 0.715f + (fSin * 0.14f), ((-0.072f) * fCos) + 0.072f + ((-0.283f) * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + ((-0.787f) * fSin), (fCos * (-0.715f)) + 0.715f + (fSin * 0.715f), (fCos * 0.928f) + 0.072f + (fSin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        }
        ColorMatrix colorMatrix2 = new ColorMatrix();
        colorMatrix2.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, this.bright, 0.0f, 1.0f, 0.0f, 0.0f, this.bright, 0.0f, 0.0f, 1.0f, 0.0f, this.bright, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        ColorMatrix colorMatrix3 = new ColorMatrix();
        float f2 = ((1.0f - this.contrast) / 2.0f) * 255.0f;
        colorMatrix3.set(new float[]{this.contrast, 0.0f, 0.0f, 0.0f, f2, 0.0f, this.contrast, 0.0f, 0.0f, f2, 0.0f, 0.0f, this.contrast, 0.0f, f2, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix3);
        ColorMatrix colorMatrix4 = new ColorMatrix();
        colorMatrix4.setSaturation(this.saturation);
        colorMatrix.postConcat(colorMatrix4);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Saturation-first order. f is the multiplier emitted by setSaturation, followed by
     * brightness, contrast and hue from fields.
     */
    private ColorMatrixColorFilter saturationFilter(float f) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(f);
        ColorMatrix colorMatrix2 = new ColorMatrix();
        colorMatrix2.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, this.bright, 0.0f, 1.0f, 0.0f, 0.0f, this.bright, 0.0f, 0.0f, 1.0f, 0.0f, this.bright, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        ColorMatrix colorMatrix3 = new ColorMatrix();
        float f2 = ((1.0f - this.contrast) / 2.0f) * 255.0f;
        colorMatrix3.set(new float[]{this.contrast, 0.0f, 0.0f, 0.0f, f2, 0.0f, this.contrast, 0.0f, 0.0f, f2, 0.0f, 0.0f, this.contrast, 0.0f, f2, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix3);
        ColorMatrix colorMatrix4 = new ColorMatrix();
        float clamp = (clamp(this.hue, 180.0f) / 180.0f) * 3.1415927f;
        if (clamp != 0.0f) {
            float fCos = (float) Math.cos(clamp);
            float fSin = (float) Math.sin(clamp);
            colorMatrix4.set(new float[]{(fCos * 0.787f) + 0.213f + (fSin * (-0.213f)), (fCos * (-0.715f)) + 0.715f + ((-0.715f) * fSin), ((-0.072f) * fCos) + 0.072f + (0.928f * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + (0.143f * fSin), (fCos * 0.28500003f) + 0.715f + (fSin * 0.14f), ((-0.072f) * fCos) + 0.072f + ((-0.283f) * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + ((-0.787f) * fSin), (fCos * (-0.715f)) + 0.715f + (fSin * 0.715f), (fCos * 0.928f) + 0.072f + (fSin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        }
        colorMatrix.postConcat(colorMatrix4);
        this.tempFilter = new ColorMatrixColorFilter(colorMatrix);
        return this.tempFilter;
    }

    /**
     * Brightness-first order, followed by contrast, saturation and hue. The order changes the
     * result: with bright 10 and contrast 1.5, this gives 1.5 * (x + 10) - 63.75, while
     * contrastFilter gives 1.5 * x - 63.75 + 10, a difference of 5.
     */
    private ColorMatrixColorFilter brightFilter(float f) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, f, 0.0f, 1.0f, 0.0f, 0.0f, f, 0.0f, 0.0f, 1.0f, 0.0f, f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        ColorMatrix colorMatrix2 = new ColorMatrix();
        float f2 = ((1.0f - this.contrast) / 2.0f) * 255.0f;
        colorMatrix2.set(new float[]{this.contrast, 0.0f, 0.0f, 0.0f, f2, 0.0f, this.contrast, 0.0f, 0.0f, f2, 0.0f, 0.0f, this.contrast, 0.0f, f2, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        colorMatrix.postConcat(colorMatrix2);
        ColorMatrix colorMatrix3 = new ColorMatrix();
        colorMatrix3.setSaturation(this.saturation);
        colorMatrix.postConcat(colorMatrix3);
        ColorMatrix colorMatrix4 = new ColorMatrix();
        float clamp = (clamp(this.hue, 180.0f) / 180.0f) * 3.1415927f;
        if (clamp != 0.0f) {
            float fCos = (float) Math.cos(clamp);
            float fSin = (float) Math.sin(clamp);
            colorMatrix4.set(new float[]{(fCos * 0.787f) + 0.213f + (fSin * (-0.213f)), (fCos * (-0.715f)) + 0.715f + ((-0.715f) * fSin), ((-0.072f) * fCos) + 0.072f + (0.928f * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + (0.143f * fSin), (fCos * 0.28500003f) + 0.715f + (fSin * 0.14f), ((-0.072f) * fCos) + 0.072f + ((-0.283f) * fSin), 0.0f, 0.0f, ((-0.213f) * fCos) + 0.213f + ((-0.787f) * fSin), (fCos * (-0.715f)) + 0.715f + (fSin * 0.715f), (fCos * 0.928f) + 0.072f + (fSin * 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        }
        colorMatrix.postConcat(colorMatrix4);
        this.tempFilter = new ColorMatrixColorFilter(colorMatrix);
        return this.tempFilter;
    }

    /**
     * Synchronized because every call reuses the single imageRenderer field and sets its type and
     * source per render, so concurrent loadImage renders run one at a time. The offscreen renderer
     * is sized to the decoded bitmap, and its result is read before release and reset are called.
     */
    private synchronized Bitmap renderBitmap(String str) {
        // If decodeBitmap returns null, getWidth throws, and the map operator in loadImage passes
        // that to the callback's onError.
        Bitmap load = BitmapUtils.decodeBitmap(str);
        OffscreenRenderer offscreenRenderer = new OffscreenRenderer(load.getWidth(), load.getHeight());
        offscreenRenderer.attach(this.imageRenderer);
        this.imageRenderer.setType(this.type);
        this.imageRenderer.setSource(load);
        offscreenRenderer.start();
        Bitmap result = offscreenRenderer.getResult();
        offscreenRenderer.release();
        this.imageRenderer.reset();
        return result;
    }

    /**
     * Clips the canvas to a rounded rectangle the size of the view before super.onDraw, so the
     * image is drawn only inside the rounded corners.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Path path = new Path();
            path.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CCW);
            Paint paint = new Paint();
            // Color 0 is fully transparent, so drawing the path leaves no visible fill or stroke.
            paint.setColor(0);
            paint.setStrokeWidth(27.0f);
            canvas.clipPath(path);
            canvas.drawPath(path, paint);
            invalidate();
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brightness is emitted unscaled, so the field and the pipeline value hold the same number.
     */
    public void setBright(float f) {
        this.mode = MODE_BRIGHT;
        this.bright = f;
        this.pipeline.onNext(Float.valueOf(f));
    }

    public void setContrast(float f) {
        // mode must be assigned before emitting, because the pipeline reads mode when it maps the
        // value, which happens as the value is emitted.
        this.mode = MODE_CONTRAST;
        // Converts the slider value to a multiplier: 90 gives 1.5, and -180 gives 0, which sets
        // every channel to the mid-gray offset 127.5.
        this.contrast = 1.0f + (f / 180.0f);
        this.pipeline.onNext(Float.valueOf(this.contrast));
    }

    /**
     * The raw degrees are emitted and the builders clamp them, so 200 and 180 give the same matrix
     * while the field keeps 200.
     */
    public void setHue(float f) {
        this.mode = MODE_HUE;
        this.hue = f;
        this.pipeline.onNext(Float.valueOf(f));
    }

    public void setSaturation(float f) {
        this.mode = MODE_SATURATION;
        // 50 gives 1.5 and -100 gives 0. The multiplier, not the raw value, is emitted and reaches
        // saturationFilter.
        this.saturation = 1.0f + (f / 100.0f);
        this.pipeline.onNext(Float.valueOf(this.saturation));
    }

    /**
     * Calling this again creates a new renderer and subject, and setters then emit only into the
     * new subject.
     */
    public void initialize(Context context, FilterEffects.FilterType filterType) {
        this.imageRenderer = new ImageRenderer(context, filterType);
        this.type = filterType;
        this.pipeline = PublishSubject.create();
        // Each emitted value is turned into a filter on the emitting thread, and the filter is
        // applied on the main thread. The subject is subscribed at once, so no value set right
        // after this call is lost. The value's meaning depends on mode, which selects the
        // builder; any unknown mode falls back to brightness.
        this.pipeline.flatMap(new Function<Float, Observable<ColorMatrixColorFilter>>() {
            public Observable<ColorMatrixColorFilter> selectSource(Float f) {
                switch (CurvedImageView.this.mode) {
                    case 1:
                        return CurvedImageView.this.contrastSource(f.floatValue());
                    case 2:
                        return CurvedImageView.this.saturationSource(f.floatValue());
                    case 3:
                        return CurvedImageView.this.hueSource(f.floatValue());
                    default:
                        return CurvedImageView.this.brightSource(f.floatValue());
                }
            }

            @Override
            public Observable<ColorMatrixColorFilter> apply(Float f) {
                return selectSource(f);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ColorMatrixColorFilter>() {
            public void applyFilter(ColorMatrixColorFilter colorMatrixColorFilter) {
                // Stored before applying, so the getter returns the filter now on the view. Both
                // steps run on the main thread.
                CurvedImageView.this.resultantColorFilter = colorMatrixColorFilter;
                setColorFilter(colorMatrixColorFilter);
            }

            @Override
            public void accept(ColorMatrixColorFilter colorMatrixColorFilter) {
                applyFilter(colorMatrixColorFilter);
            }
        });
    }

    /**
     * Returns without touching loadCallback when filterType matches type, so the caller gets no
     * onSubscribe, onNext or onComplete for that call. The type is recorded before rendering
     * starts, and renderBitmap reads the field, not this argument, when it runs on the I/O thread.
     */
    public void loadImage(final String str, FilterEffects.FilterType filterType, Observer<Object> loadCallback, int slot, boolean deferDisplay) {
        if (this.type == filterType) {
            return;
        }

        this.type = filterType;
        // Rendering runs on an I/O scheduler thread and delivery on the main thread, where
        // setImageBitmap is called.
        Observable.just(str).map(new Function<String, Bitmap>() {
            public Bitmap renderPath(String str2) {
                return CurvedImageView.this.renderBitmap(str2);
            }

            @Override
            public Bitmap apply(String str2) {
                return renderPath(str2);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onComplete() {
                loadCallback.onComplete();
            }

            public void deliver(Bitmap bitmap) {
                if (bitmap != null) {
                    // Cache the rendered bitmap in the shared slot it belongs to
                    switch (slot) {
                        case 1:
                            AppHelper.bitmap1 = bitmap;

                            // When deferDisplay is set, the bitmap is cached but the view keeps
                            // its current image.
                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 2:
                            AppHelper.bitmap2 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 3:
                            AppHelper.bitmap3 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 4:
                            AppHelper.bitmap4 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 5:
                            AppHelper.bitmap5 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 6:
                            AppHelper.bitmap6 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 7:
                            AppHelper.bitmap7 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                        case 8:
                            AppHelper.bitmap8 = bitmap;

                            if (!deferDisplay) {
                                CurvedImageView.this.setImageBitmap(bitmap);
                            }

                            break;
                    }

                    // Reached for every non-null bitmap, including slots outside 1 to 8 that
                    // stored and showed nothing. The caller receives the path, not the bitmap.
                    loadCallback.onNext(str);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The callback receives the disposable, so it can cancel the render before
                // delivery.
                loadCallback.onSubscribe(disposable);
            }

            @Override
            public void onNext(Bitmap result) {
                deliver(result);
            }

            @Override
            public void onError(Throwable th) {
                loadCallback.onError(th);
            }
        });
    }

    /**
     * Limits f to the range -f2..f2: clamp(250, 180) is 180 and clamp(-200, 180) is -180.
     */
    private float clamp(float f, float f2) {
        return Math.min(f2, Math.max(-f2, f));
    }

    /**
     * The filter is built eagerly as the argument to just, and the one-item Observable completes
     * right after it, so flatMap merges exactly one filter per emitted value.
     */
    private Observable<ColorMatrixColorFilter> brightSource(float f) {
        return Observable.just(brightFilter(f));
    }

    private Observable<ColorMatrixColorFilter> contrastSource(float f) {
        return Observable.just(contrastFilter(f));
    }

    private Observable<ColorMatrixColorFilter> hueSource(float f) {
        return Observable.just(hueFilter(f));
    }

    private Observable<ColorMatrixColorFilter> saturationSource(float f) {
        return Observable.just(saturationFilter(f));
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public float getBright() {
        return this.bright;
    }

    /**
     * Converts the multiplier back to the setter's scale: 1.5 returns 90, so getContrast and
     * setContrast round-trip apart from float rounding.
     */
    public float getContrast() {
        return (this.contrast - 1.0f) * 180.0f;
    }

    public float getHue() {
        return this.hue;
    }

    public ImageRenderer getImageRenderer() {
        return this.imageRenderer;
    }

    public ColorMatrixColorFilter getResultantColorMatrixColorFilter() {
        return this.resultantColorFilter;
    }

    /**
     * Inverse of setSaturation: a stored 0.5 returns -50.
     */
    public float getSaturation() {
        return (this.saturation - 1.0f) * 100.0f;
    }

    public FilterEffects.FilterType getType() {
        return this.type;
    }

    /**
     * Changes the value loadImage compares against, so a later loadImage with this same type
     * returns at once without rendering.
     */
    public void setType(FilterEffects.FilterType filterType) {
        this.type = filterType;
    }
}
