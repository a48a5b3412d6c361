package stickermodel;

/**
 * Where the page indicator's selected dot stands: a page and the fraction of the way to the next.
 */
public class Sticker {
    private final int position;
    private final float offset;

    public Sticker(int position, float offset) {
        this.position = position;
        this.offset = offset;
    }

    public int getPosition() {
        return position;
    }

    public float getOffset() {
        return offset;
    }
}
