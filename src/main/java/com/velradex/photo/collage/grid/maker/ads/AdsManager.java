package com.velradex.photo.collage.grid.maker.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.NativeAdListener;
import app.res.StringIds;
import app.res.ViewIds;
import nativead.NativeAdHolder;

/**
 * The app's ads: interstitials before navigation, the reward ad of locked frames, native ads kept for
 * the next screen, and the banner size. Full-screen ads show over the activity in front.
 */
public class AdsManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final NativeAdHolder nativeAdHolder = new NativeAdHolder();
    private Activity currentActivity;
    private AdSize bannerAdSize;

    private InterstitialAd interstitialAd;
    private boolean interstitialLoading;
    private int interstitialRequests;

    private RewardedAd rewardedAd;
    private boolean rewardedLoading;
    private AdsManagerListener adListener;

    private boolean exitAdPending;

    /**
     * Events of the reward ad.
     */
    public interface AdsManagerListener {
        void onAdFailedToLoad();

        void onAdOpened();

        void onAdClosed();

        void onAdLoaded();
    }

    public AdsManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Shows the interstitial on every frequency-th call, then runs action once it is closed. With no
     * interstitial ready, runs action at once and loads one for next time.
     */
    public void showInterstitialThen(Runnable action, int frequency) {
        interstitialRequests++;
        if (interstitialAd == null || currentActivity == null || interstitialRequests % frequency != 0) {
            action.run();
            loadInterstitial();
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                action.run();
                loadInterstitial();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                action.run();
                loadInterstitial();
            }
        });
        ad.show(currentActivity);
    }

    private void loadInterstitial() {
        if (interstitialAd != null || interstitialLoading) {
            return;
        }
        interstitialLoading = true;
        InterstitialAd.load(application, application.getString(StringIds.interstitialAdUnitId), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialLoading = false;
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialLoading = false;
                    }
                });
    }

    /**
     * Called once consent allows ad requests: the interstitial is preloaded from then on.
     */
    public void markAdsRequested() {
        loadInterstitial();
    }

    public void loadNativeAd(String adUnitId, NativeAdListener listener) {
        new AdLoader.Builder(application, adUnitId)
                .forNativeAd(listener::onNativeAdLoaded)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad's headline in the view and registers the ad with it.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(ViewIds.adHeadline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }

    public void cacheNativeAd(NativeAd nativeAd) {
        nativeAdHolder.addNativeAd(nativeAd);
    }

    public NativeAdHolder getPreloadedNativeAdHolder() {
        return nativeAdHolder;
    }

    public void setBannerSize(AdSize adSize) {
        bannerAdSize = adSize;
    }

    public AdSize getBannerAdSize() {
        return bannerAdSize;
    }

    public void setAdListener(AdsManagerListener listener) {
        adListener = listener;
    }

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    public boolean isAdLoading() {
        return rewardedLoading;
    }

    /**
     * Loads the reward ad; the listener hears onAdLoaded.
     */
    public void loadAd() {
        rewardedLoading = true;
        RewardedAd.load(application, application.getString(StringIds.rewardedAdUnitId), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedLoading = false;
                        rewardedAd = ad;
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        rewardedLoading = false;
                        if (adListener != null) {
                            adListener.onAdFailedToLoad();
                        }
                    }
                });
    }

    /**
     * Shows the loaded reward ad over the activity in front; the listener hears it open and close.
     */
    public void showAd() {
        if (rewardedAd == null || currentActivity == null) {
            return;
        }
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        // The listener grants the reward when the ad closes.
        ad.show(currentActivity, rewardItem -> {
        });
    }

    /**
     * Set when home opens the exit page: the app is leaving, so releaseAds lets the ads go.
     */
    public void setExitAdPending(boolean pending) {
        exitAdPending = pending;
    }

    /**
     * Releases the kept and loaded ads when the app exits; a home screen recreated for another
     * reason keeps them.
     */
    public void releaseAds() {
        if (!exitAdPending) {
            return;
        }
        nativeAdHolder.release();
        interstitialAd = null;
        rewardedAd = null;
        adListener = null;
        exitAdPending = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
