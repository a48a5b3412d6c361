/*
 * Shows three grids of collage layouts (classic, cross and shapes) above a native ad slot, and
 * opens the next screen when a layout is picked. The ad comes from the ads manager's preload, or
 * is loaded when the network is up and then placed by onNativeAdLoaded through populateNativeAd.
 * The grid adapters call back into selectClassic, selectCross or selectShape, which turn the grid
 * position into a frame count and a layout index. selectLayout stores these in fields and defers
 * openSelectedLayout through AdDisplayHelper. openSelectedLayout shows an interstitial and then
 * opens the image picker or the more-collages screen.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.ExpandableGridView;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.MoreCollagesActivity;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;

import app.res.LayoutIds2;
import app.res.StringIds;
import app.res.ViewIds;

import base.BaseActivity;

import app.collage.adapter.ResourceGridAdapter;

import app.ads.NetworkUtils;

import helpers.AdDisplayHelper;

import nativead.NativeAdHolder;

public class ClassicCrossShapesActivity extends BaseActivity implements ResourceGridAdapter.ShapeSelectListener {
    /**
     * Shared by every populateNativeAd call: full width (-1), 290dp tall, with 15dp margins, and
     * built in onCreate.
     */
    private LinearLayout.LayoutParams adLayoutParams;
    private NativeAd nativeAd;
    private NativeAdHolder nativeAdHolder;
    private NativeAdView nativeAdView;
    /**
     * selectedIndex, frameCount and layoutType are written by the select callbacks and read later
     * by the deferred ad callbacks, so they must be set before runWithAd is called.
     */
    private int selectedIndex = 0;
    private AppHelper.FrameCount frameCount;
    private AppHelper.CollageType layoutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activityClassicCrossShapes);
        // Any exception stops the rest of the setup, including the grid adapters below, and is
        // only printed.
        try {
            ClassicCrossShapesActivity activity = this;
            FrameLayout saveUpImageLayout = findViewById(ViewIds.backButtonLayout);
            // Finishing goes through finishDelayed, which waits 100 ms.
            saveUpImageLayout.setOnClickListener(view -> activity.finishDelayed(view));

            RelativeLayout nativeAdContainer = findViewById(ViewIds.nativeAdContainer);

            // An ad preloaded elsewhere is preferred; without one, a fresh load is tried only when
            // the network is available.
            nativeAdHolder = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getPreloadedNativeAdHolder();
            if (nativeAdHolder != null) {
                nativeAd = nativeAdHolder.getNativeAd();
            }

            int margin15 = AppHelper.dpToPx(15, this);
            int adHeight290 = AppHelper.dpToPx(290, this);
            adLayoutParams = new LinearLayout.LayoutParams(-1, adHeight290);
            adLayoutParams.setMargins(margin15, margin15, margin15, margin15);
            // Inflated without a parent; it is attached to the container only once an ad is ready.
            View nativeAdContent = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            nativeAdView = nativeAdContent.findViewById(ViewIds.nativeAdView);
            if (nativeAd != null) {
                populateNativeAd(nativeAdContent, nativeAd, nativeAdContainer, nativeAdView);
            } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().loadNativeAd(getString(StringIds.nativeAdUnitId), ad -> activity.onNativeAdLoaded(nativeAdContent, nativeAdContainer, ad));
            }
            ((ExpandableGridView) findViewById(ViewIds.classicGrid)).setAdapter(
                    new ResourceGridAdapter(this, FrameIdTables.frameIdsPrimary, AppHelper.CollageType.CLASSIC));
            ((ExpandableGridView) findViewById(ViewIds.crossGrid)).setAdapter(
                    new ResourceGridAdapter(this, FrameIdTables.frameIdsSecondary, AppHelper.CollageType.CROSS));
            ((ExpandableGridView) findViewById(ViewIds.shapesGrid)).setAdapter(
                    new ResourceGridAdapter(this, FrameIdTables.frameIdsTertiary, AppHelper.CollageType.SHAPE));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (nativeAd != null) {
                nativeAd = null;
            }
            if (nativeAdView != null) {
                // Only the view is destroyed here; the ad and holder references are just cleared.
                nativeAdView.destroy();
                nativeAdView = null;
            }
            if (nativeAdHolder != null) {
                nativeAdHolder = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onNativeAdLoaded(View nativeAdContent, RelativeLayout nativeAdContainer, NativeAd unifiedNativeAd) {
        try {
            // An ad that arrives after the screen is gone, or while it is being recreated, is
            // destroyed and not shown.
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                unifiedNativeAd.destroy();
                return;
            }
            // The first ad held here is also handed to the ads manager's cache; later ones only
            // replace the field.
            if (this.nativeAd == null) {
                this.nativeAd = unifiedNativeAd;
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().cacheNativeAd(this.nativeAd);
            } else {
                this.nativeAd = unifiedNativeAd;
            }
            populateNativeAd(nativeAdContent, this.nativeAd, nativeAdContainer, nativeAdView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finish the item still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void selectClassic(int type) {
        try {
            int index;
            // Groups of four per frame count: 0-3 give two frames, 4-7 three, 8-11 four, and 12
            // and up five. The index is the position inside its group, so type 9 gives FOUR_FRAMES
            // with index 1.
            if (type < 4) {
                frameCount = AppHelper.FrameCount.TWO_FRAMES;
                index = type;
            } else if (type < 8) {
                index = type - 4;
                frameCount = AppHelper.FrameCount.THREE_FRAMES;
            } else if (type < 12) {
                index = type - 8;
                frameCount = AppHelper.FrameCount.FOUR_FRAMES;
            } else {
                index = type - 12;
                frameCount = AppHelper.FrameCount.FIVE_FRAMES;
            }
            // Type 15 passes 15 itself instead of its group index 3.
            selectLayout(type == 15 ? 15 : index, AppHelper.CollageType.CLASSIC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void selectCross(int type) {
        try {
            int index;
            // Cross groups are uneven: 0-6 give two frames, 7-11 three, and 12 and up four, so
            // type 13 gives FOUR_FRAMES with index 1.
            if (type < 7) {
                frameCount = AppHelper.FrameCount.TWO_FRAMES;
                index = type;
            } else if (type < 12) {
                index = type - 7;
                frameCount = AppHelper.FrameCount.THREE_FRAMES;
            } else {
                index = type - 12;
                frameCount = AppHelper.FrameCount.FOUR_FRAMES;
            }
            // As in selectClassic, type 15 keeps 15 rather than its index 3.
            selectLayout(type == 15 ? 15 : index, AppHelper.CollageType.CROSS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void selectShape(int type) {
        try {
            // Shapes always use SINGLE_FRAMES and pass the grid position through unchanged.
            frameCount = AppHelper.FrameCount.SINGLE_FRAMES;
            selectLayout(type, AppHelper.CollageType.SHAPE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void selectLayout(int position, AppHelper.CollageType type) {
        try {
            // Kept in fields because openSelectedLayout runs later from the ad helper's callback.
            selectedIndex = position;
            layoutType = type;
            ClassicCrossShapesActivity activity = this;
            AdDisplayHelper.runWithAd(this, () -> activity.openSelectedLayout());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openSelectedLayout() {
        try {
            int position = selectedIndex;
            // The last index of frameIdsPrimary opens more collages instead of the picker,
            // whatever the collage type.
            if (position != FrameIdTables.frameIdsPrimary.length - 1) {
                // Only shape positions 8, 9, 10, 12, 13 and 14 are remapped, to 23, 31, 35, 17, 19
                // and 28; all others pass through.
                if (layoutType == AppHelper.CollageType.SHAPE) {
                    switch (position) {
                        case 8:
                            position = 23;
                            break;
                        case 9:
                            position = 31;
                            break;
                        case 10:
                            position = 35;
                            break;
                        case 12:
                            position = 17;
                            break;
                        case 13:
                            position = 19;
                            break;
                        case 14:
                            position = 28;
                            break;
                    }
                }
                ClassicCrossShapesActivity activity = this;
                // Copied into an effectively final local so the lambda can capture it.
                int finalPosition = position;
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() -> activity.openMultiImagePicker(finalPosition), 1);
            } else {
                ClassicCrossShapesActivity activity = this;
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() -> activity.openMoreCollages(), 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openMultiImagePicker(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            // The picker receives the collage type, the frame count and the position, possibly
            // remapped, under these keys.
            intent.putExtra("check_from", "mask_frames");
            intent.putExtra("home", true);
            intent.putExtra("key_frame_type", layoutType);
            intent.putExtra("no_of_frames", frameCount);
            intent.putExtra("key_image_pos", position);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openMoreCollages() {
        try {
            Intent intent = new Intent(getApplicationContext(), MoreCollagesActivity.class);
            // Only the collage type is passed to this screen.
            intent.putExtra("key_frame_type", layoutType);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateNativeAd(View content, NativeAd nativeAd, RelativeLayout nativeAdConatiner, NativeAdView nativeAdView) {
        try {
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(nativeAd, nativeAdView);
            // Replaces whatever the container held with the populated ad layout, sized by
            // adLayoutParams.
            nativeAdConatiner.setLayoutParams(adLayoutParams);
            nativeAdConatiner.removeAllViews();
            nativeAdConatiner.addView(content);
            nativeAdConatiner.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void finishDelayed(View v) {
        // The Handler uses the calling thread's looper, here the main thread, since the call comes
        // from the click listener.
        new Handler().postDelayed(() -> finish(), 100);
    }
}
