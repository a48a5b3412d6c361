/*
 * A plain holder for one text sticker's style, with one getter and one setter per field. No setter
 * checks, clamps or converts its value, so callers must keep values in range. Until set, text is
 * null, the text colour is -1, alpha is 1.0 and every other number is zero.
 */
package app.res;

/**
 * The style of one text sticker: its text, colours, shadow, font, size and the positions of the
 * colour pickers that chose the colours, so the text panel can show them again.
 */
public class FrameSettings {
    private String text;
    /**
     * As an ARGB colour int, -1 is 0xFFFFFFFF, which is opaque white. New text is therefore white
     * until a colour is chosen.
     */
    private int textColor = -1;
    /**
     * The picker position is stored apart from the colour it produced; nothing here derives one
     * from the other.
     */
    private int textColorProgress;
    private int shadowColor;
    private int shadowColorProgress;
    /**
     * The offset is kept separately from shadowDx and shadowDy; no code in this class links them.
     */
    private float shadowOffset;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    /**
     * No bound is checked, so a caller that indexes a font list with this value must keep it in
     * range.
     */
    private int fontIndex;
    private int textSize;
    /**
     * Width and height stay zero until a caller sets them; nothing here measures the text.
     */
    private int width;
    private int height;
    /**
     * 1.0 is fully opaque. The setter accepts any float, including values outside 0..1.
     */
    private float alpha = 1.0f;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColorProgress() {
        return textColorProgress;
    }

    public void setTextColorProgress(int textColorProgress) {
        this.textColorProgress = textColorProgress;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowColorProgress() {
        return shadowColorProgress;
    }

    public void setShadowColorProgress(int shadowColorProgress) {
        this.shadowColorProgress = shadowColorProgress;
    }

    public float getShadowOffset() {
        return shadowOffset;
    }

    public void setShadowOffset(float shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
