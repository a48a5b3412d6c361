/*
 * Saves bitmaps as JPEG images in the shared pictures collection and builds the requests needed to
 * delete media. On API 29 and above, saveBitmap inserts a pending MediaStore row under a relative
 * path, writes through the content resolver, and then clears the pending flag. Below that, it
 * writes a file into the public pictures directory and records the file's path in the DATA column.
 * Both ways then start a MediaScanClient. Deletion uses a batch delete request on API 30 and
 * above, or a direct delete that returns the user-consent IntentSender when the system throws a
 * RecoverableSecurityException.
 */
package app.res;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.os.BuildCompat;

import com.velradex.photo.collage.grid.maker.media.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class MediaUtils {

    /**
     * timeStamp is in milliseconds and names the file. For example, 5000 gives 5000.jpg with
     * DATE_ADDED 5 and DATE_TAKEN 5000. Returns the new row's content Uri, or null on any failure.
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap,long timeStamp) {
        Uri uri = null;

        try {

            ContentResolver contentResolver = context.getContentResolver();
            if (Build.VERSION.SDK_INT >= 29) {  // For Q and above Android 10
            // DATE_ADDED and DATE_MODIFIED count seconds, DATE_TAKEN milliseconds.
            long dateAdded = timeStamp / 1000;
            long dateTaken = timeStamp;
            String mimeType = "image/jpg";
            // Environment.DIRECTORY_PICTURES is a folder name, not an absolute path, so this File
            // is relative; with the trailing separator it becomes the row's RELATIVE_PATH.
            File DIRECTORY_PICTURES = new File(Environment.DIRECTORY_PICTURES, "Collage Maker Photo Frames");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp + ".jpg");
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateAdded);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateAdded);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, DIRECTORY_PICTURES + File.separator);
            // While IS_PENDING is 1, the row stays hidden from other apps until the bytes are
            // written.
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            // Any exception from here that the inner catches do not handle reaches the outer
            // catch, and the method returns null.
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.flush();
                outputStream.close();
                // Clearing the values makes the update change only IS_PENDING, which publishes the
                // image.
                values.clear();
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                contentResolver.update(uri, values, null, null);

                    // Here the scanner gets the content Uri as a string, not a file path.
                    new MediaScanClient(context, uri.toString());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the row when writing fails with any other IOException.
                contentResolver.delete(uri, null, null);
                return null;
            }
            } else {  // Below Android 10

                File fileDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Collage Maker Photo Frames");

                // The mkdirs result is ignored; if the folder cannot be made, FileOutputStream
                // throws FileNotFoundException and the method returns null.
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                File file = new File(fileDirectory, timeStamp + ".jpg");
                long dateAdded = timeStamp / 1000;
                String mimeType = "image/jpg";
                ContentValues values = new ContentValues();
                // On these versions the DATA column ties the row to the absolute file path.
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp + ".jpg");
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateAdded);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, dateAdded);
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    // Re-applies the same values after the JPEG has been compressed into the
                    // stream.
                    contentResolver.update(uri, values, null, null);
                    outputStream.flush();
                    outputStream.close();
                    new MediaScanClient(context, file.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

            }
        } catch (Exception e) {
            // Catches anything the branches above do not, so the method reports failure only as
            // null and never throws.
            e.printStackTrace();
            return null;
        }

        return uri;
    }

    /**
     * On API 30 and above, builds one system confirmation request covering every listed media
     * item, parsing each path as a Uri. Returns null on lower versions or if anything throws.
     */
    public static IntentSender createDeleteRequest(Context context, List<Media> list) {
        IntentSender intentSender = null;
        try {
            List<Uri> uriList = new ArrayList<>();
            for (Media media : list) {
                uriList.add(Uri.parse(media.getPath()));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(context.getContentResolver(), uriList);
                intentSender = pendingIntent.getIntentSender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intentSender;
    }

    /**
     * Deletes the row whose _ID equals the media's id and returns null on success. If the
     * system raises a recoverable SecurityException, it returns the IntentSender the caller must
     * launch to get user approval.
     */
    public static IntentSender deleteMedia(Context context, Media media) {
        IntentSender intentSender = null;
        try {
            // Deletes by the media's path Uri, further narrowed to the row whose _ID matches
            // getId.
            context.getContentResolver().delete(Uri.parse(media.getPath()), MediaStore.MediaColumns._ID + "=?",
                    new String[]{String.valueOf(media.getId())});

        } catch (SecurityException securityException) {
            // Only API levels above 28 get past this check, and only a
            // RecoverableSecurityException yields an IntentSender; a plain SecurityException
            // leaves the result null.
            if (MediaUtils.isSdkAbove(Build.VERSION_CODES.P)) {
                RecoverableSecurityException recoverableSecurityException = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && securityException instanceof RecoverableSecurityException) {
                    recoverableSecurityException =
                            (RecoverableSecurityException) securityException;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        recoverableSecurityException != null) {
                    intentSender = recoverableSecurityException.getUserAction().getActionIntent().getIntentSender();
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

        return intentSender;
    }

    // API 30 is checked through BuildCompat, other levels by a strict comparison
    public static boolean isSdkAbove(final Integer version) {
        // Example: isSdkAbove(28) is false on API 28 and true on 29, while isSdkAbove(30) asks
        // BuildCompat.isAtLeastR, which is true on 30 itself. A null version throws when it is
        // unboxed.
        return Build.VERSION_CODES.R == version ?
                BuildCompat.isAtLeastR()
                : Build.VERSION.SDK_INT > version;
    }

}
