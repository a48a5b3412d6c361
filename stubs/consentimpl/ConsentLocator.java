// Stand-in for the internals of Google's consent SDK (User Messaging Platform,
// com.google.android.ump:user-messaging-platform) behind the app's consent package: the consent
// information of this device. Whether consent is required is the stand-in's state (a test sets it
// with setConsentRequired); an update reports it, as the SDK does, in IABTCF_gdprApplies.
package consentimpl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import consent.ConsentManager;
import consent.ConsentRequestParams;
import consent.DebugConsentSettings;

public class ConsentLocator implements ConsentManager {
    private static final int DEBUG_GEOGRAPHY_EEA = 1;
    private static boolean consentRequired;
    private static ConsentLocator instance;

    private final Context context;
    private final SharedPreferences consentStore;
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    private ConsentLocator(Context context) {
        this.context = context;
        this.consentStore = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public static void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    public static ConsentLocator get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ConsentLocator(context.getApplicationContext());
        }
        return instance;
    }

    public ConsentManager getConsentManager() {
        return this;
    }

    public ConsentFormLoader getFormLoader() {
        return new ConsentFormLoader(this);
    }

    @Override
    public boolean canRequestAds() {
        return status == ConsentStatus.NOT_REQUIRED || (status == ConsentStatus.REQUIRED && isConsentGiven());
    }

    @Override
    public ConsentStatus getStatus() {
        return status;
    }

    @Override
    public void requestUpdate(Activity activity, ConsentRequestParams requestParams, FormDismissListener onUpdated,
                              ConsentInfoListener onError) {
        DebugConsentSettings debugSettings = requestParams.getDebugSettings();
        boolean required = consentRequired
                || (debugSettings.isTestMode() && debugSettings.getDebugGeography() == DEBUG_GEOGRAPHY_EEA);
        // onError is never called here; the SDK calls its failure listener when the update cannot
        // complete, for example without network.
        new Handler(Looper.getMainLooper()).post(() -> {
            status = required ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("IABTCF_gdprApplies", required ? 1 : 0).apply();
            onUpdated.onFormDismissed();
        });
    }

    boolean isConsentGiven() {
        return consentStore.getBoolean("consent_given", false);
    }

    void setConsentGiven() {
        consentStore.edit().putBoolean("consent_given", true).apply();
    }
}
