/*
 * Callback contract that hands a loaded native ad to its receiver.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
