/*
 * Lays text out in a fixed box with StaticLayout, starting from the settings' text size (or 60)
 * times the scaled density and shrinking until the layout fits the box height. It draws the text
 * vertically centred under the sticker's matrix. resizeText rebuilds the layout and runs on
 * construction, on new text and on a new typeface. New sizes and settings take effect only at its
 * next call.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.res.FrameSettings;

/**
 * A text sticker: the text drawn centred in a box of the given size, with the largest text size
 * (up to the settings' size) at which it fits.
 */
public class TextSticker extends Sticker {
    private static final float MIN_TEXT_SIZE = 8.0f;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text;
    private int width;
    private int height;
    private FrameSettings settings;
    private StaticLayout layout;

    public TextSticker(Context context, String text, int width, int height) {
        // scaledDensity, unlike density, includes the user's font scale, so text sizes follow that
        // setting.
        this.density = context.getResources().getDisplayMetrics().scaledDensity;
        this.text = text;
        // At least one pixel, so StaticLayout gets a positive width and the centring has a
        // positive box.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        // -1 as an ARGB int is opaque white.
        paint.setColor(-1);
        resizeText();
    }

    public FrameSettings getSettings() {
        return settings;
    }

    public void setSettings(FrameSettings settings) {
        this.settings = settings;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        resizeText();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * Only stores the box; the layout keeps its old width and size until resizeText runs again.
     */
    public void setSize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    /**
     * Lays the text out again for the current box, font and text.
     */
    public void resizeText() {
        float size = (settings != null && settings.getTextSize() > 0 ? settings.getTextSize() : 60) * density;
        String shown = text == null ? "" : text;
        // Each pass builds a layout, then steps the size down by 2, and stops once the layout fits
        // or the stepped size is 8 or less. With no settings and scaledDensity 2 it starts at 120,
        // and 10 is the smallest size it can try.
        do {
            paint.setTextSize(size);
            layout = new StaticLayout(shown, paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            size -= 2.0f;
        } while (size > MIN_TEXT_SIZE && layout.getHeight() > height);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // This offset is negative when the text is taller than the box, so the overflow spreads
        // evenly above and below.
        canvas.translate(0, (height - layout.getHeight()) / 2.0f);
        layout.draw(canvas);
        canvas.restore();
    }
}
