package stickerparts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.config.ViewConfig;
import stickermodel.Sticker;

/**
 * Draws the indicator's dots and the selected dot where the last Sticker puts it (at the
 * selected index before any); a tap on a dot is reported to the listener.
 */
public class StickerRenderer {
    private final ViewConfig model;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerListener listener;
    private Sticker sticker;

    public StickerRenderer(ViewConfig model) {
        this.model = model;
    }

    public void draw(Canvas canvas) {
        int count = model.getPageCount();
        float radius = model.getPageWidth() / 2f;
        paint.setColor(0xFFBDBDBD);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(centerX(i), radius, radius, paint);
        }
        float at = sticker != null ? sticker.getPosition() + sticker.getOffset() : model.getSelectedIndex();
        // From the last page the pager wraps to the first, so the dot jumps there past halfway.
        if (at > count - 1) {
            at = at - (count - 1) > 0.5f ? 0 : count - 1;
        }
        if (at >= 0) {
            paint.setColor(0xFF3F51B5);
            canvas.drawCircle(centerX(at), radius, radius, paint);
        }
    }

    private float centerX(float position) {
        return position * (model.getPageWidth() + model.getGutter()) + model.getPageWidth() / 2f;
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    public void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int position = (int) (event.getX() / (model.getPageWidth() + model.getGutter()));
            if (position < model.getPageCount()) {
                listener.onStickerClicked(position);
            }
        }
    }

    public void addSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public interface StickerListener {
        void onStickerClicked(int position);
    }
}
