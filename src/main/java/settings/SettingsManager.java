package settings;

import android.app.Activity;
import android.content.Context;

import consent.ConsentDismissCallback;
import consent.ConsentHelper;
import consent.ConsentInfo;
import consent.ConsentManager;
import consent.ConsentRequestParams;
import consent.DebugConsentSettings;

/**
 * App settings that gate ads: premium, ads enabled, and the user's consent to ads.
 */
public class SettingsManager {
    private static SettingsManager instance;
    private final Context context;
    private final ConsentManager consentManager;

    public interface ConsentCallback {
        void onConsentUpdated(ConsentInfo consentInfo);
    }

    private SettingsManager(Context context) {
        this.context = context;
        consentManager = ConsentHelper.getConsentManager(context);
    }

    public static SettingsManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SettingsManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The app sells nothing, so no user is premium.
     */
    public boolean isPremium() {
        return false;
    }

    public boolean isAdsEnabled() {
        return !isPremium();
    }

    /**
     * Updates the consent information, then shows the consent form if it is required; the callback
     * hears the end, with the error if there was one.
     */
    public void gatherConsent(Activity activity, ConsentCallback callback) {
        DebugConsentSettings debugSettings = new DebugConsentSettings.Builder(activity).build();
        consentManager.requestUpdate(activity, new ConsentRequestParams(debugSettings),
                () -> ConsentHelper.loadForm(activity, callback::onConsentUpdated),
                callback::onConsentUpdated);
    }

    public boolean canRequestAds() {
        return consentManager.canRequestAds();
    }

    /**
     * Where consent is required, the user can open the privacy options to change it.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentManager.getStatus() == ConsentManager.ConsentStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentDismissCallback.DismissListener listener) {
        ConsentHelper.showPrivacyForm(activity, listener);
    }
}
