package consent;

import android.app.Activity;

/**
 * Consent manager for processing consent requirements.
 */
public interface ConsentManager {
    /**
     * Consent status values.
     */
    enum ConsentStatus {
        /** Unknown consent status. */
        UNKNOWN,
        /** User consent is not required. */
        NOT_REQUIRED,
        /** User consent is required. */
        REQUIRED,
    }

    /**
     * Receives a ConsentInfo. requestUpdate takes this type as its last argument.
     */
    interface ConsentInfoListener {
        void onInfoUpdated(ConsentInfo consentInfo);
    }

    /**
     * Carries no data. requestUpdate takes this type as its third argument.
     */
    interface FormDismissListener {
        void onFormDismissed();
    }

    /** Returns true when ad requests can be made. */
    boolean canRequestAds();

    /** Returns the current consent status. */
    ConsentStatus getStatus();

    /** Requests consent info update. */
    void requestUpdate(
            Activity activity,
            ConsentRequestParams requestParams,
            FormDismissListener onUpdated,
            ConsentInfoListener onError);
}
