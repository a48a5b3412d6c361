package listener;

import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoFolder;

import java.util.List;

/**
 * Receives the photo folders read from MediaStore, "All photos" first.
 */
public interface PhotoLoadCallback {
    void onFoldersLoaded(List<PhotoFolder> folders);
}
