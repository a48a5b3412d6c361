/*
 * Hands a freshly loaded native ad to ShareViewPagerActivity and then builds the view that shows
 * it. loadNativeAdInto creates this task and runs it through TaskRunner. doInBackground stores the
 * ad on the activity, and onPostExecute forwards to onAdPrepared. onAdPrepared inflates the ad
 * layout, records its NativeAdView on the activity and asks showAdView to fill the container. It
 * then clears the activity's adLoadTask so a later ad can start a new task.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import app.res.LayoutIds2;
import common.TaskRunner;
import app.res.ViewIds;

class AdLoadTask extends TaskRunner.Task {

        final ShareViewPagerActivity outer;
        final NativeAd ad;
        final FrameLayout layout;

        AdLoadTask(ShareViewPagerActivity activity, NativeAd ad,
                        FrameLayout container) {

            this.outer = activity;
            this.ad = ad;
            this.layout = container;
        }

        @Override
        public Boolean doInBackground() {

            ShareViewPagerActivity activity = outer;
            NativeAd nativeAd = ad;


            activity.nativeAd = nativeAd;

            return false;
        }

        public void onAdPrepared(Boolean result) {

            ShareViewPagerActivity activity = outer;
            FrameLayout container = layout;

            try {
                activity.adView = activity
                        .getLayoutInflater()
                        .inflate(LayoutIds2.nativeAdLayout, null);

                // showAdView populates the activity's nativeAdView field rather than a parameter,
                // so this assignment must come before that call.
                activity.nativeAdView = activity.adView
                        .findViewById(ViewIds.nativeAdView);

                activity.showAdView(activity.adView, container);

                // Cleared only after a successful show; if inflation throws, the pending task
                // stays recorded and loadNativeAdInto starts no new one.
                activity.adLoadTask = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object result) {
            onAdPrepared((Boolean) result);
        }

    }
