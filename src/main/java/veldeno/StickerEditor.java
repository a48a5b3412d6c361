/*
 * Builds one ViewConfig and passes that same instance to a StickerRenderer and a StickerStyler at
 * construction. Drawing, touch handling, the listener and sticker additions are forwarded to the
 * renderer, and attribute loading goes to the styler. Handle lookup passes the model with the
 * coordinates to a StickerLocator.
 */
package veldeno;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import app.config.ViewConfig;
import stickermodel.Sticker;
import stickerparts.StickerLocator;
import stickerparts.StickerRenderer;
import stickerparts.StickerStyler;

public class StickerEditor {
    private ViewConfig model;
    private StickerRenderer renderer;
    private StickerLocator locator;
    private StickerStyler styler;

    /**
     * The renderer and styler both receive the model created here, which is the instance that
     * getModel() returns while the field is unchanged.
     */
    public StickerEditor() {
        this.model = new ViewConfig();
        this.renderer = new StickerRenderer(this.model);
        this.locator = new StickerLocator();
        this.styler = new StickerStyler(this.model);
    }

    public ViewConfig getModel() {
        if (this.model == null) {
            this.model = new ViewConfig();
        }
        return this.model;
    }

    public void draw(Canvas canvas) {
        this.renderer.draw(canvas);
    }

    public void init(Context context, AttributeSet attrs) {
        this.styler.loadAttributes(context, attrs);
    }

    /**
     * The coordinates are forwarded with the shared model, and the content of the returned Pair is
     * decided by the locator.
     */
    public Pair locateHandle(int x, int y) {
        return this.locator.locate(this.model, x, y);
    }

    public void setListener(StickerRenderer.StickerListener listener) {
        this.renderer.setListener(listener);
    }

    public void handleTouch(MotionEvent event) {
        this.renderer.handleTouch(event);
    }

    public void addSticker(Sticker sticker) {
        this.renderer.addSticker(sticker);
    }
}
