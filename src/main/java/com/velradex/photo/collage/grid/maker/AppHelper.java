package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * App-wide helpers and the photo slots shared by the pickers and the editors.
 */
public class AppHelper {

    /**
     * Photos picked by the multi picker, slot N from selection N - 1. The collage editor also
     * stores a slot's filtered photo back here.
     */
    public static String path1, path2, path3, path4, path5, path6, path7, path8;
    public static Bitmap bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8;

    /**
     * Photo of one cell, slot N = cell index N (the "from" extra of the single picker). The frames
     * editor also stores a cell's filtered photo here.
     */
    public static String frame0Path, frame1Path, frame2Path, frame3Path, frame4Path, frame5Path, frame6Path,
            frame7Path;
    public static Bitmap frame0Bitmap, frame1Bitmap, frame2Bitmap, frame3Bitmap, frame4Bitmap, frame5Bitmap,
            frame6Bitmap, frame7Bitmap;

    private static String storageRoot;

    public enum CollageType {CLASSIC, CROSS, SHAPE}

    public enum FrameCount {SINGLE_FRAMES, TWO_FRAMES, THREE_FRAMES, FOUR_FRAMES, FIVE_FRAMES, SIX_FRAMES,
        SEVEN_FRAMES, EIGHT_FRAMES}

    public enum FrameMode {SINGLE_FRAMES, DOUBLE_FRAMES, TRIPLE_FRAMES, FOUR_FRAMES, FIVE_FRAMES}

    /**
     * Kind of items in an editor strip. CollageStickerAdapter switches on the ordinals: 0 to 2 have
     * drawable ids, 4 to 11 are the sticker groups.
     */
    public enum ItemType {BACKGROUND, OVERLAYS, FRAMES, STICKER_COLOR, STICKER_ANIMALS, STICKER_BIRD,
        STICKER_BIRTHDAY, STICKER_CHARACTER, STICKER_LOVE, STICKER_SMILEY, STICKER_SPECTS, STICKER_TATTOO,
        EFFECTS}

    /**
     * Sets the folder under which the app keeps its downloaded frames.
     */
    public static void initialize(Context context) {
        storageRoot = null;
        new File(getStorageRoot(context), "Photo Grid Maker").mkdirs();
    }

    /**
     * Base folder of "/Photo Grid Maker/...": the app's external files folder, or its internal one
     * when no external storage is mounted.
     */
    public static String getStorageRoot(Context context) {
        if (storageRoot == null) {
            File dir = context.getExternalFilesDir(null);
            storageRoot = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        }
        return storageRoot;
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
