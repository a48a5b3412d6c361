package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding the photo folders and the selected photos.
 */
public abstract class BasePhotoAdapter extends RecyclerView.Adapter {
    /**
     * Stores the selected photos.
     */
    List selectedItems = new ArrayList<>();

    /**
     * Current folder index. Initialized to 0 and changes when  folder is clicked in folder list.
     */
    private int currentFolderIndex = 0;

    /**
     * Photo folders.
     */
    List folders = new ArrayList<>();

    BasePhotoAdapter() {}

    /*
     * Adds a photo to the selected items.
     */
    public void addPhoto(PhotoItem photo) {
        // Each addPhoto must be matched by decrementCount or resetCount on removal. Otherwise the
        // photo's count drifts from the selection.
        photo.incrementCount();
        selectedItems.add(new SelectedItem(photo.getPath(), photo));
    }

    /**
     * Clears the selected items and resets their counts.
     */
    public void clearItems() {
        // Counts are reset to 0, not decremented, so a photo added twice is fully cleared.
        for (SelectedItem item : (List<SelectedItem>) selectedItems) {
            item.getPhoto().resetCount();
        }
        selectedItems.clear();
    }

    /**
     * Returns the selected item count.
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live list. The activity removes entries from it directly.
     */
    public List<SelectedItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Sets current folder index. Updated when an item in folder list is clicked.
     * @param index Clicked folder index.
     */
    void setCurrentFolderIndex(int index) {
        currentFolderIndex = index;
    }

    /**
     * Gets current folder's photos.
     * @return list of photos of the current folder.
     */
    List getCurrentFolderPhotos() {
        // Throws IndexOutOfBoundsException when folders is empty or the index is past its end.
        // getItemCount checks for an empty list first.
        return ((PhotoFolder) folders.get(currentFolderIndex)).getPhotos();
    }

    /**
     * Gets folder photos list.
     * @return list of {@link PhotoFolder} which hold images.
     */
    List<PhotoFolder> getFolders() {
        return folders;
    }

}
