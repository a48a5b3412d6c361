package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;

/**
 * The gate before a screen that works on photos: the storage/media permission first, then an
 * interstitial, then the screen.
 */
public class AdDisplayHelper {
    private static final int REQUEST_PERMISSIONS = 120;

    /**
     * The permission set of each Android level: storage write below 29, storage read up to 32, media
     * images on 33, and on 34 also the partial (user-selected) access.
     */
    public enum PermissionType {
        WRITE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        READ(Manifest.permission.READ_EXTERNAL_STORAGE),
        READ_13(Manifest.permission.READ_MEDIA_IMAGES),
        READ_14(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);

        final String[] permissions;

        PermissionType(String... permissions) {
            this.permissions = permissions;
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onGrantedAfterAd();

        void onCancelled();

        void onDenied(PermissionType deniedType);

        void onSkipped();
    }

    private static PermissionType requiredType() {
        if (Build.VERSION.SDK_INT >= 34) {
            return PermissionType.READ_14;
        } else if (Build.VERSION.SDK_INT >= 33) {
            return PermissionType.READ_13;
        } else if (Build.VERSION.SDK_INT >= 29) {
            return PermissionType.READ;
        }
        return PermissionType.WRITE;
    }

    public static void setTitle(Activity activity, String title) {
        activity.setTitle(title);
    }

    /**
     * On 34 either media permission gives access (all photos or the ones the user selected); below,
     * every permission of the set must be granted.
     */
    public static boolean isPermissionGranted(Activity activity) {
        PermissionType type = requiredType();
        int granted = 0;
        for (String permission : type.permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted++;
            }
        }
        return type == PermissionType.READ_14 ? granted > 0 : granted == type.permissions.length;
    }

    /**
     * With the permission, shows the interstitial and then runs action; without it, asks for it, and
     * the activity's onRequestPermissionsResult goes on through handlePermissionResult.
     */
    public static void runWithAd(Activity activity, Runnable action) {
        if (isPermissionGranted(activity)) {
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(action, 1);
        } else {
            ActivityCompat.requestPermissions(activity, requiredType().permissions, REQUEST_PERMISSIONS);
        }
    }

    /**
     * A grant goes on through the interstitial to onGrantedAfterAd; a refusal reports the set refused.
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                              PermissionCallback callback) {
        if (requestCode != REQUEST_PERMISSIONS) {
            callback.onSkipped();
        } else if (grantResults.length == 0) {
            callback.onCancelled();
        } else if (isPermissionGranted(activity)) {
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(callback::onGrantedAfterAd, 1);
        } else {
            callback.onDenied(requiredType());
        }
    }
}
