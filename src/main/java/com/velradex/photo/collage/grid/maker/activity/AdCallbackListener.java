package com.velradex.photo.collage.grid.maker.activity;

import com.velradex.photo.collage.grid.maker.ads.AdsManager;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;

/**
 * Listener installed on the shared ads manager by showAdThenOpenFrame. It keeps a strong reference
 * to the activity and drives the loading dialog and download retry.
 */
class AdCallbackListener implements AdsManager.AdsManagerListener {
    /**
     * Strong reference, so the activity stays reachable for as long as the ads manager holds this
     * listener.
     */
    final CollageFramesActivity activity;

    @Override
    public void onAdFailedToLoad() {
        // No ad will open or close: while the loading dialog still waits, the ad flow ends here and
        // the frame is downloaded.
        activity.adRequested = true;
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            onAdClosed();
        }
    }

    @Override
    public void onAdOpened() {
        // The ad was shown: the frame is downloaded when it is closed.
        activity.adRequested = true;
    }

    @Override
    public void onAdClosed() {
        try {
            // adRequested is true if the ad was shown or failed to load after showAdThenOpenFrame
            // reset it. In that case the frame is downloaded once the ad flow ends.
            if (activity.adRequested) {
                activity.reloadFramesDelayed();
            }
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        try {
            // The ad is shown only while the loading dialog is still up. If the user closed it
            // with its close button first, the ad loads but is not shown here.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showAd();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    AdCallbackListener(CollageFramesActivity activity) {
        this.activity = activity;
    }
}
