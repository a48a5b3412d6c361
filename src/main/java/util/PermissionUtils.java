package util;

import android.os.Build;

/**
 * Media permission checks of the photo picker.
 */
public class PermissionUtils {

    /**
     * True where reading photos needs READ_MEDIA_IMAGES (Android 13 and later).
     */
    public static boolean needsMediaPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
