/*
 * Builds a ColorMatrix for each FilterType and draws the set source bitmap through it. The flow is
 * setSource and setType, then an OffscreenRenderer calls draw with a canvas over its own bitmap.
 * The rows of FILTERS are the only per-filter data.
 */
package rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import effects.FilterEffects;

/**
 * Draws a source bitmap through the colour filter of a FilterType. An OffscreenRenderer gives it
 * the canvas to draw on.
 */
public class ImageRenderer {
    /**
     * Per filter, from Filter1 on: saturation, contrast, brightness offset, red, green and blue
     * scale.
     */
    private static final float[][] FILTERS = {
            {0f, 1f, 0f, 1f, 1f, 1f},
            {0f, 1f, 0f, 1.07f, 0.74f, 0.43f},
            {1f, -1f, 0f, 1f, 1f, 1f},
            {1.1f, 1f, 10f, 1.1f, 1f, 0.85f},
            {1f, 1f, 0f, 0.85f, 1f, 1.15f},
            {1.2f, 1.5f, 0f, 1f, 1f, 1f},
            {0.5f, 0.8f, 20f, 1f, 1f, 1f},
            {1f, 1f, 40f, 1f, 1f, 1f},
            {1f, 1f, -40f, 1f, 1f, 1f},
            {0.3f, 0.9f, 15f, 1.1f, 0.95f, 0.75f},
            {1.8f, 1.1f, 0f, 1f, 1f, 1f},
            {1f, 1f, 0f, 0.9f, 1.15f, 0.9f},
            {1f, 1f, 0f, 1.1f, 0.85f, 1.1f},
            {0.8f, 1.2f, 10f, 1.05f, 1f, 0.9f},
            {0f, 1.6f, 0f, 1f, 1f, 1f},
            {1.3f, 1f, 0f, 1.25f, 0.95f, 0.95f},
            {1.2f, 1f, 0f, 0.95f, 0.95f, 1.25f},
            {1.5f, 1.4f, -10f, 1f, 1f, 1f},
            {0.6f, 0.7f, 35f, 1f, 1f, 1f},
            {0.7f, 1.1f, -30f, 0.8f, 0.9f, 1.2f}
    };

    /**
     * Read at every draw, so a setType between renders changes the next result.
     */
    private FilterEffects.FilterType type;
    /**
     * Null until setSource and again after reset; draw does nothing while it is null.
     */
    private Bitmap source;

    public ImageRenderer(Context context, FilterEffects.FilterType type) {
        this.type = type;
    }

    public void setType(FilterEffects.FilterType type) {
        this.type = type;
    }

    public void setSource(Bitmap source) {
        this.source = source;
    }

    /**
     * Forgets the source, so the next render starts clean.
     */
    public void reset() {
        source = null;
    }

    /**
     * Saturation is applied first, then the per-channel scale and shift: postConcat puts the
     * second matrix after the first. Null and Normal get the identity matrix.
     */
    private static ColorMatrix getColorMatrix(FilterEffects.FilterType type) {
        ColorMatrix matrix = new ColorMatrix();
        if (type == null || type == FilterEffects.FilterType.Normal) {
            return matrix;
        }
        // The row is the type's ordinal minus one, so the type right after Normal reads row 0.
        float[] f = FILTERS[type.ordinal() - 1];
        matrix.setSaturation(f[0]);
        // Contrast pivots on mid-grey. With contrast 1.5 the offset is (1 - 1.5) * 127.5 = -63.75,
        // so 127.5 stays 127.5 and 200 becomes 236.25. With contrast -1 the offset is 255 and each
        // channel becomes 255 minus itself, an inversion. The brightness term adds to this.
        float offset = (1.0f - f[1]) * 127.5f + f[2];
        matrix.postConcat(new ColorMatrix(new float[]{
                f[1] * f[3], 0, 0, 0, offset,
                0, f[1] * f[4], 0, 0, offset,
                0, 0, f[1] * f[5], 0, offset,
                0, 0, 0, 1, 0}));
        return matrix;
    }

    void draw(Canvas canvas) {
        if (source == null) {
            return;
        }
        // FILTER_BITMAP_FLAG smooths the source as it is scaled to the canvas size.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix(type)));
        // A null source rect takes the whole bitmap and stretches it to fill the canvas, so the
        // source's aspect ratio is not kept.
        canvas.drawBitmap(source, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
    }
}
