// Stand-in for Google Mobile Ads' AdView (com.google.android.gms:play-services-ads): a banner that
// loads asynchronously on the main looper, then shows a placeholder and calls onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and the load never fails here, unlike the SDK's AdView, whose loads
     * can report a failure to the listener.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            removeAllViews();
            TextView banner = new TextView(getContext());
            banner.setText("Ad: banner " + adUnitId);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setTextColor(Color.BLACK);
            addView(banner, new LayoutParams(adSize == null ? LayoutParams.MATCH_PARENT : adSize.getWidthInPixels(getContext()),
                    adSize == null ? LayoutParams.WRAP_CONTENT : adSize.getHeightInPixels(getContext()), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
        removeAllViews();
    }
}
