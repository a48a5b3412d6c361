/*
 * Robolectric tests of the photo collage editor, run with native graphics on a fixed 411x891dp
 * xhdpi screen so drawn pixels can be read and compared. Each test reaches the editor through
 * open(), which starts the multi picker with the layout chooser's extras, picks the first photos
 * and confirms. Checks compare colours taken from a drawing of the whole window. colourOf() takes
 * the most common colour where a view paints opaquely, pixel() and middle() read single points,
 * and at() gives a view's place in window coordinates. Work the editor does off the main thread is
 * awaited with settle(), which polls with short sleeps and idles the main looper.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.activity.PhotoCollageEditActivity;
import com.velradex.photo.collage.grid.maker.activity.ShareActivity;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoSingleSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.fragments.ThreeFrameFragment;
import app.frame.FrameFragment;
import app.res.ResourceIds;
import app.res.ViewIds;
import collage.fragment.CollageFragment;
import shape.ShapeCollageView;
import sticker.StickerView;
import stickerview.StickerImageView;

/**
 * The photo collage editor, opened as the app opens it: the multi picker as the
 * layout chooser starts it, photos picked and confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PhotoEditorTest {
    @Before
    public void setUp() throws Exception {
        // The photos added here are the ones open() picks from the picker grid, in grid order.
        Device.setUp();
        Device.addPhotos();
    }

    @Test
    public void classicLayoutOpensWithThePickedPhotosInItsCells() throws Exception {
        // Classic type, three frames, style position 2 and three photos picked.
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.THREE_FRAMES, 2, 3);
        CollageFragment collage = collage(editor);
        assertEquals(FrameFragment.class, collage.getClass());
        // Each cell must show the centre colour of the matching bitmap, in pick order.
        assertShows(editor, collage.curvedViewOne, AppHelper.bitmap1);
        assertShows(editor, collage.curvedViewTwo, AppHelper.bitmap2);
        assertShows(editor, collage.curvedViewThree, AppHelper.bitmap3);
    }

    @Test
    public void crossLayoutOpensWithThePickedPhotosInItsCells() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CROSS, AppHelper.FrameCount.THREE_FRAMES, 0, 3);
        CollageFragment collage = collage(editor);
        assertEquals(ThreeFrameFragment.class, collage.getClass());
        assertShows(editor, collage.curvedViewOne, AppHelper.bitmap1);
        assertShows(editor, collage.curvedViewTwo, AppHelper.bitmap2);
        assertShows(editor, collage.curvedViewThree, AppHelper.bitmap3);
    }

    @Test
    public void shapeLayoutOpensWithThePickedPhotoInItsShape() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.SHAPE, AppHelper.FrameCount.SINGLE_FRAMES, 3, 1);
        CollageFragment collage = collage(editor);
        assertEquals(ShapeCollageView.class, collage.getClass());
        assertShows(editor, collage.curvedViewOne, AppHelper.bitmap1);
        // the photo is cut to the shape: the collage's corner shows the background
        assertEquals(Color.WHITE, pixel(editor, collage.previewImage));
    }

    @Test
    public void anotherStyleAndAnotherSpacingChangeTheLayout() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, 2);
        CollageFragment collage = collage(editor);
        assertEquals(at(collage.curvedViewOne)[1], at(collage.curvedViewTwo)[1]); // side by side

        // restyle() returns the new fragment; views taken from the old collage no longer describe
        // the screen.
        collage = restyle(editor, 1);
        assertEquals(at(collage.curvedViewOne)[0], at(collage.curvedViewTwo)[0]); // one above the other
        // Cell two's top equals cell one's bottom, so before spacing is changed the cells touch
        // with no gap.
        assertEquals(at(collage.curvedViewOne)[1] + collage.curvedViewOne.getHeight(), at(collage.curvedViewTwo)[1]);
        assertShows(editor, collage.curvedViewOne, AppHelper.bitmap1);
        assertShows(editor, collage.curvedViewTwo, AppHelper.bitmap2);

        // spacing N of 100 gives a margin of N / 2: full at the outer edges, half on each shared side
        press(editor.findViewById(ViewIds.viewJ3));
        SeekBar spacing = editor.findViewById(ViewIds.viewv3);
        // Dropping the thumb at 0.6 of the track sets progress 60.
        drag(editor, spacing, 0.6f);
        int outer = at(collage.curvedViewOne)[0] - at(collage.previewImage)[0];
        assertEquals(60, spacing.getProgress());
        // With progress 60, each cell gets a 30 px margin at the outer edges and 15 px on the
        // shared side. The gap between the two cells, 15 + 15, therefore equals the outer margin
        // of 30.
        assertEquals(30, outer);
        assertEquals(outer, at(collage.curvedViewOne)[1] - at(collage.previewImage)[1]);
        assertEquals(outer, at(collage.curvedViewTwo)[1] - at(collage.curvedViewOne)[1] - collage.curvedViewOne.getHeight());
        // The corner of the collage now lies in the margin, where the white background shows.
        assertEquals(Color.WHITE, pixel(editor, collage.previewImage));
    }

    @Test
    public void backgroundColourImageBlurAndOverlayApply() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.SHAPE, AppHelper.FrameCount.SINGLE_FRAMES, 0, 1);
        View background = collage(editor).previewImage;

        // After vieww0 is pressed, the colour list viewN2 is used and its item 4 is picked.
        press(editor.findViewById(ViewIds.vieww0));
        RecyclerView colours = editor.findViewById(ViewIds.viewN2);
        pressItem(colours, 4);
        // Both colours are read from the same window drawing, the swatch's middle and the
        // background's corner, and compared as hex so a failure reads as two colours.
        assertEquals(hex(middle(editor, colours.findViewHolderForAdapterPosition(4).itemView)), hex(pixel(editor, background)));

        press(editor.findViewById(ViewIds.viewB));
        pressItem(editor.findViewById(ViewIds.viewE), 2); // item 0 is the colour / blur, item N background N
        assertEquals(hex(centre(BitmapFactory.decodeResource(editor.getResources(), ResourceIds.background2))),
                hex(pixel(editor, background)));

        // blur with a photo from the gallery, half magenta and half blue: blurred at the slider's
        // radius, sharp at 0
        press(editor.findViewById(ViewIds.viewR));
        // viewG1 asks for a gallery photo with an ACTION_PICK intent for a result. The result is
        // delivered by hand with the two-colour photo's uri.
        press(editor.findViewById(ViewIds.viewG1));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(twoColourPhoto()));
        Device.idle();
        // The corner lies over the photo's magenta left half.
        assertEquals(hex(Color.MAGENTA), hex(pixel(editor, background)));
        // Counted with the blur slider at its starting value. A blurred edge blends magenta into
        // blue and yields many distinct colours along the top row, while a sharp one yields few.
        int blurred = coloursAlongTop(editor, background);
        SeekBar blur = editor.findViewById(ViewIds.viewU);
        drag(editor, blur, 0f);
        assertEquals(0, blur.getProgress());
        int sharp = coloursAlongTop(editor, background);
        // Sharp must give fewer than 20 colours and blurred more than five times as many; for
        // example, 2 sharp colours need at least 11 blurred.
        assertTrue(blurred + " " + sharp, sharp < 20 && blurred > 5 * sharp);

        // an overlay frames the collage and leaves the photo showing
        press(editor.findViewById(ViewIds.viewv1));
        pressItem(editor.findViewById(ViewIds.viewI2), 2); // item 0 is none, item N overlay N
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), ResourceIds.frame2);
        // The frame resource's own top-left pixel appears at the background's corner, so the
        // overlay is drawn over the edges.
        assertEquals(hex(frame.getPixel(0, 0)), hex(pixel(editor, background)));
        // The cell still shows its photo, so the overlay does not hide it.
        assertShows(editor, collage(editor).curvedViewOne, AppHelper.bitmap1);
    }

    @Test
    public void aFilterAndABrightnessChangeReachTheSelectedPhoto() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, 2);
        CollageFragment collage = collage(editor);
        // Both cells' colours are recorded before any effect, so later changes can be told apart.
        int first = colourOf(editor, collage.curvedViewOne), second = colourOf(editor, collage.curvedViewTwo);
        View effects = editor.findViewById(ViewIds.viewj1);
        press(editor.findViewById(ViewIds.viewt0));
        // With no photo selected, the effects button only shows this toast and leaves the effects
        // panel hidden.
        assertEquals("Tap a photo first to choose its effects", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, effects.getVisibility());
        // A tap through the window at the cell's middle selects cell two.
        tap(editor, collage.curvedViewTwo);
        press(editor.findViewById(ViewIds.viewt0));
        assertEquals(View.VISIBLE, effects.getVisibility());
        pressItem(editor.findViewById(ViewIds.viewi1), 3);
        settle(() -> colourOf(editor, collage.curvedViewTwo) != second); // the photo is filtered off the main thread
        int filtered = colourOf(editor, collage.curvedViewTwo);
        // settle() does not fail when it times out, so this assertion is what catches a filter
        // that never arrived.
        assertNotEquals(hex(second), hex(filtered));
        // Cell one is unchanged, so the filter reached only the selected photo.
        assertEquals(hex(first), hex(colourOf(editor, collage.curvedViewOne)));

        press(editor.findViewById(ViewIds.viewF3));
        // After viewF3 is pressed, the slider viewV is dragged to 0.9 of its track.
        drag(editor, editor.findViewById(ViewIds.viewV), 0.9f);
        settle(() -> colourOf(editor, collage.curvedViewTwo) != filtered);
        int brighter = colourOf(editor, collage.curvedViewTwo);
        // brightness() sums the three channels; for example, 0x808080 gives 384.
        assertTrue(hex(filtered) + " -> " + hex(brighter), brightness(brighter) > brightness(filtered));
        assertEquals(hex(first), hex(colourOf(editor, collage.curvedViewOne)));

        // another style keeps the photo's filter and brightness
        CollageFragment restyled = restyle(editor, 1);
        // The new fragment rebuilds its cells off the main thread, so the test waits for the
        // brighter colour to appear.
        settle(() -> colourOf(editor, restyled.curvedViewTwo) == brighter);
        assertEquals(hex(brighter), hex(colourOf(editor, restyled.curvedViewTwo)));
        assertEquals(hex(first), hex(colourOf(editor, restyled.curvedViewOne)));
    }

    @Test
    public void aReplacedPhotoLandsInItsCell() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, 2);
        CollageFragment collage = collage(editor);
        int second = colourOf(editor, collage.curvedViewTwo);
        // A double tap on cell one brings up an AlertDialog; its positive button starts the single
        // picker for a result.
        doubleTap(editor, collage.curvedViewOne);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.idle();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is started with the exact intent the editor sent, and the thumbnail at
        // position 4 is chosen.
        Activity picker = Device.start(PhotoSingleSelectionActivity.class, pick.intent);
        ((RecyclerView) picker.findViewById(ViewIds.recyclerView)).findViewHolderForAdapterPosition(4).itemView
                .findViewById(ViewIds.thumbnail).performClick();
        Device.idle();
        // The picker's own result code and intent are handed back to the editor by hand.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Device.idle();
        // If the new photo had the same centre colour as bitmap1, the next check would pass
        // without any replacement happening; this line rules that out.
        assertNotEquals(hex(centre(AppHelper.bitmap1)), hex(centre(AppHelper.frame0Bitmap)));
        assertShows(editor, collage.curvedViewOne, AppHelper.frame0Bitmap);
        // Cell two keeps its photo.
        assertEquals(hex(second), hex(colourOf(editor, collage.curvedViewTwo)));
    }

    @Test
    public void aStickerIsAddedAndDeleted() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, 2);
        ViewGroup canvas = editor.findViewById(ViewIds.vieww4);
        // The number of layers before the sticker is added, so the new sticker is expected at this
        // index.
        int layers = canvas.getChildCount();
        press(editor.findViewById(ViewIds.viewe4));
        press(editor.findViewById(ViewIds.viewj));
        pressItem(editor.findViewById(ViewIds.viewk), 1);
        assertEquals(layers + 1, canvas.getChildCount());
        View sticker = canvas.getChildAt(layers);
        assertTrue(sticker instanceof StickerImageView);

        // deleteRect is private and is read by reflection. Its coordinates are taken as relative
        // to the sticker, so the sticker's window position is added to find where to touch.
        Field delete = StickerImageView.class.getDeclaredField("deleteRect");
        delete.setAccessible(true);
        Rect corner = (Rect) delete.get(sticker);
        int[] at = at(sticker);
        touch(editor, at[0] + corner.centerX(), at[1] + corner.centerY());
        // Touching the delete corner removes the sticker, and the layer count returns to what it
        // was.
        assertEquals(layers, canvas.getChildCount());
    }

    @Test
    public void aTextStickerIsAddedAndEdited() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, 2);
        // Text stickers are drawn on one StickerView layer, so changes are detected by comparing
        // drawings of that layer.
        View layer = stickerLayer(editor);
        Bitmap before = picture(layer);
        press(editor.findViewById(ViewIds.viewv4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.viewb1)).setText("  ");
        press(dialog.findViewById(ViewIds.viewX0));
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(picture(layer).sameAs(before));
        ((EditText) dialog.findViewById(ViewIds.viewb1)).setText("Hello");
        press(dialog.findViewById(ViewIds.viewX0));
        assertFalse(dialog.isShowing());
        Bitmap hello = picture(layer);
        assertFalse(hello.sameAs(before));

        // viewf2 reopens the text dialog filled with the current sticker's text.
        press(editor.findViewById(ViewIds.viewf2));
        EditText input = ShadowDialog.getLatestDialog().findViewById(ViewIds.viewb1);
        assertEquals("Hello", input.getText().toString());
        input.setText("Hi there");
        press(ShadowDialog.getLatestDialog().findViewById(ViewIds.viewX0));
        assertFalse(picture(layer).sameAs(hello));
        press(editor.findViewById(ViewIds.viewf2));
        assertEquals("Hi there", ((EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.viewb1)).getText().toString());
    }

    @Test
    public void saveWritesTheCollageToTheGalleryAndOpensTheShareScreen() throws Exception {
        PhotoCollageEditActivity editor = open(AppHelper.CollageType.CLASSIC, AppHelper.FrameCount.TWO_FRAMES, 0, 2);
        // viewc0 is the view whose size the saved image must match.
        View collage = editor.findViewById(ViewIds.viewc0);
        press(editor.findViewById(ViewIds.viewV0));
        // A dialog may or may not appear after the save; when it does, it is dismissed so the
        // share screen can start.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            Device.idle();
        }
        // peek leaves the intent on the queue so Device.next can open the share screen at the end.
        Intent share = shadowOf(editor).peekNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The path of the media_object extra is parsed as a content uri and queried in the media
        // store.
        Uri saved = Uri.parse(((Media) share.getParcelableExtra("media_object")).getPath());
        try (Cursor row = editor.getContentResolver().query(saved, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The saved image must land in this album.
            assertEquals("Collage Maker Photo Frames", row.getString(row.getColumnIndexOrThrow("bucket_display_name")));
        }
        Bitmap image;
        try (InputStream in = editor.getContentResolver().openInputStream(saved)) {
            image = BitmapFactory.decodeStream(in);
        }
        assertEquals(collage.getWidth(), image.getWidth());
        assertEquals(collage.getHeight(), image.getHeight());
        // A quarter and three quarters of the width at mid height fall in the left and right cells
        // of the two-frame layout. assertClose allows for JPEG loss.
        assertClose(centre(AppHelper.bitmap1), image.getPixel(image.getWidth() / 4, image.getHeight() / 2));
        assertClose(centre(AppHelper.bitmap2), image.getPixel(image.getWidth() * 3 / 4, image.getHeight() / 2));
        assertNotNull(Device.next(editor));
    }

    /** The multi picker as the layout chooser starts it; the first photos picked and confirmed. */
    static PhotoCollageEditActivity open(AppHelper.CollageType type, AppHelper.FrameCount count, int style, int photos) throws Exception {
        // The extras are the ones the layout chooser sends; style becomes key_image_pos.
        Activity picker = Device.start(PhotoMultiSelectionActivity.class, new Intent(Device.app(), PhotoMultiSelectionActivity.class)
                .putExtra("check_from", "mask_frames").putExtra("home", true).putExtra("key_frame_type", type)
                .putExtra("no_of_frames", count).putExtra("key_image_pos", style));
        RecyclerView grid = picker.findViewById(ViewIds.recyclerView);
        // Clicks the first thumbnails, as many as photos, in grid order, idling after each so the
        // selection updates before the next click.
        for (int i = 0; i < photos; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(ViewIds.thumbnail).performClick();
            Device.idle();
        }
        picker.findViewById(ViewIds.pickButton).performClick();
        settle(() -> shadowOf(picker).peekNextStartedActivity() != null); // the photos are decoded off the main thread
        // The cast fails if confirming the pick opened anything other than the editor.
        return (PhotoCollageEditActivity) Device.next(picker);
    }

    static CollageFragment collage(Activity editor) {
        // Uses the platform FragmentManager; the editor's collage is the fragment in
        // collageContainer.
        return (CollageFragment) editor.getFragmentManager().findFragmentById(ViewIds.collageContainer);
    }

    /** Lets the work the app does off the main thread finish, until the condition holds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about 3 s plus idle time. When the condition never holds,
        // it returns without failing and leaves the caller's next assertion to fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Device.idle();
        }
    }

    /** Picks another style in the layout list; the editor builds its collage off the main thread. */
    static CollageFragment restyle(Activity editor, int style) throws InterruptedException {
        // The current fragment is kept so that its replacement can be detected by identity.
        CollageFragment before = collage(editor);
        press(editor.findViewById(ViewIds.viewr0));
        pressItem(editor.findViewById(ViewIds.viewz1), style);
        settle(() -> collage(editor) != before);
        return collage(editor);
    }

    static void press(View view) {
        view.performClick();
        Device.idle();
    }

    /** Presses the list's item at that position (its frame where it has one). */
    static void pressItem(RecyclerView list, int position) throws InterruptedException {
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a position that
        // is not bound.
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null); // some lists fill off the main thread
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The item's itemFrame child is pressed when it has one, otherwise the item itself.
        View frame = item.findViewById(ViewIds.itemFrame);
        press(frame != null ? frame : item);
    }

    static void touch(Activity activity, float x, float y) {
        // Both events share one down time, with the up 50 ms later, to form a single short tap.
        long t = SystemClock.uptimeMillis();
        // Dispatched through the activity, so the window routes the events to whichever view lies
        // at those window coordinates.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Device.idle();
    }

    /** A finger down and up at the middle of the view, through the window as a user's tap. */
    static void tap(Activity activity, View view) {
        int[] at = at(view);
        touch(activity, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Two quick taps at the middle of the view. */
    static void doubleTap(Activity activity, View view) {
        int[] at = at(view);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The second tap comes 150 ms after the first, each lasting 50 ms, so the two fall within
        // the platform's double-tap timeout.
        for (long down : new long[]{t, t + 150}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        Device.idle();
    }

    /** A finger put down on a slider at that fraction of its track, and lifted. */
    static void drag(Activity activity, View slider, float fraction) {
        int[] at = at(slider);
        // x lies inside the padded track. For example, a width of 500 with 20 px padding on each
        // side at fraction 0.6 gives 20 + 460 * 0.6 = 296 px from the slider's left edge.
        float x = at[0] + slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * fraction;
        float y = at[1] + slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up at the same point, 50 ms apart.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, y, 0));
        }
        Device.idle();
    }

    static Bitmap screen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A drawing of the whole window at its full size; the at() coordinates index straight into
        // it.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        return picture;
    }

    static Bitmap picture(View view) {
        // Draws the view alone in its own coordinates; it is used as an opacity mask and for
        // sameAs comparisons.
        Bitmap own = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(own));
        return own;
    }

    /** The colour the screen shows most where the view itself paints. */
    static int colourOf(Activity activity, View view) {
        // own shows where the view paints opaquely, and shown gives what the window actually shows
        // there, including anything drawn over the view.
        Bitmap own = picture(view);
        Bitmap shown = screen(activity);
        int[] at = at(view);
        Map<Integer, Integer> counts = new HashMap<>();
        int best = 0, most = 0;
        // Samples every fourth pixel on both axes, one pixel in sixteen.
        for (int y = 0; y < own.getHeight(); y += 4) {
            for (int x = 0; x < own.getWidth(); x += 4) {
                if (Color.alpha(own.getPixel(x, y)) == 255) {
                    int c = shown.getPixel(at[0] + x, at[1] + y);
                    int n = counts.merge(c, 1, Integer::sum);
                    // The comparison is strict, so in a tie the colour that reached the count
                    // first wins. The result is 0 when no sampled pixel is opaque.
                    if (n > most) {
                        most = n;
                        best = c;
                    }
                }
            }
        }
        return best;
    }

    /** The screen's pixel just inside the view's top-left corner. */
    static int pixel(Activity activity, View view) {
        int[] at = at(view);
        return screen(activity).getPixel(at[0] + 4, at[1] + 4);
    }

    static int middle(Activity activity, View view) {
        int[] at = at(view);
        return screen(activity).getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** How many colours the screen shows along the view's top row. */
    static int coloursAlongTop(Activity activity, View view) {
        Bitmap shown = screen(activity);
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < view.getWidth(); x++) {
            // Reads 4 px below the view's top edge across its whole width.
            colours.add(shown.getPixel(at(view)[0] + x, at(view)[1] + 4));
        }
        return colours.size();
    }

    /** Where the view stands in its window. */
    static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int brightness(int colour) {
        // The channel sum ranges from 0 for black to 765 for white.
        return Color.red(colour) + Color.green(colour) + Color.blue(colour);
    }

    static String hex(int c) {
        // The hex of an ARGB int; for example, opaque white gives ffffffff, so failure messages
        // read as colours.
        return Integer.toHexString(c);
    }

    static void assertShows(Activity activity, View cell, Bitmap photo) {
        assertEquals(hex(centre(photo)), hex(colourOf(activity, cell)));
    }

    /** Two colours alike within JPEG's loss. */
    static void assertClose(int expected, int actual) {
        // Each of red, green and blue must be within 29 of the expected value; alpha is not
        // compared.
        assertTrue(hex(expected) + " " + hex(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 30
                && Math.abs(Color.green(expected) - Color.green(actual)) < 30 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }

    /** A gallery photo whose left half is magenta and right half blue. */
    static Uri twoColourPhoto() throws Exception {
        // The gallery entry is created first, and its content is then replaced with the two-colour
        // image below.
        Uri uri = Device.addPhoto("Camera", "halves.png", Color.MAGENTA);
        Bitmap halves = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.MAGENTA);
        Canvas canvas = new Canvas(halves);
        // Clipping to x from 60 to 120 makes drawColor paint only the right half blue.
        canvas.clipRect(60, 0, 120, 160);
        canvas.drawColor(Color.BLUE);
        try (OutputStream out = Device.app().getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the halves stay exactly magenta and blue.
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    /** The layer the text stickers are drawn on. */
    static View stickerLayer(Activity editor) {
        ViewGroup canvas = editor.findViewById(ViewIds.vieww4);
        for (int i = 0; i < canvas.getChildCount(); i++) {
            // Returns the first StickerView child of the canvas; the test fails if there is none.
            if (canvas.getChildAt(i) instanceof StickerView) {
                return canvas.getChildAt(i);
            }
        }
        throw new AssertionError("no sticker layer");
    }
}
