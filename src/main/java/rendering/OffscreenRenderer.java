/*
 * Holds a fixed width and height and, on start, allocates an ARGB_8888 bitmap of that size. It
 * lets the attached ImageRenderer draw into it at once, then keeps it for getResult.
 */
package rendering;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A bitmap of a fixed size that an ImageRenderer draws into.
 */
public class OffscreenRenderer {
    private final int width;
    private final int height;
    private ImageRenderer renderer;
    private Bitmap result;

    public OffscreenRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void attach(ImageRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * attach must come first, or renderer is null here. Each call allocates a new bitmap and
     * replaces the previous result.
     */
    public void start() {
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(result));
    }

    public Bitmap getResult() {
        return result;
    }

    /**
     * Only drops references. A later start needs another attach.
     */
    public void release() {
        renderer = null;
        result = null;
    }
}
