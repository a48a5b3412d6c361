package mediaprovider;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

/**
 * Stands in for the part of Android's media provider that the host's (Robolectric's) provider
 * lacks: after an insert it fills bucket_id and bucket_display_name from the folder of the row's
 * _data, as Android does, and, like Android, takes an image whose MIME type the table lacks (such
 * as "image/jpg"), typed by its name's extension as Android's scanner types it. Everything else
 * goes to the wrapped provider. A delete request (MediaStore.createDeleteRequest) is answered,
 * as on Android, with a PendingIntent for the confirmation; its intent carries the items, and the
 * one who confirms (the system on Android, a test here) deletes them and returns RESULT_OK.
 * Registered for the "media" authority by the start and the tests, around the host's provider,
 * after attachInfo with that authority.
 */
public class BucketMediaProvider extends ContentProvider {
    private final ContentProvider provider;

    public BucketMediaProvider(ContentProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return provider.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        return provider.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public String getType(Uri uri) {
        return provider.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values = new ContentValues(values);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String typeByName = name == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        if (typeByName != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, typeByName);
        }
        Uri inserted = provider.insert(uri, values);
        if (inserted != null) {
            Cursor cursor = provider.query(inserted, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    File folder = new File(cursor.getString(0)).getParentFile();
                    ContentValues bucket = new ContentValues();
                    bucket.put(MediaStore.MediaColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
                    bucket.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
                    provider.update(inserted, bucket, null, null);
                }
                cursor.close();
            }
        }
        return inserted;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) {
            return provider.call(method, arg, extras);
        }
        Intent confirm = new Intent(method);
        confirm.setClipData((ClipData) extras.getParcelable("clip_data"));
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return provider.delete(uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return provider.update(uri, values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return provider.openFile(uri, mode);
    }
}
