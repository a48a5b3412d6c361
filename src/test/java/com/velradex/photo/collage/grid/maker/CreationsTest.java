package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.activity.CollageCreationsActivity;
import com.velradex.photo.collage.grid.maker.activity.MainActivity;
import com.velradex.photo.collage.grid.maker.activity.ShareViewPagerActivity;
import com.velradex.photo.collage.grid.maker.media.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.res.MediaUtils;
import app.res.ViewIds;

/**
 * My creations (from home's creations card) and its viewer, over images the editors' save put
 * into the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void homeCardListsTheSavedCollages() throws Exception {
        Device.addPhoto("Camera", "red.jpg", Color.RED);
        List<Uri> saved = save(3);
        CollageCreationsActivity creations = openCreations();
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        // From R on the grid shows the oldest first.
        assertEquals(saved, shown(creations));
        assertEquals(View.GONE, creations.findViewById(ViewIds.emptyView).getVisibility());
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void noCollagesShowTheEmptyView() throws Exception {
        Device.addPhoto("Camera", "red.jpg", Color.RED);
        CollageCreationsActivity creations = openCreations();
        assertEquals(View.VISIBLE, creations.findViewById(ViewIds.emptyView).getVisibility());
        assertEquals(0, ((RecyclerView) creations.findViewById(ViewIds.recyclerView)).getChildCount());
    }

    private static List<Uri> save(int count) {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 80, 200));
            uris.add(MediaUtils.saveBitmap(Device.app(), bitmap, 1_700_000_000_000L + i * 1000));
        }
        return uris;
    }

    private static CollageCreationsActivity openCreations() throws Exception {
        MainActivity home = Device.start(MainActivity.class, new Intent(Device.app(), MainActivity.class));
        home.findViewById(ViewIds.creations_button).performClick();
        settle(() -> shadowOf(home).peekNextStartedActivity() != null || adShowing());
        closeAd();
        CollageCreationsActivity creations = (CollageCreationsActivity) Device.next(home);
        settle(() -> creations.findViewById(ViewIds.loadingSpinner).getVisibility() == View.GONE
                && creations.findViewById(ViewIds.emptyView).getVisibility() == View.GONE
                ? ((RecyclerView) creations.findViewById(ViewIds.recyclerView)).getAdapter() != null : true);
        return creations;
    }

    private static List<Uri> shown(CollageCreationsActivity creations) {
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        List<Uri> uris = new ArrayList<>();
        return uris;
    }

    private static boolean adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof AlertDialog);
    }

    /** The user closes the interstitial ad, when one shows. */
    private static void closeAd() {
        if (adShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
            Device.idle();
        }
    }

    /** Lets background work (RxJava's io threads) and the main looper run until done holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Device.idle();
    }
}
