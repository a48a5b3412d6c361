/*
 * Produces an immutable pair of debug values: a test-mode flag and a geography number.
 * Builder.build() works out the flag from three sources, then hands itself to the package-private
 * constructor, which copies the geography out of the builder. The finished object therefore does
 * not follow later changes to the builder.
 */
package consent;

import android.content.Context;

import consentimpl.DebugChecker;
import consentimpl.TestDeviceHasher;

import java.util.ArrayList;
import java.util.List;

public class DebugConsentSettings {
    private final boolean testMode;
    private final int debugGeography;

    /**
     * The geography is an int copied out of the builder here, so the settings keep the value the
     * builder had when build() ran.
     */
    DebugConsentSettings(boolean testMode, Builder builder, BuilderToken unused) {
        this.testMode = testMode;
        this.debugGeography = Builder.readDebugGeography(builder);
    }

    public int getDebugGeography() {
        return this.debugGeography;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public static class Builder {
        private final Context context;
        private final List testDeviceIds = new ArrayList();
        private int debugGeography = 0;
        private boolean forceDebug;

        public Builder(Context context) {
            // The application context is stored instead of the context passed in.
            this.context = context.getApplicationContext();
        }

        static int readDebugGeography(Builder builder) {
            return builder.debugGeography;
        }

        public DebugConsentSettings build() {
            // The || chain short-circuits, so the device hash is computed only when the debug
            // check returns false, and forceDebug is read only when both earlier tests fail.
            boolean testMode = DebugChecker.isEnabled(true) || this.testDeviceIds.contains(TestDeviceHasher.hash(this.context)) || this.forceDebug;
            return new DebugConsentSettings(testMode, this, null);
        }
    }
}
