package stickerparts;

import android.util.Pair;
import android.view.View;

import app.config.ViewConfig;

/**
 * Measures the indicator: one dot per page in a row, the gutter between dots.
 */
public class StickerLocator {

    public Pair<Integer, Integer> locate(ViewConfig model, int widthMeasureSpec, int heightMeasureSpec) {
        int count = model.getPageCount();
        int width = count * model.getPageWidth() + Math.max(count - 1, 0) * model.getGutter();
        return Pair.create(View.resolveSize(width, widthMeasureSpec), View.resolveSize(model.getPageWidth(), heightMeasureSpec));
    }
}
