/*
 * Moves a loaded native ad into the share screen: the task first stores the ad in the activity's
 * nativeAd field, and then its post-execute step inflates the ad layout and attaches it to the
 * given container. Once attached, it clears the activity's pending-task reference so that the next
 * ad delivery is not ignored.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import common.TaskRunner;
import app.res.ViewIds;
import app.res.LayoutIds2;

class AdLoadCallback extends TaskRunner.Task
    {
        final ShareActivity shareActivity;
        final NativeAd ad;
        final FrameLayout layout;

        @Override
        public Boolean doInBackground()
        {
            // This must run before onAdLoaded, because attachAdView fills the view from nativeAd
            // whenever no preloaded ad exists. The returned value is not read.
            shareActivity.nativeAd = ad;
            return false;
        }

        public void onAdLoaded(Boolean bool)
        {
            try
            {
                shareActivity.adLayout = shareActivity.getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
                shareActivity.adView = (NativeAdView) shareActivity.adLayout.findViewById(ViewIds.nativeAdView);
                shareActivity.attachAdView(shareActivity.adLayout, layout);
                // Clearing this is what lets showNativeAd start another task for a later ad.
                shareActivity.adLoadTask = null;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        AdLoadCallback(ShareActivity shareActivity, NativeAd ad, FrameLayout layout)
        {
            this.shareActivity = shareActivity;
            this.ad = ad;
            this.layout = layout;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object o) {
            // The cast assumes doInBackground's Boolean is what arrives here.
            onAdLoaded((Boolean) o);
        }
    }
