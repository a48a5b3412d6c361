// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms:play-services-ads): loads a native
// ad asynchronously on the main looper and hands it to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.listener = builder.listener;
    }

    public void loadAd(AdRequest request) {
        // This stub always delivers an ad with a made-up headline and never reports a failure,
        // unlike the SDK, where a load can fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd("Ad: native " + adUnitId)));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
