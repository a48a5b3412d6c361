// Stand-in for the internals of Google's consent SDK (User Messaging Platform) behind the app's
// consent package: shows a loaded form and passes its dismissal on.
package consentimpl;

import android.app.Activity;

import consent.ConsentDismissCallback;
import consent.ConsentHelper;

public class ConsentFormCallback implements ConsentHelper.FormLoadListener {
    private final Activity activity;
    private final ConsentDismissCallback.DismissListener listener;

    public ConsentFormCallback(Activity activity, ConsentDismissCallback.DismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onLoaded(ConsentDismissCallback form) {
        form.show(activity, listener);
    }
}
