/*
 * Picasso callback that runs once the thumbnail for mediaList entry position has loaded. It
 * resizes the activity's media container to that image's aspect ratio and reveals the preview
 * frame.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.velradex.photo.collage.grid.maker.media.Media;

import com.squareup.picasso.Callback;

class ThumbnailLoadCallback implements Callback {
        final ShareViewPagerActivity outer;
        final int position;


        /**
         * A failed load leaves the container width and the preview frame's visibility untouched.
         */
        @Override
        public void onError() {
        }

        @Override
        public void onSuccess() {
            ShareViewPagerActivity activity = outer;
            int index = position;

            try {
                // The width follows the image's aspect ratio at the container's current height.
                // Example: a 1080x1920 image in a 900-pixel-high container gives 900*1080/1920 =
                // 506 after integer division.
                int scaledWidth = activity.computeScaledWidth(
                        Uri.parse(((Media) activity.mediaList.get(index)).getPath()),
                        activity.mediaContainer.getMeasuredHeight());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.mediaContainer.getLayoutParams();
                layoutParams.width = scaledWidth;
                activity.mediaContainer.setLayoutParams(layoutParams);
                activity.adContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ThumbnailLoadCallback(ShareViewPagerActivity activity, int index) {
            this.outer = activity;
            this.position = index;

        }
    }
