package com.velradex.photo.collage.grid.maker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.OutputStream;
import java.time.Duration;

import mediaprovider.BucketMediaProvider;

/**
 * The device as a user's would be, for the start and the tests: online (Robolectric's default), the
 * media permission granted, the host's media provider with its bucket columns, photos in the gallery.
 */
public final class Device {
    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the media provider and grants the media permissions. */
    public static void setUp() {
        ContentProvider host = Robolectric.buildContentProvider(FakeMediaProvider.class).create().get();
        BucketMediaProvider provider = new BucketMediaProvider(host);
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        provider.attachInfo(app(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Puts a photo of one colour into the gallery folder given, as a camera or a download would. */
    public static Uri addPhoto(String folder, String name, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + folder);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return uri;
    }

    /** Puts a few photos into two gallery folders. */
    public static void addPhotos() throws Exception {
        addPhoto("Camera", "red.jpg", Color.RED);
        addPhoto("Camera", "green.jpg", Color.GREEN);
        addPhoto("Camera", "blue.jpg", Color.BLUE);
        addPhoto("Download", "yellow.jpg", Color.YELLOW);
        addPhoto("Download", "cyan.jpg", Color.CYAN);
    }

    /** Lets the main looper's delayed work run (Robolectric's clock is fake). */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Starts an activity through its whole start-up, and lets its delayed work run. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the one given started last, as Android would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null
                : start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
