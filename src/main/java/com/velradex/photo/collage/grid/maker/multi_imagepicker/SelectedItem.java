package com.velradex.photo.collage.grid.maker.multi_imagepicker;

/**
 * Holds photo item.
 */
public class SelectedItem {
    /**
     * Path of the photo.
     */
    private String path;
    /**
     * Related photo item.
     */
    PhotoItem photo;

    /**
     * addPhoto passes photo.getPath() as path, so both hold the same value there.
     */
    SelectedItem(String path, PhotoItem photo) {
        this.path = path;
        this.photo = photo;
    }

    public String getPath() {
        return path;
    }


    public PhotoItem getPhoto() {
        return photo;
    }

}
