package stickerparts;

import android.content.Context;
import android.util.AttributeSet;

import app.config.ViewConfig;

/**
 * Sets the indicator's sizes for the screen density: the dot size in pageWidth and the space
 * between dots in gutter.
 */
public class StickerStyler {
    private final ViewConfig model;

    public StickerStyler(ViewConfig model) {
        this.model = model;
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        model.setPageWidth((int) (8 * density));
        model.setGutter((int) (8 * density));
    }
}
