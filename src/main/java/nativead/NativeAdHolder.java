package nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.LinkedList;

/**
 * Native ads kept by the ads manager for the next screen that shows one. Each ad is handed out once.
 */
public class NativeAdHolder {
    private final LinkedList<NativeAd> nativeAds = new LinkedList<>();

    public void addNativeAd(NativeAd nativeAd) {
        nativeAds.add(nativeAd);
    }

    /**
     * The next kept ad, or null when none is left.
     */
    public NativeAd getNativeAd() {
        return nativeAds.poll();
    }

    public void release() {
        for (NativeAd nativeAd : nativeAds) {
            nativeAd.destroy();
        }
        nativeAds.clear();
    }
}
