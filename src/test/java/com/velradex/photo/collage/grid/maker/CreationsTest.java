/*
 * Drives the creations screen end to end under Robolectric. Helpers save bitmaps into the media
 * store through MediaUtils, open home and tap its creations button, and read the stored collages
 * back with stored(). Tests then act on the grid's cards and check both the grid and the media
 * store. Viewer tests catch the start-for-result intent, copy it through a Parcel into
 * ShareViewPagerActivity, and hand the viewer's result intent back to the creations activity with
 * receiveResult. settle and closeAd mix real sleeps with main-looper idling, because loading runs
 * on background threads and an interstitial dialog may come between a tap and the next screen.
 */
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.activity.CollageCreationsActivity;
import com.velradex.photo.collage.grid.maker.activity.MainActivity;
import com.velradex.photo.collage.grid.maker.activity.ShareViewPagerActivity;
import com.velradex.photo.collage.grid.maker.media.Media;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.res.MediaUtils;
import app.res.ViewIds;
import collage.fragment.ImagePreviewDialog;

/**
 * My creations (from home's creations card) and its viewer, over images the editors' save put
 * into the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    /**
     * Runs before every test, so each test starts with a fresh media provider and the permissions
     * granted; save() and stored() need that provider to reach MediaStore.
     */
    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void homeCardListsTheSavedCollages() throws Exception {
        // A camera photo outside the collage bucket checks that only saved collages are listed:
        // three cards, not four.
        Device.addPhoto("Camera", "red.jpg", Color.RED);
        save(3);
        CollageCreationsActivity creations = openCreations();
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        assertEquals(View.GONE, creations.findViewById(ViewIds.emptyView).getVisibility());
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void noCollagesShowTheEmptyView() throws Exception {
        // Only a non-collage photo exists, so the bucket query in the activity finds nothing and
        // the empty view shows instead of cards.
        Device.addPhoto("Camera", "red.jpg", Color.RED);
        CollageCreationsActivity creations = openCreations();
        assertEquals(View.VISIBLE, creations.findViewById(ViewIds.emptyView).getVisibility());
        assertEquals(0, ((RecyclerView) creations.findViewById(ViewIds.recyclerView)).getChildCount());
    }

    @Test
    public void deleteOneRemovesItFromMediaStoreAndGrid() throws Exception {
        List<Uri> saved = save(2);
        CollageCreationsActivity creations = openCreations();
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        // A long press starts selection with card 0; with one item selected, the deletion reaches
        // the media store at once, unlike the several-item case below.
        card(grid, 0).performLongClick();
        creations.findViewById(ViewIds.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogDeleteButton).performClick();
        Device.idle();
        // save() gives index 0 the earliest timestamp, so after deleting the first card only index
        // 1 remains.
        assertEquals(Arrays.asList(saved.get(1)), stored());
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, creations.findViewById(ViewIds.deleteButton).getVisibility());
    }

    @Test
    public void deleteSeveralGoesThroughTheDeleteRequest() throws Exception {
        List<Uri> saved = save(3);
        CollageCreationsActivity creations = openCreations();
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        card(grid, 0).performLongClick();
        // While selecting, a tap adds card 2 instead of opening the viewer, so two items are
        // selected.
        card(grid, 2).performClick();
        Device.idle();
        creations.findViewById(ViewIds.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogDeleteButton).performClick();
        Device.idle();
        // From R on the system asks the user (answered here as it would); nothing goes before.
        assertEquals(3, stored().size());
        assertEquals(3, grid.getChildCount());
        // The activity asked for an IntentSender; send() starts the confirm activity, whose
        // ClipData holds the two selected URIs. The test deletes them itself, as the system would
        // on approval, and then reports RESULT_OK under the same request code so the activity
        // reloads its list.
        ShadowActivity.IntentSenderRequest request = shadowOf(creations).getLastIntentSenderRequest();
        request.send();
        Intent confirm = shadowOf(Device.app()).getNextStartedActivity();
        ClipData items = confirm.getClipData();
        assertEquals(2, items.getItemCount());
        for (int i = 0; i < items.getItemCount(); i++) {
            Device.app().getContentResolver().delete(items.getItemAt(i).getUri(), null, null);
        }
        creations.onActivityResult(request.requestCode, Activity.RESULT_OK, null);
        Device.idle();
        // Items 0 and 2 went, leaving only the middle one.
        assertEquals(Arrays.asList(saved.get(1)), stored());
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void viewerOpensAtTheTappedItemPagesSharesDeletes() throws Exception {
        List<Uri> saved = save(3);
        CollageCreationsActivity creations = openCreations();
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        // Outside selection a tap may first show an interstitial, so settle waits for either the
        // viewer request or the ad.
        card(grid, 1).performClick();
        settle(() -> shadowOf(creations).peekNextStartedActivityForResult() != null || adShowing());
        closeAd();
        ShadowActivity.IntentForResult open = shadowOf(creations).getNextStartedActivityForResult();
        assertEquals(54, open.requestCode);
        // Across processes, as Android hands it on: the viewer gets its own copy of the list.
        ShareViewPagerActivity viewer = Device.start(ShareViewPagerActivity.class, parcelled(open.intent));
        LoopingViewPager pager = viewer.findViewById(ViewIds.viewPager);
        // Three pages match the three saves; sharing before any scroll returns saved.get(1), which
        // shows the viewer opens at the tapped card, not at the first.
        assertEquals(3, pager.getIndicatorCount());
        assertEquals(saved.get(1), sharedByViewer(viewer));
        // One step right moves to the next page; idle lets the page change finish before sharing
        // again.
        pager.arrowScroll(View.FOCUS_RIGHT);
        Device.idle();
        assertEquals(saved.get(2), sharedByViewer(viewer));

        // The full preview opens over the page, and back closes it alone.
        assertEquals(View.VISIBLE, viewer.findViewById(ViewIds.previewFrame).getVisibility());
        viewer.findViewById(ViewIds.previewFrame).performClick();
        Device.idle();
        // Index 0 assumes the preview dialog is the only fragment attached.
        assertTrue(viewer.getSupportFragmentManager().getFragments().get(0) instanceof ImagePreviewDialog);
        viewer.findViewById(ViewIds.backButton).performClick();
        Device.idle();
        // The back button closes only the dialog: the fragment list empties while the viewer keeps
        // running.
        assertTrue(viewer.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(viewer.isFinishing());

        // Deletes the current page, index 2, once the AlertDialog's positive button confirms.
        viewer.findViewById(ViewIds.deleteButton).performClick();
        Device.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(Arrays.asList(saved.get(0), saved.get(1)), stored());
        assertEquals(2, pager.getIndicatorCount());

        // Back finishes with RESULT_OK. The result intent is parcelled like the request, so the
        // creations activity reads the deleted list from a copy, and its grid drops to two cards.
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        shadowOf(creations).receiveResult(open.intent, Activity.RESULT_OK, parcelled(shadowOf(viewer).getResultIntent()));
        Device.idle();
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void deletingTheOnlyCollageInTheViewerEmptiesCreations() throws Exception {
        List<Uri> saved = save(1);
        CollageCreationsActivity creations = openCreations();
        card(creations.findViewById(ViewIds.recyclerView), 0).performClick();
        settle(() -> shadowOf(creations).peekNextStartedActivityForResult() != null || adShowing());
        closeAd();
        ShadowActivity.IntentForResult open = shadowOf(creations).getNextStartedActivityForResult();
        ShareViewPagerActivity viewer = Device.start(ShareViewPagerActivity.class, parcelled(open.intent));
        assertEquals(saved.get(0), sharedByViewer(viewer));
        viewer.findViewById(ViewIds.deleteButton).performClick();
        Device.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(stored().isEmpty());
        // Nothing is left to show: the viewer closes by itself and reports the deletion.
        assertTrue(viewer.isFinishing());
        Intent result = shadowOf(viewer).getResultIntent();
        // The result carries the one deleted item under deleted_list, which is what the creations
        // grid removes.
        assertEquals(1, result.getParcelableArrayListExtra("deleted_list").size());
        shadowOf(creations).receiveResult(open.intent, Activity.RESULT_OK, parcelled(result));
        Device.idle();
        assertEquals(0, ((RecyclerView) creations.findViewById(ViewIds.recyclerView)).getChildCount());
        assertEquals(View.VISIBLE, creations.findViewById(ViewIds.emptyView).getVisibility());
    }

    @Test
    public void longPressSelectsTapTogglesCancelClears() throws Exception {
        save(3);
        CollageCreationsActivity creations = openCreations();
        RecyclerView grid = creations.findViewById(ViewIds.recyclerView);
        TextView count = creations.findViewById(ViewIds.selectedCountText);
        card(grid, 0).performLongClick();
        card(grid, 1).performClick();
        Device.idle();
        // Card 0 from the long press and card 1 from the tap give a count of 2.
        assertEquals("2", count.getText().toString());
        // a selected item long-pressed again is still counted once
        card(grid, 0).performLongClick();
        Device.idle();
        assertEquals("2", count.getText().toString());
        // Tapping a selected card deselects it, leaving only card 0 checked.
        card(grid, 1).performClick();
        Device.idle();
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, checkMark(grid, 0));
        assertEquals(View.GONE, checkMark(grid, 1));
        // Cancel clears every check mark and brings back the title in place of the delete button.
        creations.findViewById(ViewIds.cancelButton).performClick();
        Device.idle();
        assertEquals(View.GONE, checkMark(grid, 0));
        assertEquals(View.GONE, creations.findViewById(ViewIds.deleteButton).getVisibility());
        assertEquals(View.VISIBLE, creations.findViewById(ViewIds.titleText).getVisibility());
        // Out of selection, a tap opens the viewer again.
        card(grid, 0).performClick();
        settle(() -> shadowOf(creations).peekNextStartedActivityForResult() != null || adShowing());
        closeAd();
        assertNotNull(shadowOf(creations).getNextStartedActivityForResult());
    }

    /**
     * findViewHolderForAdapterPosition returns null for items not laid out, so the position must
     * be on screen.
     */
    private static int checkMark(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.checkMark).getVisibility();
    }

    /** The user shares the viewer's page through the system chooser: the image it sends. */
    private static Uri sharedByViewer(ShareViewPagerActivity viewer) {
        // The share button starts an ACTION_CHOOSER wrapping an ACTION_SEND; the inner intent's
        // EXTRA_STREAM is the page's image URI.
        viewer.findViewById(ViewIds.shareButton).performClick();
        Device.idle();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Clicks go to the card view inside each item, not to the item's root view.
     */
    private static View card(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.cardView);
    }

    /**
     * Round-trips through a Parcel so the receiver gets its own unmarshalled copy, as it would
     * across processes. setDataPosition(0) rewinds before reading, and the extras class loader
     * lets the Media parcelables in the extras be read back.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(Media.class.getClassLoader());
        return copy;
    }

    /** The collages in the media store, oldest first. */
    private static List<Uri> stored() {
        List<Uri> uris = new ArrayList<>();
        try (Cursor cursor = Device.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                new String[]{"Collage Maker Photo Frames"}, MediaStore.Images.Media.DATE_TAKEN)) {
            while (cursor.moveToNext()) {
                uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)));
            }
        }
        return uris;
    }

    /**
     * Each bitmap gets its own red value (0, 40, 80 for three saves) and a timestamp one second
     * later than the one before, from a fixed base, so index 0 is the oldest and comes first in
     * stored().
     */
    private static List<Uri> save(int count) {
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 80, 200));
            uris.add(MediaUtils.saveBitmap(Device.app(), bitmap, 1_700_000_000_000L + i * 1000));
        }
        return uris;
    }

    /**
     * Goes through home as a user would. The button may show an ad first, so settle waits for
     * either the next activity or the dialog. Device.next starts whatever home started, and the
     * last settle waits until the loading spinner is gone, so the grid holds the media-store rows.
     */
    private static CollageCreationsActivity openCreations() throws Exception {
        MainActivity home = Device.start(MainActivity.class, new Intent(Device.app(), MainActivity.class));
        home.findViewById(ViewIds.creations_button).performClick();
        settle(() -> shadowOf(home).peekNextStartedActivity() != null || adShowing());
        closeAd();
        CollageCreationsActivity creations = (CollageCreationsActivity) Device.next(home);
        settle(() -> creations.findViewById(ViewIds.loadingSpinner).getVisibility() == View.GONE);
        return creations;
    }

    /**
     * AlertDialogs are excluded so that a confirmation dialog is not mistaken for the ad.
     */
    private static boolean adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof AlertDialog);
    }

    /** The user closes the interstitial ad, when one shows. */
    private static void closeAd() {
        // With no ad showing this does nothing, so it can follow every settle.
        if (adShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
            Device.idle();
        }
    }

    /** Lets background work (RxJava's io threads) and the main looper run until done holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 10 ms real sleep, about three seconds, are needed because the io
        // threads run outside Robolectric's looper. It returns even if done never holds, and the
        // caller's assertions then fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Device.idle();
    }
}
