package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds photo folder info.
 */
public class PhotoFolder {
    /**
     * Shown in the folder list.
     */
    private String name;
    /**
     * Path of the folder's cover image.
     */
    private String coverPath;
    String getCoverPath() {
        return coverPath;
    }
    void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
    /**
     * Images this folder has.
     */
    private List photos = new ArrayList<>();
    /**
     * Folder id in MediaStore.
     */
    private String bucketId;

    /**
     * Returns photo paths of this folder.
     * @return photo paths as {@link ArrayList}.
     */
    List getPhotoPaths() {
        List paths = new ArrayList<>(photos.size());
        for (PhotoItem photo : (List<PhotoItem>) photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    /**
     * Invoked by {@link List#indexOf(Object)}.
     * @param obj The other object
     * @return true if bucket id and name match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        try {
            if (!(obj instanceof PhotoFolder)) {
                return false;
            }
            PhotoFolder folder = (PhotoFolder) obj;
            try {
                if (!bucketId.equals(folder.bucketId)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null name equals another folder's name only when that name is null too.
            return name == null ? folder.name == null : name.equals(folder.name);

        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        try {
            result = bucketId.hashCode();
            int prefix = 31 * result;
            result = name.hashCode();
            result = prefix + result;
        } catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    void addPhoto(PhotoItem photo) {
        photos.add(photo);
    }

    public String getName() {
        return name;
    }

    List getPhotos() {
        return photos;
    }

    /**
     * Sets the MediaStore bucket id.
     * @param bucketId bucket id as String.
     */
    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
