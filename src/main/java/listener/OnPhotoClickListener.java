package listener;

import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoItem;

/**
 * Told when a photo of the picker grid is tapped.
 */
public interface OnPhotoClickListener {
    void onPhotoClick(int position, PhotoItem photo, int selectedCount, int photoCount);
}
