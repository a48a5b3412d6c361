// Stand-in for the internals of Google's consent SDK (User Messaging Platform) behind the app's
// consent package: loads the consent form, a dialog whose button gives consent and closes it.
package consentimpl;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import consent.ConsentDismissCallback;
import consent.ConsentHelper;
import consent.ConsentInfo;
import consent.ConsentManager;

public class ConsentFormLoader {
    private final ConsentLocator locator;

    ConsentFormLoader(ConsentLocator locator) {
        this.locator = locator;
    }

    /**
     * Loads the form where consent is required; otherwise reports why there is none.
     */
    public void load(ConsentHelper.FormLoadListener onLoaded, ConsentHelper.FormShowListener onFailed) {
        // In this stub, loading fails only when the status is not REQUIRED, never for a network
        // reason, unlike the SDK, where loading the form can also fail on network errors.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (locator.getStatus() == ConsentManager.ConsentStatus.REQUIRED) {
                onLoaded.onLoaded(this::showForm);
            } else {
                onFailed.onResult(new ConsentInfo("No consent form: consent information is " + locator.getStatus()));
            }
        });
    }

    public void showPrivacyForm(Activity activity, ConsentDismissCallback.DismissListener listener) {
        if (locator.getStatus() == ConsentManager.ConsentStatus.REQUIRED) {
            showForm(activity, listener);
        } else {
            listener.onDismissed(new ConsentInfo("Privacy options are not required"));
        }
    }

    private void showForm(Activity activity, ConsentDismissCallback.DismissListener listener) {
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText("This app shows ads. Do you consent to the use of your data for ads?");
        content.addView(message);
        Button consent = new Button(activity);
        consent.setText("Consent");
        consent.setOnClickListener(v -> {
            locator.setConsentGiven();
            dialog.dismiss();
        });
        content.addView(consent);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> listener.onDismissed(null));
        dialog.show();
    }
}
