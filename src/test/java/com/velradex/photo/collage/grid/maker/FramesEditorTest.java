/*
 * Tests the frames editor reached through the multi picker. open() starts
 * PhotoMultiSelectionActivity with a frame type's extras, taps the first photos, confirms, and
 * starts whatever the picker launched, returning once the editor's filter list has an adapter.
 * Tests then drive the editor with synthetic touches and clicks and check its bitmaps, view layout
 * and the media store. settle, waitFor and closeAd share one loop: short real sleeps for
 * background decoding and filters, Device.idle for the main looper, and closing any ad dialog that
 * would otherwise cover the editor. Native graphics and a fixed screen qualifier give real pixels
 * and a stable layout for the pixel checks.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velradex.photo.collage.grid.maker.activity.CollageFramesActivity;
import com.velradex.photo.collage.grid.maker.activity.CollageFramesEditActivity;
import com.velradex.photo.collage.grid.maker.activity.ShareActivity;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoSingleSelectionActivity;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.res.StringIds;
import app.res.ViewIds;
import effects.FilterEffects;
import filter.FilterAdapter;
import frameserver.FrameServer;
import prefs.PreferenceHelper;
import sticker.StickerView;

/**
 * The frames editor, reached as the app reaches it: the multi picker opened with the
 * extras CollageFramesActivity sends, photos picked and confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FramesEditorTest {
    /**
     * TYPES[n - 1] is the frame type for n photos, and PHOTO_VIEWS[i] is the view for slot i. Both
     * arrays are indexed together in the first test.
     */
    static final String[] TYPES = {"my_single_frames", "my_double_frames", "my_triple_frames", "my_four_frames", "my_five_frames"};
    static final int[] PHOTO_VIEWS = {ViewIds.frameView1, ViewIds.frameView2, ViewIds.frameView3, ViewIds.frameView4, ViewIds.frameView5};

    /**
     * Five gallery photos are added before each test; the single picker's test taps position 4,
     * the last of them.
     */
    @Before
    public void setUp() throws Exception {
        Device.setUp();
        Device.addPhotos();
    }

    /** Picks the first photos in the multi picker opened for the frame type and confirms them. */
    static CollageFramesEditActivity open(String type, int position, int photos) throws Exception {
        // These extras match what the frames chooser sends, so the picker takes the same path to
        // the editor as in the app.
        return open(new Intent(Device.app(), PhotoMultiSelectionActivity.class).putExtra("check_from", "sin_dou_tri_fou")
                .putExtra("my_img_pos", position).putExtra("my_frame_type", type), photos);
    }

    /** Picks the first photos in the multi picker that the intent opens and confirms them. */
    static CollageFramesEditActivity open(Intent intent, int photos) throws Exception {
        PhotoMultiSelectionActivity picker = Device.start(PhotoMultiSelectionActivity.class, intent);
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        for (int i = 0; i < photos; i++) {
            // Each thumbnail tap is followed by idle so the selection registers before the next
            // tap.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.thumbnail).performClick();
            Device.idle();
        }
        picker.findViewById(ViewIds.pickButton).performClick();
        // The picker starts the editor only after background work, so this waits for the start
        // first. The filter list's adapter is set later still, and the editor is returned only
        // once that has happened.
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        CollageFramesEditActivity editor = (CollageFramesEditActivity) Device.next(picker);
        RecyclerView filters = editor.findViewById(ViewIds.filterRecycler);
        waitFor(() -> filters.getAdapter() != null);
        return editor;
    }

    /** Lets the background work (decoding, filters) finish and reach the main thread. */
    static void settle() throws InterruptedException {
        // Five rounds of a 20 ms real sleep, each followed by Device.idle (20 × 250 ms, so 5 s of
        // fake clock) and an ad check: about 100 ms real and 25 s fake per call.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            Device.idle();
            closeAd();
        }
    }

    /** Lets background work run until the condition holds (or ten seconds pass). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // On timeout it returns silently; the assertion that follows is what fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Closes the interstitial (the stand-in's full-screen dialog) when one shows. */
    static void closeAd() {
        // Looks for a view with the text "Close" in the latest dialog; a showing dialog without
        // one, such as an alert or the text dialog, is left open.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ArrayList<View> close = new ArrayList<>();
            ad.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
            if (!close.isEmpty()) {
                close.get(0).performClick();
                Device.idle();
            }
        }
    }

    /**
     * Sends one event at x and at the view's vertical middle, with down time and event time both
     * now and no meta state.
     */
    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down and up at the centre. Two taps in a row make the double tap that replace() uses.
     */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f);
    }

    /**
     * Scrolls first so the holder is laid out; otherwise findViewHolderForAdapterPosition returns
     * null and the click throws.
     */
    static void clickItem(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(position);
        Device.idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Bitmap bitmap(ImageView view) {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * For a 120 × 160 bitmap this reads pixel (60, 80).
     */
    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Renders the view as currently laid out into a new bitmap of its size; a view with zero width
     * or height makes createBitmap throw.
     */
    static Bitmap picture(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void eachFrameTypeOpensWithThePhotosBehindTheFrame() throws Exception {
        // For n from 1 to 5 a new editor opens with n photos; slots n to 4 must stay empty.
        for (int n = 1; n <= 5; n++) {
            CollageFramesEditActivity editor = open(TYPES[n - 1], 0, n);
            ImageView frame = editor.findViewById(ViewIds.frameImage);
            assertNotNull(frame.getDrawable());
            // Only the centre pixel is compared, so the shown bitmap need not be the same object
            // or the same size as the slot's.
            Bitmap[] slots = {AppHelper.bitmap1, AppHelper.bitmap2, AppHelper.bitmap3, AppHelper.bitmap4, AppHelper.bitmap5};
            ViewGroup canvas = (ViewGroup) frame.getParent();
            ArrayList<Rect> cells = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                ImageView photo = editor.findViewById(PHOTO_VIEWS[i]);
                if (i < n) {
                    assertEquals(centre(slots[i]), centre(bitmap(photo)));
                    // each photo has its own place inside the frame, and the frame is drawn over it
                    View cell = (View) photo.getParent();
                    Rect place = new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
                    assertTrue(place.width() > 1 && place.height() > 1 && place.width() < canvas.getWidth());
                    // contains fails the check if two photos share a place; add always returns
                    // true and records the place for later slots.
                    assertTrue(!cells.contains(place) && cells.add(place));
                    // A higher child index is drawn later, so the frame lies over the cell.
                    assertTrue(canvas.indexOfChild(frame) > canvas.indexOfChild(cell));
                } else {
                    assertNull(photo.getDrawable());
                }
            }
        }
    }

    @Test
    public void aDownloadedFrameOpensAndAnotherFrameReplacesIt() throws Exception {
        // a remote frame, downloaded by the app from the frame server and chosen from its preview
        FrameServer server = FrameServer.start();
        // commit() writes the server URL synchronously, before the chooser starts and downloads
        // from it.
        PreferenceHelper.getPreferences(Device.app()).edit().putString("frame_server", server.getUrl()).commit();
        Activity chooser = Device.start(CollageFramesActivity.class, new Intent());
        ChoosersTest.tapCell(chooser, ViewIds.doubleFramesGrid, 5);
        ChoosersTest.waitForDialog(ViewIds.selectButton).findViewById(ViewIds.selectButton).performClick();
        server.stop();
        Device.idle();
        // Opens the picker with the intent the chooser started and picks two photos.
        CollageFramesEditActivity editor = open(shadowOf(chooser).getNextStartedActivity(), 2);
        Bitmap ring = BitmapFactory.decodeFile(ChoosersTest.frameFile(".Double Frames", "p_g_m_dou_6.png").getPath());
        ImageView frame = editor.findViewById(ViewIds.frameImage);
        assertTrue(bitmap(frame).sameAs(ring));
        // the picked photo shows through the frame's window
        View cell = editor.findViewById(ViewIds.frameContainer1);
        Bitmap shown = picture((View) frame.getParent());
        // The centre of cell 1 in the rendered parent shows the first photo's centre colour, so
        // the frame is see-through there.
        assertEquals(centre(AppHelper.bitmap1), shown.getPixel((cell.getLeft() + cell.getRight()) / 2, (cell.getTop() + cell.getBottom()) / 2));
        int left = cell.getLeft();
        // The frames list holds the local frames plus one more item; the test treats its last
        // position, doubleLocalFrames.length, as the downloaded frame.
        editor.findViewById(ViewIds.framesTabLayout).performClick();
        RecyclerView frames = editor.findViewById(ViewIds.framesList);
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(FrameIdTables.doubleLocalFrames.length + 1, frames.getAdapter().getItemCount());

        clickItem(editor, ViewIds.framesList, 1);
        settle();
        // Position 1 shows variantIdsV[1] and moves cell 1, so each frame lays out its own cells.
        assertTrue(bitmap(frame).sameAs(BitmapFactory.decodeResource(editor.getResources(), FrameIdTables.variantIdsV[1])));
        assertNotEquals(left, cell.getLeft());

        clickItem(editor, ViewIds.framesList, FrameIdTables.doubleLocalFrames.length);
        settle();
        // Going back to the downloaded frame restores both its bitmap and the cell's earlier left
        // edge.
        assertTrue(bitmap(frame).sameAs(ring));
        assertEquals(left, cell.getLeft());
    }

    @Test
    public void aTappedCellTakesAFilterAndABrightnessChange() throws Exception {
        CollageFramesEditActivity editor = open("my_double_frames", 0, 2);
        PhotoFrameImageView first = editor.findViewById(ViewIds.frameView1);
        PhotoFrameImageView second = editor.findViewById(ViewIds.frameView2);
        // effects need a chosen photo
        editor.findViewById(ViewIds.bottomTabLayout).performClick();
        // Before any cell is tapped, the tab shows a toast and leaves the bottom panel hidden.
        assertEquals(editor.getString(StringIds.stringX), ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, editor.findViewById(ViewIds.bottomPanel).getVisibility());

        // The tapped cell becomes the one the filters and brightness act on.
        tap(second);
        settle();
        editor.findViewById(ViewIds.bottomTabLayout).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.findViewById(ViewIds.bottomPanel).getVisibility());
        int before = centre(bitmap(second));
        clickItem(editor, ViewIds.filterRecycler, 3);
        // The filter runs in the background, so this waits until the centre pixel changes.
        waitFor(() -> centre(bitmap(second)) != before);
        // Only the tapped cell's filter type changes; the first keeps Normal.
        assertEquals(FilterEffects.FilterType.Filter3, second.getType());
        assertEquals(FilterEffects.FilterType.Normal, first.getType());
        assertNotEquals(before, centre(bitmap(second)));

        editor.findViewById(ViewIds.layFilter).performClick();
        Device.idle();
        float firstBright = first.getBright();
        View brightness = editor.findViewById(ViewIds.brightnessSeekBar);
        // A down and up at 75% of the bar's width set a brightness above 10 for the second cell,
        // while the first keeps its value.
        touch(brightness, MotionEvent.ACTION_DOWN, brightness.getWidth() * 0.75f);
        touch(brightness, MotionEvent.ACTION_UP, brightness.getWidth() * 0.75f);
        waitFor(() -> second.getColorFilter() != null);
        assertTrue(second.getBright() > 10);
        assertEquals(firstBright, first.getBright(), 0.001f);
        assertNotNull(second.getColorFilter());
        // the controls follow the tapped cell
        tap(first);
        // Tapping the first cell reloads the bar from that cell's brightness, shown as ten times
        // getBright(), and resets the filter selection to position 0.
        assertEquals(firstBright * 10, ((TwoLineSeekBar) brightness).getValue(), 0.01f);
        assertEquals(0, ((FilterAdapter) ((RecyclerView) editor.findViewById(ViewIds.filterRecycler)).getAdapter()).getSelectedPosition());
    }

    @Test
    public void aDoubleTapAndTheSinglePickerReplaceTheCellPhoto() throws Exception {
        CollageFramesEditActivity editor = open("my_double_frames", 0, 2);
        PhotoFrameImageView second = editor.findViewById(ViewIds.frameView2);
        int old = centre(bitmap(second));
        // cancelled in the dialog, then in the picker: the photo stays
        tap(second);
        tap(second);
        // Cancelling the confirm dialog starts no picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertNull(shadowOf(editor).peekNextStartedActivity());
        // Backing out of the picker returns a result that leaves the cell's photo unchanged.
        PhotoSingleSelectionActivity picker = replace(editor, second);
        picker.onBackPressed();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(old, centre(bitmap(second)));

        picker = replace(editor, second);
        Intent request = shadowOf(editor).getNextStartedActivity();
        // The request's from extra must be 1.
        assertEquals(1, request.getIntExtra("from", -1));
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        // Position 4 is the fifth gallery photo; picking it finishes the picker at once, and the
        // cell then shows the editor's replacement bitmap.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(ViewIds.thumbnail).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(centre(AppHelper.frame1Bitmap), centre(bitmap(second)));
        assertNotEquals(old, centre(bitmap(second)));
    }

    /** Double-taps the photo, confirms the change and returns the single picker it opens. */
    static PhotoSingleSelectionActivity replace(CollageFramesEditActivity editor, View photo) throws Exception {
        // The request is peeked rather than taken, so the caller can still fetch it with
        // getNextStartedActivity to deliver the result.
        Device.idle();
        tap(photo);
        tap(photo);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        Intent request = shadowOf(editor).peekNextStartedActivity();
        return Device.start(PhotoSingleSelectionActivity.class, request);
    }

    @Test
    public void aStickerAndATextStickerAreAdded() throws Exception {
        CollageFramesEditActivity editor = open("my_double_frames", 0, 2);
        ViewGroup canvas = editor.findViewById(ViewIds.bottomBar);
        View texts = null;
        // Keeps the last StickerView among the children, the layer that text stickers are drawn
        // on.
        for (int i = 0; i < canvas.getChildCount(); i++) {
            texts = canvas.getChildAt(i) instanceof StickerView ? canvas.getChildAt(i) : texts;
        }
        // Counts the layer's opaque pixels before any text is added.
        int inked = inked(picture(texts));
        // The cancel button opens the text entry dialog.
        editor.findViewById(ViewIds.cancelBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // no text: a message, and the dialog stays
        dialog.findViewById(ViewIds.textDoneButton).performClick();
        assertEquals(editor.getString(StringIds.emptyTextMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(ViewIds.nameEditText)).setText("Hello");
        dialog.findViewById(ViewIds.textDoneButton).performClick();
        settle();
        // The text must add more than 100 sampled opaque pixels to the layer.
        assertTrue(inked(picture(texts)) > inked + 100);
        editor.findViewById(ViewIds.editTextSheet).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(ViewIds.toolbarLayout).getVisibility());
        // tapping the text sticker opens its text bar again
        tap(texts);
        assertEquals(View.VISIBLE, editor.findViewById(ViewIds.actionBar).getVisibility());

        // A chosen sticker adds one child, at index views.
        int views = canvas.getChildCount();
        editor.findViewById(ViewIds.stickersTabLayout).performClick();
        editor.findViewById(ViewIds.animalTabLayout).performClick();
        settle();
        clickItem(editor, ViewIds.animalList2, 0);
        settle();
        assertEquals(views + 1, canvas.getChildCount());
        assertTrue(inked(picture(canvas.getChildAt(views))) > 100);
    }

    @Test
    public void saveWritesTheCollageToTheGalleryAndOpensTheShareScreen() throws Exception {
        CollageFramesEditActivity editor = open("my_double_frames", 0, 2);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Saving through the back button must add one row to the images collection.
        int saved = count(images);
        editor.findViewById(ViewIds.backButton).performClick();
        settle();
        assertEquals(saved + 1, count(images));
        Activity share = Device.next(editor);
        assertTrue(share instanceof ShareActivity);
        // paused behind the share screen, the editor keeps its toolbar and opens no text bar
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor);
        assertEquals(View.VISIBLE, editor.findViewById(ViewIds.toolbarLayout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(ViewIds.actionBar).getVisibility());
        // The path is a content URI string. The decoded image must match the canvas container's
        // width, and its pixels, sampled every 40 px from 10, must match in red and green within
        // 40.
        Media media = share.getIntent().getParcelableExtra("media_object");
        Bitmap shown = picture(editor.findViewById(ViewIds.canvasContainer));
        try (InputStream in = editor.getContentResolver().openInputStream(Uri.parse(media.getPath()))) {
            Bitmap image = BitmapFactory.decodeStream(in);
            assertEquals(shown.getWidth(), image.getWidth());
            for (int y = 10; y < shown.getHeight(); y += 40) {
                for (int x = 10; x < shown.getWidth(); x += 40) {
                    assertEquals(Color.red(shown.getPixel(x, y)), Color.red(image.getPixel(x, y)), 40);
                    assertEquals(Color.green(shown.getPixel(x, y)), Color.green(image.getPixel(x, y)), 40);
                }
            }
        }
    }

    /**
     * Samples every second pixel on both axes, so a fully opaque 100 × 100 bitmap gives 2500.
     */
    static int inked(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    static int count(Uri uri) {
        // A null projection and no selection count every row in the collection.
        try (Cursor cursor = Device.app().getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
