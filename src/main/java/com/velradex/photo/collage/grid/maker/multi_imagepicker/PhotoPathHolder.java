package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;

/**
 * Holds the camera photo path.
 */
public class PhotoPathHolder {

    private Context context;
    /**
     * Null until restored. saveState skips a null path, so the bundle key is absent in that case.
     */
    private String photoPath;

    PhotoPathHolder(Context context) {
        this.context = context;
    }

    /**
     * Restores the current path from bundle.
     * @param savedInstanceState Bundle which contains state information.
     */
    void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            photoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    /**
     * Saves state to bundle.
     * @param savedInstanceState Stores current state to bundle to restore later.
     */
    public void saveState(Bundle savedInstanceState) {
        if(savedInstanceState != null && photoPath != null) {
            savedInstanceState.putString("mCurrentPhotoPath", photoPath);
        }
    }

    /**
     * Asks the media scanner to index the file at photoPath. No callback is given, so completion
     * is not awaited.
     */
    void scanCurrentPhoto() {
        MediaScannerConnection.scanFile(context, new String[]{photoPath}, null, null);
    }

    /**
     * Gets current photo path.
     * @return path of current photo as string.
     */
    String getCurrentPhotoPath() {
        return photoPath;
    }

}
