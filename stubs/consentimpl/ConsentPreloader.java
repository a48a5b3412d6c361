// Stand-in for the internals of Google's consent SDK (User Messaging Platform) behind the app's
// consent package: checks, before a form loads, that it is asked for on the main thread.
package consentimpl;

import android.os.Looper;

public class ConsentPreloader {
    public static void prepare() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Consent forms load on the main thread");
        }
    }
}
