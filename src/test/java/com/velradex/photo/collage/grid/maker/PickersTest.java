/*
 * Robolectric tests that drive the app's photo pickers against a gallery whose assertions show
 * five photos, three under Camera and two under Download. Each test starts a chooser or picker,
 * works it through the press, tapPhoto and openFolder helpers, which idle the main looper after
 * every click. It then checks toasts, the activity started with its extras, or the picker's own
 * result. Chosen photos are read back from AppHelper's static path and bitmap slots, and
 * assertSlot checks each bitmap's centre colour against the colour its file name begins with.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.activity.ClassicCrossShapesActivity;
import com.velradex.photo.collage.grid.maker.activity.CollageFramesEditActivity;
import com.velradex.photo.collage.grid.maker.activity.PhotoCollageEditActivity;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoSingleSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.res.ViewIds;

/**
 * The photo pickers with photos in the gallery: the multi picker as the choosers open it,
 * the single picker as the editors open it, and the media permission banner.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Runs before each test; the counts asserted below (five in all, Camera 3, Download 2) are
     * those of the photos addPhotos puts in the gallery.
     */
    @Before
    public void setUp() throws Exception {
        // the pickers' loading tasks run at once, so that idling the main looper finishes them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Device.setUp();
        Device.addPhotos();
    }

    @Test
    public void classicCellPicksPhotosIntoTheSlotsAndOpensThePhotoEditor() throws Exception {
        ClassicCrossShapesActivity chooser = Device.start(ClassicCrossShapesActivity.class, new Intent());
        press(((ViewGroup) chooser.findViewById(ViewIds.classicGrid)).getChildAt(0)); // a two-frame layout
        // The chooser's first cell opens the multi picker, taken here as the next activity the
        // chooser started.
        Activity picker = Device.next(chooser);
        ListView folders = picker.findViewById(ViewIds.folderList);
        // Row 0 is the all-photos entry counting every photo; the folder rows come after it, so
        // three rows means two folders.
        assertEquals("All photos (5)", folderText(folders, 0));
        assertEquals(3, folders.getChildCount());
        // Opening a folder replaces the grid's contents with that folder's photos only: 3 for
        // Camera, then 2 for Download.
        openFolder(folders, "Camera (3)");
        assertEquals(3, grid(picker).getAdapter().getItemCount());
        openFolder(folders, "Download (2)");
        assertEquals(2, grid(picker).getAdapter().getItemCount());
        // Download is open last, so both taps choose Download photos, which the final assertion
        // checks through the paths.
        tapPhoto(picker, 0);
        tapPhoto(picker, 1);
        press(picker.findViewById(ViewIds.pickButton));

        // Plain starts are skipped, so this is the editor opened for a result.
        ShadowActivity.IntentForResult started = startedForResult(picker);
        assertEquals(PhotoCollageEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(99, started.requestCode);
        assertEquals("mask_frames", started.intent.getStringExtra("check_from"));
        assertEquals(AppHelper.CollageType.CLASSIC, started.intent.getSerializableExtra("key_frame_type"));
        assertEquals(AppHelper.FrameCount.TWO_FRAMES, started.intent.getSerializableExtra("no_of_frames"));
        assertTrue(started.intent.getBooleanExtra("home", false));
        // The picker leaves the chosen photos in AppHelper's numbered slots in tap order, each
        // path paired with its decoded bitmap.
        assertSlot(AppHelper.path1, AppHelper.bitmap1);
        assertSlot(AppHelper.path2, AppHelper.bitmap2);
        assertNotEquals(AppHelper.path1, AppHelper.path2);
        assertTrue(AppHelper.path1.contains("/Download/") && AppHelper.path2.contains("/Download/"));
    }

    @Test
    public void selectionKeepsToTheLayoutsCount() throws Exception {
        // The cap comes from no_of_frames: TWO_FRAMES allows exactly two photos.
        Activity picker = Device.start(PhotoMultiSelectionActivity.class, new Intent()
                .putExtra("check_from", "mask_frames").putExtra("home", true)
                .putExtra("key_frame_type", AppHelper.CollageType.CLASSIC)
                .putExtra("no_of_frames", AppHelper.FrameCount.TWO_FRAMES).putExtra("key_image_pos", 0));
        RecyclerView strip = picker.findViewById(ViewIds.selectedList);
        tapPhoto(picker, 0);
        tapPhoto(picker, 1);
        // No toast yet, since two taps stay within the cap; the third is refused with a toast and
        // leaves the strip at two.
        assertNull(ShadowToast.getTextOfLatestToast());
        tapPhoto(picker, 2);
        assertEquals("You can select 2 images only", ShadowToast.getTextOfLatestToast());
        assertEquals(2, strip.getAdapter().getItemCount());

        // removing from the strip, then confirming with fewer is refused
        strip.getChildAt(0).findViewById(ViewIds.deleteButton).performClick();
        Device.idle();
        assertEquals(1, strip.getAdapter().getItemCount());
        press(picker.findViewById(ViewIds.pickButton));
        assertEquals("please select 2 images", ShadowToast.getTextOfLatestToast());
        // With one photo against a required two, confirming starts nothing.
        assertNull(shadowOf(picker).getNextStartedActivity());

        // the refused tap and the removal leave the count right: one more makes the exact count
        tapPhoto(picker, 3);
        assertEquals(2, strip.getAdapter().getItemCount());
        press(picker.findViewById(ViewIds.pickButton));
        // Two is the exact count, so this confirm opens the editor.
        assertEquals(PhotoCollageEditActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void frameChooserPicksPhotosForTheFramesEditor() throws Exception {
        // On this path the cap comes from my_frame_type: the triple type allows three photos.
        Activity picker = Device.start(PhotoMultiSelectionActivity.class, new Intent()
                .putExtra("check_from", "sin_dou_tri_fou").putExtra("my_img_pos", 1)
                .putExtra("my_frame_type", "my_triple_frames"));
        // Four taps against a cap of three, so the last one is refused.
        for (int i = 0; i < 4; i++) {
            tapPhoto(picker, i);
        }
        assertEquals("You can select 3 images only", ShadowToast.getTextOfLatestToast());
        press(picker.findViewById(ViewIds.pickButton));

        ShadowActivity.IntentForResult started = startedForResult(picker);
        assertEquals(CollageFramesEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(99, started.requestCode);
        // The frame type and image position reach the editor under other keys: my_frame_type
        // becomes selected_frame_type and my_img_pos becomes sel_img_pos.
        assertEquals("my_triple_frames", started.intent.getStringExtra("selected_frame_type"));
        assertEquals(1, started.intent.getIntExtra("sel_img_pos", -1));
        // The three accepted taps fill slots one to three in order.
        assertSlot(AppHelper.path1, AppHelper.bitmap1);
        assertSlot(AppHelper.path2, AppHelper.bitmap2);
        assertSlot(AppHelper.path3, AppHelper.bitmap3);
    }

    @Test
    public void singlePickerReturnsTheTappedPhotoInItsSlot() throws Exception {
        // as the frames editor opens it for its third cell
        Activity picker = Device.start(PhotoSingleSelectionActivity.class, new Intent()
                .putExtra("from", 2).putExtra("FramesCount", AppHelper.FrameCount.THREE_FRAMES));
        openFolder(picker.findViewById(ViewIds.folderList), "Camera (3)");
        // One tap is enough: the picker finishes with RESULT_OK without a confirm button.
        tapPhoto(picker, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // from 2 selects the frame2 slot; the path is also the failure message, so a wrong folder
        // shows itself.
        assertTrue(AppHelper.frame2Path, AppHelper.frame2Path.contains("/Camera/"));
        assertSlot(AppHelper.frame2Path, AppHelper.frame2Bitmap);
    }

    @Test
    public void bannerAsksForThePermissionAndAGrantLoadsThePhotos() throws Exception {
        // Denying both media permissions is what makes the banner show.
        shadowOf(Device.app()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity picker = Device.start(PhotoMultiSelectionActivity.class, new Intent()
                .putExtra("check_from", "sin_dou_tri_fou").putExtra("my_frame_type", "my_double_frames"));
        View banner = picker.findViewById(ViewIds.permissionBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The select card asks for the permission; the test pins request code 33 and checks that
        // READ_MEDIA_IMAGES is among those asked for.
        press(picker.findViewById(ViewIds.selectCard));
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(33, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_MEDIA_IMAGES));

        // a photo taken meanwhile shows once the grant reloads the gallery; a one-entry answer is enough
        Device.addPhoto("Camera", "new.jpg", Color.MAGENTA);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The grant is made on the shadow first, so the picker's check passes, then the answer is
        // delivered by hand.
        picker.onRequestPermissionsResult(33, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Device.idle();
        assertEquals(View.GONE, banner.getVisibility());
        // Six is the five seeded photos plus new.jpg, so the grant made the picker read the
        // gallery again.
        assertEquals(6, grid(picker).getAdapter().getItemCount());
    }

    @Test
    public void bannerSettingsOpensTheAppsSettingsAndAGrantThereLoadsThePhotos() throws Exception {
        shadowOf(Device.app()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        Activity picker = Device.start(PhotoSingleSelectionActivity.class, new Intent()
                .putExtra("from", 0).putExtra("FramesCount", AppHelper.FrameCount.TWO_FRAMES));
        View banner = picker.findViewById(ViewIds.permissionBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The settings card opens this app's details screen for a result, addressed by a package
        // URI.
        press(picker.findViewById(ViewIds.settingsCard));
        ShadowActivity.IntentForResult settings = startedForResult(picker);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + picker.getPackageName(), settings.intent.getDataString());

        Device.addPhoto("Camera", "new.jpg", Color.MAGENTA);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Settings returns RESULT_CANCELED, yet the picker reloads, so its reaction rests on the
        // permission now held, not on the result code.
        shadowOf(picker).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Device.idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(6, grid(picker).getAdapter().getItemCount());
    }

    /** Presses a view and lets the app's work run; an interstitial shown on the way is closed. */
    private static void press(View view) {
        view.performClick();
        Device.idle();
        // Taken only while still showing; idling again lets work queued by the dismissal run
        // before the caller checks.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            Device.idle();
        }
    }

    /** The activity started for a result last (plain starts are listed there too, with -1). */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        // Each call takes the next recorded start; entries with request code -1 are plain starts
        // and are passed over. When none remain the result is null, and the entries it reads are
        // used up for later queries.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && started.requestCode == -1);
        return started;
    }

    private static RecyclerView grid(Activity picker) {
        // The photo grid the picker shows for the open folder.
        return picker.findViewById(ViewIds.recyclerView);
    }

    private static void tapPhoto(Activity picker, int index) {
        // Clicks the thumbnail inside the cell, not the cell itself; the index counts the grid's
        // laid-out children, in the open folder's order.
        grid(picker).getChildAt(index).findViewById(ViewIds.thumbnail).performClick();
        Device.idle();
    }

    private static String folderText(ListView folders, int row) {
        // Reads the title of a laid-out row of the folder list.
        return ((TextView) folders.getChildAt(row).findViewById(ViewIds.titleText)).getText().toString();
    }

    /** Taps the folder row of that text (the gallery folders follow their newest photo). */
    private static void openFolder(ListView folders, String text) {
        // Starts at row 1 so the all-photos row is never matched; the row serves as both position
        // and id of the click.
        for (int row = 1; row < folders.getChildCount(); row++) {
            if (folderText(folders, row).equals(text)) {
                folders.performItemClick(folders.getChildAt(row), row, row);
                Device.idle();
                return;
            }
        }
        // A folder text that matches no row fails the test here.
        throw new AssertionError("no folder " + text);
    }

    /** The slot holds the photo decoded from its path: the colour named in the file name. */
    private static void assertSlot(String path, Bitmap bitmap) {
        // The file name is the text after the last '/', so a path ending in "/Camera/blue.jpg"
        // gives "blue.jpg" and an expected Color.BLUE.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // A name starting with none of the four colours is expected to be cyan.
        int expected = name.startsWith("red") ? Color.RED : name.startsWith("green") ? Color.GREEN
                : name.startsWith("blue") ? Color.BLUE : name.startsWith("yellow") ? Color.YELLOW : Color.CYAN;
        // The pixel is taken at the bitmap's centre, (50, 50) in a 100 by 100 bitmap.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel may be off by less than 40: against red (255, 0, 0) a pixel of (230, 20,
        // 10) passes, and one of (200, 0, 0) fails. The message gives the name and the pixel in
        // hex.
        assertTrue(name + " " + Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(expected)) < 40
                && Math.abs(Color.green(pixel) - Color.green(expected)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 40);
    }
}
