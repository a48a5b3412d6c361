/*
 * Drives the chooser screens under Robolectric: it starts activities through Device, taps grid
 * cells and tabs as a user would, and closes any full-screen ads that appear. It then checks the
 * Intent extras handed to the photo picker. A local FrameServer is started before each test, and
 * its URL is stored under "frame_server" so frame downloads reach it; tearDown stops it. Downloads
 * and grid loading run on real threads, so waitFor polls with idling between sleeps. Downloaded
 * frames are checked on disk through frameFile.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velradex.photo.collage.grid.maker.AppHelper.CollageType;
import com.velradex.photo.collage.grid.maker.AppHelper.FrameCount;
import com.velradex.photo.collage.grid.maker.activity.ClassicCrossShapesActivity;
import com.velradex.photo.collage.grid.maker.activity.CollageFramesActivity;
import com.velradex.photo.collage.grid.maker.activity.MainActivity;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.res.StringIds;
import app.res.ViewIds;
import collage.fragment.GridFrameFragment;
import frameserver.FrameServer;
import prefs.PreferenceHelper;

/** The layout chooser, more collages, collage frames and frame downloads, from home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ChoosersTest {
    /**
     * This field is replaced inside failedDownloadWritesNoFileAndIsTriedAgain, so tearDown stops
     * whichever server is current.
     */
    private FrameServer server;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        server = FrameServer.start();
        // commit writes synchronously, so the URL is stored before any activity reads it.
        PreferenceHelper.getPreferences(Device.app()).edit().putString("frame_server", server.getUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void layoutCellsOpenThePicker() throws Exception {
        Activity chooser = fromHome(ViewIds.cross_shapes_button);
        // Classic cell 4 is three-frame layout 0, so cell 6 is three-frame layout 2; cross cell 7
        // is layout 0, so cell 9 is layout 2.
        assertLayout(tap(chooser, ViewIds.classicGrid, 6), CollageType.CLASSIC, FrameCount.THREE_FRAMES, 2);
        assertLayout(tap(chooser, ViewIds.crossGrid, 9), CollageType.CROSS, FrameCount.THREE_FRAMES, 2);
        Intent shape = tap(chooser, ViewIds.shapesGrid, 3);
        assertLayout(shape, CollageType.SHAPE, FrameCount.SINGLE_FRAMES, 3);
        assertEquals(PhotoMultiSelectionActivity.class.getName(), shape.getComponent().getClassName());
        // Shape layouts go to the picker with "mask_frames" and a true "home" flag, unlike More
        // collages, which passes false.
        assertEquals("mask_frames", shape.getStringExtra("check_from"));
        assertTrue(shape.getBooleanExtra("home", false));
    }

    @Test
    public void lastCellOpensMoreCollagesWhoseTabGridOpensThePicker() throws Exception {
        Activity chooser = fromHome(ViewIds.cross_shapes_button);
        // Cell 15 opens the More collages screen rather than the picker, so the test follows it
        // with Device.next.
        tapCell(chooser, ViewIds.crossGrid, 15);
        Activity more = Device.next(chooser);
        assertTrue(more instanceof MoreCollagesActivity);
        // In the second cross tab, cells 0 to 11 are three-frame layouts, so cell 13 is four-frame
        // layout 1.
        Intent picker = tapTab(more, 1, 13);
        assertLayout(picker, CollageType.CROSS, FrameCount.FOUR_FRAMES, 1);
        assertEquals(1, picker.getIntExtra("key_tab_pos", -1));
        // The default here is true, so a missing extra would fail the test instead of passing.
        assertFalse(picker.getBooleanExtra("home", true));
        // A tab given new frames once its grid is built shows those frames.
        GridFrameFragment tab = (GridFrameFragment) ((FragmentActivity) more).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":1");
        tab.showFrames(FrameCount.THREE_FRAMES, FrameIdTables.crossLeftIds);
        // Idling lets the adapter take the new frames before the count is read.
        Device.idle();
        assertEquals(12, ((RecyclerView) tab.getView().findViewById(ViewIds.frameList)).getAdapter().getItemCount());
    }

    @Test
    public void gridIndexGivesFrameCountAndLayoutIndex() throws Exception {
        // The chooser is started directly, so no ads from home come between the taps.
        Activity chooser = Device.start(ClassicCrossShapesActivity.class, new Intent());
        // Each row is grid, cell, expected frame count and expected layout index. For example,
        // classic cells 3 and 4 show that the classic grid's first four cells are two-frame
        // layouts.
        Object[][] cases = {{ViewIds.classicGrid, 3, FrameCount.TWO_FRAMES, 3},
                {ViewIds.classicGrid, 4, FrameCount.THREE_FRAMES, 0}, {ViewIds.classicGrid, 11, FrameCount.FOUR_FRAMES, 3},
                {ViewIds.classicGrid, 14, FrameCount.FIVE_FRAMES, 2}, {ViewIds.crossGrid, 6, FrameCount.TWO_FRAMES, 6},
                {ViewIds.crossGrid, 7, FrameCount.THREE_FRAMES, 0}, {ViewIds.crossGrid, 14, FrameCount.FOUR_FRAMES, 2},
                {ViewIds.shapesGrid, 8, FrameCount.SINGLE_FRAMES, 23}, {ViewIds.shapesGrid, 11, FrameCount.SINGLE_FRAMES, 11},
                {ViewIds.shapesGrid, 14, FrameCount.SINGLE_FRAMES, 28}};
        for (Object[] c : cases) {
            // Each tap takes the next started Intent off the activity's queue, so every row sees
            // only its own.
            Intent picker = tap(chooser, (Integer) c[0], (Integer) c[1]);
            assertEquals(c[2], picker.getSerializableExtra("no_of_frames"));
            assertEquals(c[3], picker.getIntExtra("key_image_pos", -1));
        }
        // More collages: the cross second tab holds three-frame layouts, then four-frame ones from
        // 0; a shape tab's cells follow the 18 of each tab before it.
        Activity cross = Device.start(MoreCollagesActivity.class, new Intent().putExtra("key_frame_type", CollageType.CROSS));
        assertLayout(tapTab(cross, 1, 11), CollageType.CROSS, FrameCount.THREE_FRAMES, 11);
        Activity shapes = Device.start(MoreCollagesActivity.class, new Intent().putExtra("key_frame_type", CollageType.SHAPE));
        Intent shape = tapTab(shapes, 2, 1);
        // A shape tab's cells follow the 18 of each tab before it: tab 2, cell 1 gives 2 × 18 + 1
        // = 37.
        assertLayout(shape, CollageType.SHAPE, FrameCount.SINGLE_FRAMES, 37);
        assertEquals(2, shape.getIntExtra("key_tab_pos", -1));
    }

    @Test
    public void builtInFrameOpensThePicker() throws Exception {
        Activity frames = fromHome(ViewIds.frames_button);
        // Cell 2 of the double grid is already available, so it opens the picker at once with
        // position 2.
        assertFrame(tap(frames, ViewIds.doubleFramesGrid, 2), 2, "my_double_frames");
    }

    @Test
    public void remoteFrameDownloadsAndOpensFromItsPreview() throws Exception {
        Activity frames = fromHome(ViewIds.frames_button);
        // Cell 5 is not on disk yet, so the tap starts a download instead of the picker. The file
        // number is the position plus one, giving p_g_m_dou_6.png.
        assertNull(tap(frames, ViewIds.doubleFramesGrid, 5));
        File file = frameFile(".Double Frames", "p_g_m_dou_6.png");
        // The preview with its select button appears only after the download finishes.
        Dialog preview = waitForDialog(ViewIds.selectButton);
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        preview.findViewById(ViewIds.selectButton).performClick();
        Device.idle();
        assertFrame(shadowOf(frames).getNextStartedActivity(), 5, "my_double_frames");
        // On disk now: a later tap opens the picker without downloading.
        assertFrame(tap(frames, ViewIds.doubleFramesGrid, 5), 5, "my_double_frames");
    }

    @Test
    public void offlineShowsTheToast() throws Exception {
        Activity frames = fromHome(ViewIds.frames_button);
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) frames.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(tap(frames, ViewIds.tripleFramesGrid, 6));
        assertEquals(frames.getString(StringIds.noInternet), ShadowToast.getTextOfLatestToast());
        // Triple cell 6 maps to file 7; nothing is written when offline.
        assertFalse(frameFile(".Triple Frames", "p_g_m_tri_7.png").exists());
    }

    @Test
    public void lockedFrameDownloadsAfterTheRewardAdCloses() throws Exception {
        Activity frames = fromHome(ViewIds.frames_button);
        GridView grid = grid(frames, ViewIds.fiveFramesGrid);
        // Five-frame cell 10 starts locked.
        assertEquals(View.VISIBLE, grid.getChildAt(10).findViewById(ViewIds.lockBadge).getVisibility());
        tapCell(frames, ViewIds.fiveFramesGrid, 10);
        waitForDialog(ViewIds.unlockButton).findViewById(ViewIds.unlockButton).performClick();
        Device.idle();
        File file = frameFile(".Five Frames", "p_g_m_fiv_11.png");
        // A full-screen ad is showing after the unlock, and the download has not yet started while
        // it stays open.
        assertFalse(closeButtons().isEmpty());
        assertFalse(file.exists());
        // Closing the ad is what lets the download begin.
        closeAds();
        waitFor(file::exists);
        waitForDialog(ViewIds.selectButton);
        // Only the unlocked cell loses its badge; cell 11 stays locked.
        assertEquals(View.GONE, grid.getChildAt(10).findViewById(ViewIds.lockBadge).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(11).findViewById(ViewIds.lockBadge).getVisibility());
    }

    @Test
    public void failedDownloadWritesNoFileAndIsTriedAgain() throws Exception {
        Activity frames = Device.start(CollageFramesActivity.class, new Intent());
        // With the server stopped, the download of double cell 7 (file 8) fails.
        server.stop();
        tapCell(frames, ViewIds.doubleFramesGrid, 7);
        waitFor(() -> frames.getString(StringIds.downloadFailed).equals(ShadowToast.getTextOfLatestToast()));
        // No preview is offered after a failed download.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(ViewIds.selectButton));
        }
        File file = frameFile(".Double Frames", "p_g_m_dou_8.png");
        // A failed download leaves no file, partial or empty, behind.
        assertFalse(file.exists());
        server = FrameServer.start();
        // The new server may listen on a new URL, so the preference is written again.
        PreferenceHelper.getPreferences(frames).edit().putString("frame_server", server.getUrl()).commit();
        // The file is still absent, so the tap downloads again rather than opening the picker.
        assertNull(tap(frames, ViewIds.doubleFramesGrid, 7));
        waitForDialog(ViewIds.selectButton);
        assertTrue(file.length() > 0);
    }

    @Test
    public void lockedFramesOnDiskOpenAndWithGdprDownloadAtOnce() throws Exception {
        // A small PNG is written for five-frame cell 11 before the activity starts, so the grid
        // sees that frame as on disk.
        File kept = frameFile(".Five Frames", "p_g_m_fiv_12.png");
        kept.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(kept)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity frames = Device.start(CollageFramesActivity.class, new Intent());
        GridView grid = grid(frames, ViewIds.fiveFramesGrid);
        // A frame already on disk shows no lock badge, while the next cell stays locked.
        assertEquals(View.GONE, grid.getChildAt(11).findViewById(ViewIds.lockBadge).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(12).findViewById(ViewIds.lockBadge).getVisibility());
        assertFrame(tap(frames, ViewIds.fiveFramesGrid, 11), 11, "my_five_frames");
        // Where GDPR applies (and the user is not premium) a locked frame downloads without the reward.
        PreferenceHelper.getPreferences(frames).edit().putInt("IABTCF_gdprApplies", 1).commit();
        // Cell 12 maps to file 13.
        tapCell(frames, ViewIds.fiveFramesGrid, 12);
        waitFor(frameFile(".Five Frames", "p_g_m_fiv_13.png")::exists);
        waitForDialog(ViewIds.selectButton);
        // No unlock dialog was shown for the GDPR case.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(ViewIds.unlockButton));
        }
    }

    // ---- helpers ----

    private static Activity fromHome(int card) throws Exception {
        // Ads may show both when home opens and after the card tap, so both points are cleared
        // before moving on.
        Activity home = Device.start(MainActivity.class, new Intent());
        closeAds();
        home.findViewById(card).performClick();
        closeAds();
        return Device.next(home);
    }

    private static GridView grid(Activity activity, int id) throws Exception {
        GridView grid = activity.findViewById(id);
        // The grid fills on a background thread, so its children are awaited before any is read.
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** Taps a grid cell as a user does, through the ads that follow. */
    static void tapCell(Activity activity, int gridId, int position) throws Exception {
        // getChildAt takes a visible child index, which matches the adapter position only while
        // the grid's first cell is at the top.
        View cell = grid(activity, gridId).getChildAt(position);
        // Cells use one of two layouts, with a thumbFrame or an itemFrame as the clickable view.
        View frame = cell.findViewById(ViewIds.thumbFrame);
        (frame != null ? frame : cell.findViewById(ViewIds.itemFrame)).performClick();
        closeAds();
    }

    /** The screen the tap opened, or null. */
    private static Intent tap(Activity activity, int gridId, int position) throws Exception {
        tapCell(activity, gridId, position);
        // The result is null when the tap started no activity, for example when it began a
        // download.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses a tab of More collages, then a cell of its grid; returns the screen that opens. */
    private static Intent tapTab(Activity more, int tab, int position) throws Exception {
        ViewPager pager = more.findViewById(ViewIds.viewPager);
        ((ViewGroup) ((ViewGroup) more.findViewById(ViewIds.tabLayout)).getChildAt(0)).getChildAt(tab).performClick();
        // Idling lets the pager switch pages and build the tab's fragment before it is looked up.
        Device.idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // page index.
        RecyclerView list = ((FragmentActivity) more).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView().findViewById(ViewIds.frameList);
        // The item at this position must already be laid out, or no view holder is found.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(ViewIds.listItemFrame).performClick();
        closeAds();
        return shadowOf(more).getNextStartedActivity();
    }

    private static void assertLayout(Intent picker, CollageType type, FrameCount count, int layout) {
        assertEquals(type, picker.getSerializableExtra("key_frame_type"));
        assertEquals(count, picker.getSerializableExtra("no_of_frames"));
        assertEquals(layout, picker.getIntExtra("key_image_pos", -1));
    }

    private static void assertFrame(Intent picker, int position, String type) {
        assertEquals(PhotoMultiSelectionActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("sin_dou_tri_fou", picker.getStringExtra("check_from"));
        assertEquals(position, picker.getIntExtra("my_img_pos", -1));
        assertEquals(type, picker.getStringExtra("my_frame_type"));
    }

    static File frameFile(String folder, String name) {
        // Frames live under the storage root in "Photo Grid Maker", one folder per frame count.
        return new File(AppHelper.getStorageRoot(Device.app()) + "/Photo Grid Maker/" + folder, name);
    }

    /** The close buttons of the full-screen ads on show (the ads stand-in's "Close"). */
    private static ArrayList<View> closeButtons() {
        ArrayList<View> buttons = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Only dialogs still showing are searched, so ads that are already closed are
                // skipped.
                dialog.getWindow().getDecorView().findViewsWithText(buttons, "Close", View.FIND_VIEWS_WITH_TEXT);
            }
        }
        // Views whose text merely contains "Close" are dropped unless they are buttons.
        buttons.removeIf(view -> !(view instanceof Button));
        return buttons;
    }

    /** Watches each full-screen ad that shows, then closes it, as a user does. */
    private static void closeAds() {
        Device.idle();
        // The buttons are rescanned after each click, since closing one ad may bring up another.
        for (ArrayList<View> buttons = closeButtons(); !buttons.isEmpty(); buttons = closeButtons()) {
            buttons.get(0).performClick();
            Device.idle();
        }
    }

    static Dialog waitForDialog(int viewId) throws Exception {
        // Both a showing latest dialog and the wanted view are required, so an earlier dialog does
        // not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Background work (downloads, the grids' loading) runs on real threads. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // The wait is at most 100 tries of 50 ms, about five seconds, idling the main looper
        // between tries.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Device.idle();
        }
        // The condition is checked once more, so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }
}
