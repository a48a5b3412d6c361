// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads): banner callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
