// Stand-in for the internals of Google's consent SDK (User Messaging Platform) behind the app's
// consent package: tells whether this device is an emulator, which counts as a test device.
package consentimpl;

import android.os.Build;

public class DebugChecker {
    public static boolean isEnabled(boolean emulatorsAreTestDevices) {
        return emulatorsAreTestDevices
                && (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric"));
    }
}
