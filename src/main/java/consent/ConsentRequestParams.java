/*
 * Carries the debug settings handed to a consent information update; a null value is stored as
 * given.
 */
package consent;

/**
 * Parameters of a consent information update.
 */
public class ConsentRequestParams {
    private final DebugConsentSettings debugSettings;

    public ConsentRequestParams(DebugConsentSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    public DebugConsentSettings getDebugSettings() {
        return debugSettings;
    }
}
