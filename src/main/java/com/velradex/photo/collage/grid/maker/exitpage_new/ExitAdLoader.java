package com.velradex.photo.collage.grid.maker.exitpage_new;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.res.StringIds;
import listeners.ExitAdListener;

/**
 * Preloads the full-screen ad of the exit page. The loaded ad waits here until ExitActivity shows
 * it; the listener hears when it is closed or fails to load.
 */
public class ExitAdLoader {
    private static InterstitialAd exitAd;
    private static ExitAdListener exitAdListener;

    private final Context context;
    private final ExitAdListener listener;
    private boolean cancelled;

    public ExitAdLoader(Context context, ExitAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        exitAdListener = listener;
        InterstitialAd.load(context, context.getString(StringIds.interstitialAdUnitId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (!cancelled) {
                    exitAd = ad;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (!cancelled) {
                    listener.onAdFailed();
                }
            }
        });
    }

    /**
     * A load still running is dropped when it ends.
     */
    public void cancel() {
        cancelled = true;
    }

    public void release() {
        exitAd = null;
        exitAdListener = null;
    }

    /**
     * Shows the preloaded ad over the activity and runs next once it is closed; with no ad, runs
     * next at once. An ad is shown once.
     */
    static void showExitAd(Activity activity, Runnable next) {
        InterstitialAd ad = exitAd;
        ExitAdListener adListener = exitAdListener;
        exitAd = null;
        if (ad == null) {
            next.run();
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                next.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                next.run();
            }
        });
        ad.show(activity);
    }
}
