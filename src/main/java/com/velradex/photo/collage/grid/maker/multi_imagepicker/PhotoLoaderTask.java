/*
 * Queries MediaStore for external images on a background thread and groups them into folders on
 * the main thread. doInBackground runs queryImages, which filters by MIME type (GIF only when the
 * bundle asks for it) and sorts newest first. onPostExecute then hands the cursor to buildFolders,
 * which groups the rows by bucket and puts a folder holding every row in front. It delivers the
 * list through the callback and closes the cursor. A failed query or a missing column ends without
 * calling the callback.
 */
package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import app.res.StringIds;

import java.util.ArrayList;
import java.util.List;

import listener.PhotoLoadCallback;

/**
 * Loads photo items with given bundle.
 */
public class PhotoLoaderTask extends AsyncTask {
    /**
     * Columns to fetch from MediaStore.
     */
    private final String[] projection = new String[]{MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
    /**
     * Read once from the bundle's SHOW_GIF flag (default false); it decides both the MIME list and
     * the number of placeholders in the selection, and the two counts must match.
     */
    private boolean showGif;
    private Context context;
    /**
     * Contains the callback to return results.
     */
    private PhotoLoadCallback callback;

    PhotoLoaderTask(Context context, Bundle bundle, PhotoLoadCallback callback) {
        showGif = bundle.getBoolean("SHOW_GIF", false);

        this.context = context;
        this.callback = callback;
    }

    /**
     * Queries the photo items depending on external storage.
     * @param params Extra parameters. Not used.
     * @return {@link Cursor} of the fetched photos.
     */
    protected Cursor queryImages(String[] params) {
        // The argument order follows the placeholders built below: two for JPEG and PNG, and a
        // third for GIF only when showGif is set.
        String[] matchingMimeTypes = new String[]{"image/jpeg", "image/png", "image/gif"};
        if(!showGif) {
            matchingMimeTypes = new String[]{"image/jpeg", "image/png"};
        }
        // Make the query.
        Cursor c = null;
        try {
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? ";
            if (showGif) {
                // Also match gif images.
                selection += "or " + MediaStore.Images.Media.MIME_TYPE + "=?";
            }
            // Sorting by DATE_ADDED descending puts the newest image first, which buildFolders
            // relies on when it picks covers.
            c = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    matchingMimeTypes,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch(SecurityException e){
            // A SecurityException, such as when storage permission is missing, leaves c null, and
            // buildFolders then returns without calling back.
            e.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }
        if(c != null) {
            c.getCount(); // result unused; only touches the cursor
        }
        return c;
    }

    /**
     * Builds {@link PhotoFolder}s with the given {@link Cursor}.
     * @param c Contains queried items.
     */
    protected void buildFolders(Cursor c) {
            try {
                super.onPostExecute(c);
                // A null cursor from a failed query ends here without calling the callback, and
                // the finally block skips closing.
                if (c == null) {
                    return;
                }

                List folders = new ArrayList<>();

                // Collects every row whatever its bucket; it is inserted at index 0 after the
                // loop.
                PhotoFolder dummyFolder = new PhotoFolder();
                dummyFolder.setName(context.getString(StringIds.allPhotos));
                dummyFolder.setBucketId("ALL");


                while (c.moveToNext()) {
                    int photoId = c.getInt(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String bucketId = c.getString(
                            c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    String name = c.getString(
                            c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    // A new folder built for each row serves as the lookup key. contains and
                    // indexOf compare by bucket id and name, so all rows of one bucket end up in
                    // the first folder created for it. Example: rows A (bucket 1), B (bucket 2)
                    // and C (bucket 1) give folder 1 with A and C, and folder 2 with B.
                    PhotoFolder folder = new PhotoFolder();
                    folder.setBucketId(bucketId);
                    folder.setName(name);

                    // One PhotoItem per row is shared by its bucket folder and the all-photos
                    // folder, so selection counts changed through one show in the other.
                    PhotoItem photo = new PhotoItem(photoId, path);

                    if (!folders.contains(folder)) {
                        // New folder.
                        folder.setCoverPath(path);
                        // The cover was just set to this first row's path, which is the bucket's
                        // newest image given the query's sort order.
                        folder.addPhoto(photo);
                        folders.add(folder);
                    } else {
                        // Update existing folder.
                        PhotoFolder existingFolder = (PhotoFolder) folders.get(folders.indexOf(folder));
                        existingFolder.addPhoto(photo);
                    }

                    // Add photos to everything folder always.
                    dummyFolder.addPhoto(photo);

                }

                // With an empty cursor the all-photos folder keeps no cover but is still
                // delivered, so the callback then gets a one-element list.
                if (dummyFolder.getPhotoPaths().size() > 0) {
                    dummyFolder.setCoverPath((String) dummyFolder.getPhotoPaths().get(0));
                }
                // Prepending makes index 0 the all-photos folder; with rows A, B and C above, the
                // result is [All(A, B, C), 1(A, C), 2(B)].
                folders.add(0, dummyFolder);

                if (callback != null) {
                    // Return the photo folder list to the caller.
                    callback.onFoldersLoaded(folders);
                }
            } catch(IllegalArgumentException e){
                // getColumnIndexOrThrow throws this when a column is missing; the callback is then
                // skipped and the finally block still closes the cursor.
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the AsyncTask background thread; the cursor it returns is passed to
        // onPostExecute.
        return queryImages((String[]) params);
    }

    @Override
    protected void onPostExecute(Object cursor) {
        // Runs on the main thread, so the callback receives the folder list there.
        buildFolders((Cursor) cursor);
    }
}
