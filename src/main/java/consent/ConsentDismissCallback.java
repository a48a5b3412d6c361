package consent;

import android.app.Activity;

/**
 * A loaded consent form.
 */
public interface ConsentDismissCallback {
    /**
     * Shows the form; the listener hears when the user has closed it.
     */
    void show(Activity activity, DismissListener listener);

    interface DismissListener {
        /**
         * consentInfo is null when the form closed normally, or tells what went wrong.
         */
        void onDismissed(ConsentInfo consentInfo);
    }
}
