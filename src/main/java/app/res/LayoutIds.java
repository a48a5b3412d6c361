/*
 * Holds integer identifiers as public static int fields on an abstract class, read as
 * LayoutIds.name. None of the fields is final, so they can be reassigned at runtime.
 */
package app.res;

public abstract class LayoutIds {
    /**
     * layoutId's value stands apart from the run that follows it.
     */
    public static int layoutId = 2130903248;
    /**
     * From here to the end, each value is one above the previous field's.
     */
    public static int activityCollageFrames = 2131493199;
    public static int activityPhotoMultiSelection = 2131493200;
    public static int bitmapStripItem = 2131493201;
    public static int colorItem = 2131493202;
    public static int defaultItem = 2131493203;
    public static int dialogFramePreview = 2131493204;
    public static int dialogLoadingAd = 2131493205;
    public static int dialogUnlockFrame = 2131493206;
    public static int effectItem = 2131493207;
    public static int frameGridFragment = 2131493208;
    public static int frameGridItem = 2131493209;
    public static int frameItem = 2131493210;
    public static int imageListItem = 2131493211;
    public static int imagePreviewDialog = 2131493212;
    public static int itemFont = 2131493213;
    public static int photoListItem = 2131493214;
    public static int shapeGridItem = 2131493215;
    public static int stickerItem = 2131493216;
}
