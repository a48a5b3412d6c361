package consent;

import android.app.Activity;
import android.content.Context;

import consentimpl.ConsentFormCallback;
import consentimpl.ConsentFormLoader;
import consentimpl.ConsentLocator;
import consentimpl.ConsentPreloader;

/** Helper methods for consent forms. */
public abstract class ConsentHelper {

    /** Loads the consent form unless ad requests are already allowed. */
    public static void loadForm(Activity activity, ConsentDismissCallback.DismissListener callback) {
        // Nothing to load when ad requests are already allowed.
        if (ConsentLocator.get(activity).getConsentManager().canRequestAds()) {
            // The listener gets null because no form was shown, so it must accept null.
            callback.onDismissed(null);
            return;
        }

        ConsentFormLoader loader = ConsentLocator.get(activity).getFormLoader();
        // Runs before every load, but never on the early return above.
        ConsentPreloader.prepare();
        // The second argument goes straight to the listener's onDismissed. The listener is reached
        // either through ConsentFormCallback or directly.
        loader.load(
                new ConsentFormCallback(activity, callback),
                callback::onDismissed);
    }

    /**
     * Shows the privacy form.
     *
     * @param activity Parent activity.
     * @param listener Result listener.
     */
    public static void showPrivacyForm(Activity activity, ConsentDismissCallback.DismissListener listener) {
        // Unlike loadForm, this does not check canRequestAds first, so the form is requested
        // regardless.
        ConsentFormLoader loader = ConsentLocator.get(activity).getFormLoader();
        loader.showPrivacyForm(activity, listener);
    }

    /** Get the consent manager. */
    public static ConsentManager getConsentManager(Context context) {
        return ConsentLocator.get(context).getConsentManager();
    }

    public interface FormLoadListener {
        void onLoaded(ConsentDismissCallback callback);
    }

    public interface FormShowListener {
        void onResult(ConsentInfo consentInfo);
    }
}
