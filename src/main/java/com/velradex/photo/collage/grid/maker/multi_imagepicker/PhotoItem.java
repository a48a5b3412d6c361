package com.velradex.photo.collage.grid.maker.multi_imagepicker;

/**
 * Unit of a photo in MediaStore.
 */
public class PhotoItem {
    /**
     * MediaStore unique ID.
     */
    private int id;
    /**
     * Absolute path of the image file.
     */
    private String path;
    /**
     * Indicates how many times this photo is inserted into Selected photos.
     */
    private int count;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * Stops at 0, so extra removals never make the count negative.
     */
    void decrementCount() {
        if (count > 0) {
            count = count - 1;
        }
    }

    /**
     * Equality and hashCode use only id; path and count are ignored. List contains and indexOf
     * therefore match photos by id.
     */
    @Override
    public boolean equals(Object obj) {
        // identity, type check and cast
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoItem)) {
            return false;
        }
        PhotoItem photo = (PhotoItem) obj;
        return id == photo.id;
    }

    /**
     * Increases the count variable.
     */
    public void incrementCount() {
        count += 1;
    }

    public String getPath() {
        return path;
    }

    int getCount() {
        return count;
    }

    void resetCount() {
        count = 0;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
