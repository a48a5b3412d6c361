/*
 * Shows five grids of collage frame thumbnails, one grid per frame count, and turns a tap on a
 * thumbnail into a photo picker launch, downloading the frame first when it is remote.
 * onFrameSelected stores the tapped group, position and index in fields and, through
 * AdDisplayHelper, reaches downloadSelectedFrames. That routes to one of five per-group methods,
 * which either open the picker behind an interstitial, start a FrameDownloadTask, or show the
 * reward dialog. The reward path runs showAdThenOpenFrame, whose AdCallbackListener sets
 * adRequested and calls reloadFramesDelayed, and that reads the stored fields again in
 * downloadFrameSet. A finished download unlocks the thumbnail and opens a preview whose select
 * button starts the picker, and onCreate must build the dialogs, ad params and progress views
 * before any of these paths run.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.ExpandableGridView;
import com.velradex.photo.collage.grid.maker.FrameIdTables;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.image_down_loading.LoadingDialogBuilder;
import com.velradex.photo.collage.grid.maker.multi_imagepicker.PhotoMultiSelectionActivity;

import app.ads.NetworkUtils;
import app.collage.adapter.FrameThumbAdapter;
import app.res.LayoutIds;
import app.res.LayoutIds2;
import app.res.ResIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import base.BaseActivity;

import helpers.AdDisplayHelper;

import nativead.NativeAdHolder;

import prefs.PreferenceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements the adapter's FrameClickListener, so a thumbnail tap in any of the five grids arrives
 * at onFrameSelected with the group, the position and the index the adapter reports.
 */
public class CollageFramesActivity extends BaseActivity implements FrameThumbAdapter.FrameClickListener {

    // Dialog references
    private Dialog rewardPromptDialog;   // Prompt dialog that leads to the ad
    /**
     * Package-private so AdCallbackListener can check isShowing and dismiss it. Whether it is
     * showing decides if a late ad load shows the ad and if a failed load goes on to the download.
     */
    Dialog loadingDialog;                 // "Loading ad" dialog
    /**
     * Built in onCreate with the same style and cancel flags as the other dialogs, and dismissed
     * in onDestroy if it is showing.
     */
    private Dialog spareDialog;
    /**
     * One instance reused for every preview; showFramePreview replaces its content view on each
     * call.
     */
    private Dialog framePreviewDialog;    // Frame preview dialog

    // View references
    private LinearLayout contentLayout;
    /**
     * Visible while FrameAdapterLoadTask builds the adapters, and hidden 500 ms after the task
     * finishes.
     */
    private ProgressBar progressBar;
    /**
     * Holder fetched from the ads manager in onCreate; both native ad slots take their starting ad
     * from it, and the reference is dropped in onDestroy.
     */
    private NativeAdHolder adCache;
    /**
     * Built once in onCreate as a non-cancelable spinner. FrameDownloadTask shows it in
     * onPreExecute and dismisses it in onPostExecute, so it stays up for the length of one
     * download.
     */
    private LoadingDialogBuilder downloadProgressDialog;

    // Native ads
    private NativeAd topNativeAd;
    /**
     * Set from the holder in onCreate or, when the holder gives nothing, by onBottomNativeAdLoaded
     * once a requested ad arrives.
     */
    private NativeAd bottomNativeAd;
    /**
     * Each view is looked up inside its own inflated native ad layout. populateNativeAd fills
     * these views, and onDestroy calls destroy on both.
     */
    private NativeAdView topAdView;
    private NativeAdView bottomAdView;
    /**
     * One params object shared by both ad slots: full width, 290 dp high and 15 dp margins on
     * every side, applied to the slot container each time an ad is populated.
     */
    private LinearLayout.LayoutParams adLayoutParams;
    /**
     * Package-private because AdCallbackListener sets it when the ad opens or fails to load and
     * reads it when the ad closes.
     */
    boolean adRequested;
    /**
     * Assigned on the background thread in FrameAdapterLoadTask and null until then. After a
     * download, showFramePreview calls unlock on the adapter that matches the frame group.
     */
    private FrameThumbAdapter singleFrameAdapter;
    private FrameThumbAdapter doubleFrameAdapter;
    private FrameThumbAdapter tripleFrameAdapter;
    private FrameThumbAdapter fourFrameAdapter;
    private FrameThumbAdapter fiveFrameAdapter;

    // Selection stored until the ad flow finishes
    private int framePosition;
    /**
     * frameIndex from the adapter callback. It is the index passed to unlock and the value
     * showRewardDialog hands to Glide.
     */
    private int selectedIndex;
    /**
     * -1 until the first tap. Values 1 to 5 select the group in downloadSelectedFrames and
     * downloadFrameSet, and any other value makes both of them do nothing.
     */
    private int selectedFrameGroup = -1;

    /**
     * Prefix that FrameDownloadTask replaces in each URL with the "frame_server" preference. That
     * preference defaults to this same value, so without the setting the URLs are fetched
     * unchanged.
     */
    private static final String FRAME_HOST = "https://assets.example";

    // Remote URL arrays: one array per frame group
    private String[] singleFrameUrls = {
            "https://assets.example/1frame/5.png",
            "https://assets.example/1frame/6.png",
            "https://assets.example/1frame/7.png",
            "https://assets.example/1frame/8.png",
            "https://assets.example/1frame/9.png",
            "https://assets.example/1frame/10.png",
            "https://assets.example/1frame/11.png",
            "https://assets.example/1frame/12.png",
            "https://assets.example/1frame/13.png",
            "https://assets.example/1frame/14.png",
            "https://assets.example/1frame/15.png",
            "https://assets.example/1frame/16.png",
            "https://assets.example/1frame/17.png",
            "https://assets.example/1frame/18.png",
            "https://assets.example/1frame/19.png",
            "https://assets.example/1frame/20.png"};

    /**
     * Sixteen entries, from index 0 ending in 5.png to index 15 ending in 20.png. The index used
     * is the tapped position minus the group's local frame count, and the saved file keeps the
     * last path segment behind the group prefix.
     */
    private String[] doubleFrameUrls = {
            "https://assets.example/2frames/5.png",
            "https://assets.example/2frames/6.png",
            "https://assets.example/2frames/7.png",
            "https://assets.example/2frames/8.png",
            "https://assets.example/2frames/9.png",
            "https://assets.example/2frames/10.png",
            "https://assets.example/2frames/11.png",
            "https://assets.example/2frames/12.png",
            "https://assets.example/2frames/13.png",
            "https://assets.example/2frames/14.png",
            "https://assets.example/2frames/15.png",
            "https://assets.example/2frames/16.png",
            "https://assets.example/2frames/17.png",
            "https://assets.example/2frames/18.png",
            "https://assets.example/2frames/19.png",
            "https://assets.example/2frames/20.png"
    };

    /**
     * Read the same way as the double array: with L local triple frames, position L + 3 maps to
     * index 3, the entry ending in 8.png.
     */
    private String[] tripleFrameUrls = {
            "https://assets.example/3frames/5.png",
            "https://assets.example/3frames/6.png",
            "https://assets.example/3frames/7.png",
            "https://assets.example/3frames/8.png",
            "https://assets.example/3frames/9.png",
            "https://assets.example/3frames/10.png",
            "https://assets.example/3frames/11.png",
            "https://assets.example/3frames/12.png",
            "https://assets.example/3frames/13.png",
            "https://assets.example/3frames/14.png",
            "https://assets.example/3frames/15.png",
            "https://assets.example/3frames/16.png",
            "https://assets.example/3frames/17.png",
            "https://assets.example/3frames/18.png",
            "https://assets.example/3frames/19.png",
            "https://assets.example/3frames/20.png"
    };

    /**
     * Four-frame URLs, indexed the same way. An index outside 0 to 15 throws when the array is
     * read, before any connection is made.
     */
    private String[] fourFrameUrls = {
            "https://assets.example/4frames/5.png",
            "https://assets.example/4frames/6.png",
            "https://assets.example/4frames/7.png",
            "https://assets.example/4frames/8.png",
            "https://assets.example/4frames/9.png",
            "https://assets.example/4frames/10.png",
            "https://assets.example/4frames/11.png",
            "https://assets.example/4frames/12.png",
            "https://assets.example/4frames/13.png",
            "https://assets.example/4frames/14.png",
            "https://assets.example/4frames/15.png",
            "https://assets.example/4frames/16.png",
            "https://assets.example/4frames/17.png",
            "https://assets.example/4frames/18.png",
            "https://assets.example/4frames/19.png",
            "https://assets.example/4frames/20.png"
    };

    /**
     * Five-frame URLs. The entry at index 0 is saved as p_g_m_fiv_5.png, the prefix followed by
     * the path's last segment.
     */
    private String[] fiveFrameUrls = {
            "https://assets.example/5frames/5.png",
            "https://assets.example/5frames/6.png",
            "https://assets.example/5frames/7.png",
            "https://assets.example/5frames/8.png",
            "https://assets.example/5frames/9.png",
            "https://assets.example/5frames/10.png",
            "https://assets.example/5frames/11.png",
            "https://assets.example/5frames/12.png",
            "https://assets.example/5frames/13.png",
            "https://assets.example/5frames/14.png",
            "https://assets.example/5frames/15.png",
            "https://assets.example/5frames/16.png",
            "https://assets.example/5frames/17.png",
            "https://assets.example/5frames/18.png",
            "https://assets.example/5frames/19.png",
            "https://assets.example/5frames/20.png"
    };

    /**
     * Runs on the main thread after a download. It maps the group string to 0 to 4, unlocks the
     * cell at selectedIndex in that group's adapter and refreshes it, then fills the reused
     * preview dialog with the drawable at frameIds[frameIndex]. An unrecognised group string
     * leaves frameIds empty, so the lookup throws, the catch logs it and no preview appears.
     */
    private void showFramePreview(int frameIndex, String frameGroup) {
        try {
            // Stays empty unless the group string matches one of the five names below.
            int[] frameIds = {};
            // -1 matches no case in the next switch, so nothing is unlocked for an unknown group.
            int groupIndex = -1;

            // Switches on the frame type string that FrameDownloadTask carries, the same names the
            // picker intents send.
            switch (frameGroup) {
                case "my_single_frames":
                    groupIndex = 0;
                    break;
                case "my_double_frames":
                    groupIndex = 1;
                    break;
                case "my_triple_frames":
                    groupIndex = 2;
                    break;
                case "my_four_frames":
                    groupIndex = 3;
                    break;
                case "my_five_frames":
                    groupIndex = 4;
                    break;
            }

            // Unlocks by selectedIndex, the value stored at the last tap, not by frameIndex;
            // notifyDataSetChanged makes the grid redraw the unlocked cell.
            switch (groupIndex) {
                case 0:
                    frameIds = FrameIdTables.singleFrameIds;
                    singleFrameAdapter.unlock(selectedIndex);
                    singleFrameAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    frameIds = FrameIdTables.doubleFrameIds;
                    doubleFrameAdapter.unlock(selectedIndex);
                    doubleFrameAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    frameIds = FrameIdTables.tripleFrameIds;
                    tripleFrameAdapter.unlock(selectedIndex);
                    tripleFrameAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    frameIds = FrameIdTables.fourFrameIds;
                    fourFrameAdapter.unlock(selectedIndex);
                    fourFrameAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    frameIds = FrameIdTables.fiveFrameIds;
                    fiveFrameAdapter.unlock(selectedIndex);
                    fiveFrameAdapter.notifyDataSetChanged();
                    break;
            }

            // Screen width in pixels, used below to size the dialog as a fraction of the screen.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Gives the dialog window the shared background drawable and the fullscreen flag,
            // which hides the status bar while the preview is up.
            if(framePreviewDialog.getWindow() != null) {
                framePreviewDialog.getWindow().setBackgroundDrawableResource(ResIds.dialogBackground);
                framePreviewDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Inflated afresh with no parent on every call, so the listeners set below always
            // capture this call's frameIndex and frameGroup.
            View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogFramePreview, null, false);
            framePreviewDialog.setContentView(dialogView);

            // Copies the current window attributes so that only width and gravity change.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(framePreviewDialog.getWindow().getAttributes());
            // 85 percent of the screen width, truncated: a 1080 px wide screen gives (int) 918.0 =
            // 918 px.
            params.width = (int)(screenWidth * 0.85f);
            params.gravity = Gravity.CENTER;
            framePreviewDialog.getWindow().setAttributes(params);

            // Close and select are FrameLayouts in the inflated layout that act as buttons.
            FrameLayout cardClose  = dialogView.findViewById(ViewIds.closeButton);
            FrameLayout cardSelect = dialogView.findViewById(ViewIds.selectButton);
            ImageView previewImage = dialogView.findViewById(ViewIds.previewImage);

            // Skipping the memory cache keeps Glide from holding the full preview bitmap in memory
            // after the dialog closes.
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(true);

            // frameIds holds resource ids from FrameIdTables, the same arrays the adapters were
            // built from. An index past the end throws and is caught below.
            Glide.with(this)
                    .load(frameIds[frameIndex])
                    .apply(options)
                    .into(previewImage);

            // The drawable's entry name serves as the accessibility label, with underscores turned
            // into spaces: an entry named a_b_c is read as "a b c".
            String resourceName = getResources().getResourceEntryName(frameIds[frameIndex]);
            previewImage.setContentDescription(resourceName.replace("_", " "));

            // close the preview
            cardClose.setOnClickListener(this::dismissFramePreview);

            // open picker on select
            cardSelect.setOnClickListener(v ->
                    onFramePreviewSelected(frameIndex, frameGroup, v));

            // Guards against showing twice and against adding a window for an activity that is
            // finishing.
            if (framePreviewDialog != null && !framePreviewDialog.isShowing() && !isFinishing()) {
                framePreviewDialog.show();
            }
        } catch (Exception e) {
            // Any failure here, including a bad index or group, only logs; the thumbnail may
            // already have been unlocked by then.
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────
    //  SECTION: LOADING DIALOG
    // ─────────────────────────────────────────────

    // Shows "Loading ad" dialog while ad is loading

    private void showLoadingDialog() {
        // Builds and shows the dialog that waits for an ad in showAdThenOpenFrame.
        // AdCallbackListener dismisses it in onAdLoaded just before showing the ad, or in
        // onAdClosed.
        try {
            // Sized like the preview but 90 percent wide: 1080 px gives 972 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            if(loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawableResource(ResIds.dialogBackground);
                loadingDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // A fresh view each call replaces any earlier content of the dialog.
            View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogLoadingAd, null, false);
            loadingDialog.setContentView(dialogView);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(loadingDialog.getWindow().getAttributes());
            params.width = (int)(screenWidth * 0.9f);
            params.gravity = Gravity.CENTER;
            loadingDialog.getWindow().setAttributes(params);

            FrameLayout cardClose = dialogView.findViewById(ViewIds.closeButton);
            ProgressBar loadingProgress = dialogView.findViewById(ViewIds.loadingProgress);
            // Tints the spinner's indeterminate drawable with the progressTint colour; SRC_IN
            // keeps the drawable's shape and replaces its colour.
            loadingProgress.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(ResIds.progressTint),
                    android.graphics.PorterDuff.Mode.SRC_IN);

            // Closing only dismisses. Because onAdLoaded and onAdFailedToLoad act only while this
            // dialog is showing, a user who closes it stops a late load from showing the ad and
            // stops a failure from starting the download.
            cardClose.setOnClickListener(this::dismissLoadingDialog);
            // The callbacks test isShowing, so the dialog must really be up for them to act; this
            // guard also skips a finishing activity.
            if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────
    //  SECTION: NATIVE AD HELPERS
    // ─────────────────────────────────────────────

    /**
     * Shared helper: binds a loaded NativeAd into the correct NativeAdView,
     * applies layout params and injects it into the RelativeLayout container.
     */
    private void populateNativeAd(View adContainer, NativeAd nativeAd, RelativeLayout adLayout,
                                  NativeAdView adView) {
        // The ads manager binds the ad's assets into adView, which lives inside adContainer, and
        // adContainer then becomes the only child of adLayout.
        try {
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(nativeAd, adView);
            // Applies the shared params (full width, 290 dp high, 15 dp margins) to the slot
            // container.
            adLayout.setLayoutParams(adLayoutParams);
            // Clearing first means that populating a slot again replaces the old ad view instead
            // of stacking a second one.
            adLayout.removeAllViews();
            adLayout.addView(adContainer);
            // Requests a redraw so the new child appears at once.
            adLayout.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────
    //  SECTION: REWARD DIALOG
    // ─────────────────────────────────────────────

    private void showRewardDialog(int position) {
        // Prompt for a remote frame at position 8 or later when the reward path applies. Its
        // unlock button starts the ad flow after 250 ms, and its close button only dismisses it,
        // so the frame stays locked.
        try {
            // Sized like the preview: 85 percent of the screen width.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            if(rewardPromptDialog.getWindow() != null) {
                rewardPromptDialog.getWindow().setBackgroundDrawableResource(ResIds.dialogBackground);
                rewardPromptDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // A fresh unlock layout per call, so the listeners below belong to this instance's
            // buttons.
            View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogUnlockFrame, null, false);
            rewardPromptDialog.setContentView(dialogView);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(rewardPromptDialog.getWindow().getAttributes());
            params.width = (int)(screenWidth * 0.85f);
            params.gravity = Gravity.CENTER;
            rewardPromptDialog.getWindow().setAttributes(params);

            FrameLayout cardClose  = dialogView.findViewById(ViewIds.closeButton);
            FrameLayout cardSelect = dialogView.findViewById(ViewIds.unlockButton);
            ImageView previewImage = dialogView.findViewById(ViewIds.previewImage);

            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(true);

            // Glide treats an int argument as a drawable resource id. Callers pass selectedIndex,
            // the value the adapter reported for the tapped cell.
            Glide.with(this)
                    .load(position)
                    .apply(options)
                    .into(previewImage);

            // Closing leaves the selection fields as they are; the next tap overwrites them.
            cardClose.setOnClickListener(this::dismissRewardDialog);
            // Unlock goes through onRewardClicked, which delays showAdThenOpenFrame by 250 ms.
            cardSelect.setOnClickListener(this::onRewardClicked);
            // Same guard as the other dialogs: not shown twice and not for a finishing activity.
            if (rewardPromptDialog != null && !rewardPromptDialog.isShowing() && !isFinishing()) {
                rewardPromptDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if a frame PNG with the given prefix + id already exists
     * in the supplied directory (i.e. was downloaded previously).
     */
    private boolean frameFileExists(int frameId, File dir, String prefix) {
        // Compares the name of every direct child with prefix + frameId + ".png". For frameId 10
        // and prefix p_g_m_sin_ that is p_g_m_sin_10.png.
        try {
            // listFiles returns null when the directory does not exist or cannot be read, and that
            // case falls through to false.
            File[] allFiles = dir.listFiles();
            if (allFiles != null) {
                for (File thumb : allFiles) {
                    String fileName = thumb.getName();
                    // getName never contains '/', so lastIndexOf gives -1 and substring(0) keeps
                    // the whole name.
                    fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                    if (fileName.equals(prefix + frameId + ".png")) return true;
                }
            }
        } catch (Exception e) {
            // An exception also ends in false, which sends the caller on to the network and
            // download branches.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Callback for the top slot's ad request from onCreate. If the activity is gone, finishing or
     * being recreated, the ad is destroyed at once instead of being attached to views that are
     * going away. The first ad this slot receives is also handed to the ads manager's cache; a
     * later one replaces the field without caching. Either way the ad is populated into the top
     * container.
     */
    private void onTopNativeAdLoaded(View adContainer, RelativeLayout adLayout, NativeAd nativeAd) {
        try {
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                nativeAd.destroy();
                return;
            }

            // Null on the first callback, because onCreate requests an ad only when the holder
            // gave it none.
            if (topNativeAd == null) {
                topNativeAd = nativeAd;
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().cacheNativeAd(topNativeAd);
            } else {
                topNativeAd = nativeAd;
            }
            populateNativeAd(adContainer, topNativeAd, adLayout, topAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like the top callback for the bottom slot, and also caches the first bottom ad it
     * receives.
     */
    private void onBottomNativeAdLoaded(View adContainer, RelativeLayout adLayout, NativeAd nativeAd) {
        try {
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                nativeAd.destroy();
                return;
            }

            if (bottomNativeAd == null) {
                bottomNativeAd = nativeAd;
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().cacheNativeAd(bottomNativeAd);
            } else {
                bottomNativeAd = nativeAd;
            }
            populateNativeAd(adContainer, bottomNativeAd, adLayout, bottomAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the five adapters off the main thread. onPreExecute shows the spinner and finds the
     * grids, doInBackground creates the frame directories and the adapters, and onPostExecute
     * attaches the adapters after 100 ms and reveals the content after 500 ms, so the grids are
     * filled before they become visible.
     */
    private class FrameAdapterLoadTask extends AsyncTask {

        /**
         * Found on the main thread in onPreExecute and read in onPostExecute; doInBackground never
         * touches them.
         */
        ExpandableGridView singleGrid, doubleGrid, tripleGrid, fourGrid, fiveGrid;

        @Override
        protected void onPreExecute() {
            // Runs synchronously inside execute(), so onCreate must assign progressBar and
            // contentLayout before starting the task.
            progressBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            singleGrid = findViewById(ViewIds.singleFramesGrid);
            doubleGrid = findViewById(ViewIds.doubleFramesGrid);
            tripleGrid = findViewById(ViewIds.tripleFramesGrid);
            fourGrid   = findViewById(ViewIds.fourFramesGrid);
            fiveGrid   = findViewById(ViewIds.fiveFramesGrid);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // One directory per group under the storage root, each name starting with a dot. These
            // paths match the ones the download methods build, so files saved there are found by
            // frameFileExists.
            File singleDir  = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Single Frames");
            File doubleDir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Double Frames");
            File tripleDir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Triple Frames");
            File fourDir   = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Four Frames");
            File fiveDir   = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Five Frames");
            // Created up front so that later listings and writes find the directories.
            if (!singleDir.exists()) singleDir.mkdirs();
            if (!doubleDir.exists())  doubleDir.mkdirs();
            if (!tripleDir.exists())  tripleDir.mkdirs();
            if (!fourDir.exists()) fourDir.mkdirs();
            if (!fiveDir.exists())  fiveDir.mkdirs();

            // Each adapter gets the activity, the group's id table and its FrameMode. The adapter
            // fields stay null until this line and the four after it have run.
            singleFrameAdapter  = new FrameThumbAdapter(CollageFramesActivity.this, FrameIdTables.singleFrameIds, AppHelper.FrameMode.SINGLE_FRAMES);
            doubleFrameAdapter = new FrameThumbAdapter(CollageFramesActivity.this, FrameIdTables.doubleFrameIds, AppHelper.FrameMode.DOUBLE_FRAMES);
            tripleFrameAdapter  = new FrameThumbAdapter(CollageFramesActivity.this, FrameIdTables.tripleFrameIds, AppHelper.FrameMode.TRIPLE_FRAMES);
            fourFrameAdapter  = new FrameThumbAdapter(CollageFramesActivity.this, FrameIdTables.fourFrameIds, AppHelper.FrameMode.FOUR_FRAMES);
            fiveFrameAdapter  = new FrameThumbAdapter(CollageFramesActivity.this, FrameIdTables.fiveFrameIds, AppHelper.FrameMode.FIVE_FRAMES);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // new Handler() here binds to the main looper, because onPostExecute runs on the main
            // thread.
            new Handler().postDelayed(() -> {
                singleGrid.setAdapter(singleFrameAdapter);
                doubleGrid.setAdapter(doubleFrameAdapter);
                tripleGrid.setAdapter(tripleFrameAdapter);
                fourGrid.setAdapter(fourFrameAdapter);
                fiveGrid.setAdapter(fiveFrameAdapter);
            }, 100);

            // 400 ms after the adapters are set, the content replaces the spinner.
            new Handler().postDelayed(() -> {
                contentLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }, 500);
        }
    }


    /**
     * Entry point once the tap's ad step is done: picks the group method from selectedFrameGroup
     * and passes framePosition. Values outside 1 to 5 do nothing.
     */
    private void downloadSelectedFrames() {
        if (selectedFrameGroup == 1) downloadSingleFrames(framePosition);
        else if (selectedFrameGroup == 2) downloadDoubleFrames(framePosition);
        else if (selectedFrameGroup == 3) downloadTripleFrames(framePosition);
        else if (selectedFrameGroup == 4) downloadFourFrames(framePosition);
        else if (selectedFrameGroup == 5) downloadFiveFrames(framePosition);
    }

    /**
     * Download path used after the ad flow ends through reloadFramesDelayed, and directly from the
     * per-group methods when isGdprApplies is true and the user is not premium. It skips the
     * saved-file and network checks and the position limit, and starts a FrameDownloadTask for
     * framePosition in the stored group. Example: with 4 local single frames and framePosition 10,
     * numFrameVar is 6, the URL ending in 11.png, saved as p_g_m_sin_11.png.
     */
    private void downloadFrameSet() {
        int numFrameVar;
        File dir;

        if (selectedFrameGroup == 1) {
            dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Single Frames");
            if (!dir.exists()) dir.mkdirs();
            // A position inside the local frames gives a negative index here.
            numFrameVar = framePosition - FrameIdTables.singleLocalFrames.length;
            new FrameDownloadTask(dir, numFrameVar, singleFrameUrls, "p_g_m_sin_", framePosition, "my_single_frames").execute();
        } else if (selectedFrameGroup == 2) {
            dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Double Frames");
            if (!dir.exists()) dir.mkdirs();
            numFrameVar = framePosition - FrameIdTables.doubleLocalFrames.length;
            new FrameDownloadTask(dir, numFrameVar, doubleFrameUrls, "p_g_m_dou_", framePosition, "my_double_frames").execute();
        } else if (selectedFrameGroup == 3) {
            dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Triple Frames");
            if (!dir.exists()) dir.mkdirs();
            numFrameVar = framePosition - FrameIdTables.tripleLocalFrames.length;
            new FrameDownloadTask(dir, numFrameVar, tripleFrameUrls, "p_g_m_tri_", framePosition, "my_triple_frames").execute();
        } else if (selectedFrameGroup == 4) {
            dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Four Frames");
            if (!dir.exists()) dir.mkdirs();
            numFrameVar = framePosition - FrameIdTables.fourLocalFrames.length;
            new FrameDownloadTask(dir, numFrameVar, fourFrameUrls, "p_g_m_fou_", framePosition, "my_four_frames").execute();
        } else if (selectedFrameGroup == 5) {
            dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Five Frames");
            if (!dir.exists()) dir.mkdirs();
            numFrameVar = framePosition - FrameIdTables.fiveLocalFrames.length;
            new FrameDownloadTask(dir, numFrameVar, fiveFrameUrls, "p_g_m_fiv_", framePosition, "my_five_frames").execute();
        }
    }

    /**
     * Opens the multi-selection screen with the source tag, the frame position and the double
     * frame type; used when a local double frame is tapped.
     */
    private void startDoubleFramePicker(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_double_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Builds the same intent as startDoubleFramePicker; reached when a downloaded double frame is
     * already on disk.
     */
    private void startDoubleFramePickerDirect(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_double_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Picker for a local five-frame position, with the five frame type.
     */
    private void startFiveFramePicker(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_five_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same intent as startFiveFramePicker; reached when the five-frame file is already saved.
     */
    private void startFiveFramePickerDirect(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_five_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Picker for a local four-frame position, with the four frame type.
     */
    private void startFourFramePicker(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_four_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same intent as startFourFramePicker; reached when the four-frame file is already saved.
     */
    private void startFourFramePickerDirect(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_four_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Picker for a local single-frame position, with the single frame type.
     */
    private void startSingleFramePicker(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_single_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same intent as startSingleFramePicker; reached when the single-frame file is already saved.
     */
    private void startSingleFramePickerDirect(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_single_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Picker for a local triple-frame position, with the triple frame type.
     */
    private void startTripleFramePicker(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_triple_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same intent as startTripleFramePicker; reached when the triple-frame file is already saved.
     */
    private void startTripleFramePickerDirect(int position) {
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type","my_triple_frames");
            startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Takes a View so it can serve as the close button's listener by method reference.
     */
    private void dismissFramePreview(View view) {
        if (framePreviewDialog != null && framePreviewDialog.isShowing()) {
            framePreviewDialog.dismiss();
        }
    }

    /**
     * Called from the preview's select button. Dismissing first keeps the preview from staying on
     * screen behind the picker and on return.
     */
    private void openFramePicker(int position, String frameType) {
        if (framePreviewDialog != null && framePreviewDialog.isShowing()) {
            framePreviewDialog.dismiss();
        }
        try {
            Intent intent = new Intent(getApplicationContext(), PhotoMultiSelectionActivity.class);
            intent.putExtra("check_from", "sin_dou_tri_fou");
            intent.putExtra("my_img_pos", position);
            intent.putExtra("my_frame_type", frameType);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for the loading dialog's close button; once it is dismissed, the ad callbacks that
     * test isShowing do nothing.
     */
    private void dismissLoadingDialog(View view) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Listener for the reward dialog's close button; the frame stays locked.
     */
    private void dismissRewardDialog(View view) {
        if (rewardPromptDialog != null && rewardPromptDialog.isShowing()) {
            rewardPromptDialog.dismiss();
        }
    }

    /**
     * Resets the flag and installs a fresh listener before the ad is requested, so callbacks from
     * this attempt decide whether to download the frame.
     */
    private void showAdThenOpenFrame() {
        // Order matters: reset the flag, close the prompt, install the listener, and only then
        // show or load the ad, so every callback of this attempt reaches the new listener.
        try {
            // Reset so that only this attempt's onAdOpened or onAdFailedToLoad can make onAdClosed
            // start the download.
            adRequested = false;
            // The reward prompt is closed before the ad or the loading dialog appears.
            if (rewardPromptDialog != null && rewardPromptDialog.isShowing()) {
                rewardPromptDialog.dismiss();
            }
            // A new listener per attempt replaces the previous one in the ads manager.
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                    setAdListener(new AdCallbackListener(this));

            // An ad that is already loaded is shown at once; onAdOpened then sets the flag and
            // onAdClosed schedules the download.
            if (PhotoCollageGridMakerApplication.getInstance().getAdsManager().isAdLoaded()) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().showAd();
            } else {
                // Starts a load only if none is in flight, so a load begun in onCreate is reused;
                // the loading dialog then waits for onAdLoaded or onAdFailedToLoad.
                if (!PhotoCollageGridMakerApplication.getInstance().getAdsManager().isAdLoading()) PhotoCollageGridMakerApplication.getInstance().getAdsManager().loadAd();
                showLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private because AdCallbackListener calls it. Posting to the main looper makes
     * downloadFrameSet, and the AsyncTask.execute inside it, run on the main thread, where the
     * platform requires execute to be called, whichever thread calls this. The stored group and
     * position are read when the post runs, 300 ms later.
     */
    final void reloadFramesDelayed() {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> downloadFrameSet(), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a double-frame tap. Positions below the local frame count open the picker behind an
     * interstitial. Otherwise a saved file named p_g_m_dou_ plus position + 1 also opens the
     * picker; with no such file and no network a toast is shown; positions 0 to 7 download
     * directly; later positions take the reward dialog, unless isGdprApplies is true and the user
     * is not premium, in which case the download is scheduled without the dialog.
     */
    private void downloadDoubleFrames(int position) {
        try {
            // Checked first, so a local frame never touches the disk or the network.
            if (position < FrameIdTables.doubleLocalFrames.length) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        showInterstitialThen(() -> startDoubleFramePickerDirect(position),1);
            } else {
                File dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Double Frames");
                if (!dir.exists()) dir.mkdirs();

                boolean isNetwork = NetworkUtils.isNetworkAvailable(this);
                // position + 1 names the file: position 9 looks for p_g_m_dou_10.png.
                boolean fileExists = frameFileExists(position+1, dir, "p_g_m_dou_");

                // A saved file wins over the network check, so a downloaded frame opens offline.
                if (fileExists) {
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                            showInterstitialThen(() -> startDoubleFramePicker(position),1);

                } else if (isNetwork) {
                    // Only positions 0 to 7 start FrameDownloadTask here without the reward step;
                    // position 8 and later go to the branches below.
                    if (position < 8) {
                        // Index into doubleFrameUrls: with L local frames, position L maps to the
                        // first URL.
                        int numFrameVar = position - FrameIdTables.doubleLocalFrames.length;
                        new FrameDownloadTask(dir, numFrameVar, doubleFrameUrls, "p_g_m_dou_",
                                position, "my_double_frames").execute();
                    } else {
                        // reloadFramesDelayed reads framePosition and selectedFrameGroup, which
                        // onFrameSelected set to this position and group, so it downloads the same
                        // frame.
                        if (PhotoCollageGridMakerApplication.getInstance().isGdprApplies()) {
                            if (!PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isPremium()) {
                                try {
                                    reloadFramesDelayed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // showRewardDialog receives selectedIndex, not position.
                                showRewardDialog(selectedIndex);
                            }
                        } else {
                            showRewardDialog(selectedIndex);
                        }
                    }
                } else {
                    // Reached only when no saved file exists and no network is available.
                    Toast.makeText(this, getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same routing as downloadDoubleFrames for five-frame positions, with prefix p_g_m_fiv_; here
     * the local branch calls startFiveFramePicker and the saved-file branch
     * startFiveFramePickerDirect.
     */
    private void downloadFiveFrames(int position) {
        try {
            if (position < FrameIdTables.fiveLocalFrames.length) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        showInterstitialThen(() -> startFiveFramePicker(position), 1);
            } else {
                File dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Five Frames");
                if (!dir.exists()) dir.mkdirs();

                boolean isNetwork = NetworkUtils.isNetworkAvailable(this);
                // Position 12 looks for p_g_m_fiv_13.png.
                boolean fileExists = frameFileExists(position+1, dir, "p_g_m_fiv_");

                if (fileExists) {
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                            showInterstitialThen(() -> startFiveFramePickerDirect(position),1);

                } else if (isNetwork) {
                    // Positions 0 to 7 download directly; the others go through the isGdprApplies
                    // and premium checks below.
                    if (position < 8) {
                        int numFrameVar = position - FrameIdTables.fiveLocalFrames.length;
                        new FrameDownloadTask(dir, numFrameVar, fiveFrameUrls, "p_g_m_fiv_",
                                position, "my_five_frames").execute();
                    } else {
                        // isGdprApplies true with no premium schedules the download; every other
                        // combination shows the reward dialog.
                        if (PhotoCollageGridMakerApplication.getInstance().isGdprApplies()) {
                            if (!PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isPremium()) {
                                try {
                                    reloadFramesDelayed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showRewardDialog(selectedIndex);
                            }
                        } else {
                            showRewardDialog(selectedIndex);
                        }
                    }
                } else {
                    // Shown when the file is missing and there is no network.
                    Toast.makeText(this, getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same routing as downloadDoubleFrames for four-frame positions, with prefix p_g_m_fou_ and
     * the four-frame pickers.
     */
    private void downloadFourFrames(int position) {
        try {
            if (position < FrameIdTables.fourLocalFrames.length) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        showInterstitialThen(() -> startFourFramePicker(position),1);
            } else {
                File dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Four Frames");
                if (!dir.exists()) dir.mkdirs();

                boolean isNetwork = NetworkUtils.isNetworkAvailable(this);
                // Position 4 looks for p_g_m_fou_5.png.
                boolean fileExists = frameFileExists(position+1, dir, "p_g_m_fou_");

                if (fileExists) {
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                            showInterstitialThen(() -> startFourFramePickerDirect(position),1);

                } else if (isNetwork) {
                    // Positions 0 to 7 download directly without the reward step.
                    if (position < 8) {
                        int numFrameVar = position - FrameIdTables.fourLocalFrames.length;
                        new FrameDownloadTask(dir, numFrameVar, fourFrameUrls, "p_g_m_fou_",
                                position, "my_four_frames").execute();
                    } else {
                        // The download is scheduled without the dialog only when isGdprApplies is
                        // true and the user is not premium.
                        if (PhotoCollageGridMakerApplication.getInstance().isGdprApplies()) {
                            if (!PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isPremium()) {
                                try {
                                    reloadFramesDelayed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showRewardDialog(selectedIndex);
                            }
                        } else {
                            showRewardDialog(selectedIndex);
                        }
                    }
                } else {
                    // No saved file and no network.
                    Toast.makeText(this, getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same routing as downloadDoubleFrames for single-frame positions, with prefix p_g_m_sin_ and
     * the single-frame pickers.
     */
    private void downloadSingleFrames(int position) {
        try {
            if (position < FrameIdTables.singleLocalFrames.length) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        showInterstitialThen(() -> startSingleFramePicker(position),1);
            } else {
                File dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Single Frames");
                if (!dir.exists()) dir.mkdirs();

                boolean isNetwork = NetworkUtils.isNetworkAvailable(this);
                // Position 7 looks for p_g_m_sin_8.png.
                boolean fileExists = frameFileExists(position+1, dir, "p_g_m_sin_");

                if (fileExists) {
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                            showInterstitialThen(() -> startSingleFramePickerDirect(position),1);

                } else if (isNetwork) {
                    // Positions 0 to 7 download directly; numFrameVar is negative if the position
                    // is below the local count, which the first branch has already ruled out.
                    if (position < 8) {
                        int numFrameVar = position - FrameIdTables.singleLocalFrames.length;
                        new FrameDownloadTask(dir, numFrameVar, singleFrameUrls, "p_g_m_sin_",
                                position, "my_single_frames").execute();
                    } else {
                        // Premium or isGdprApplies false leads to the reward dialog; otherwise the
                        // download is scheduled.
                        if (PhotoCollageGridMakerApplication.getInstance().isGdprApplies()) {
                            if (!PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isPremium()) {
                                try {
                                    reloadFramesDelayed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showRewardDialog(selectedIndex);
                            }
                        } else {
                            showRewardDialog(selectedIndex);
                        }
                    }
                } else {
                    // Uses the application context for the toast; the message is the same
                    // noInternet string.
                    Toast.makeText(getApplicationContext(), getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Same routing as downloadDoubleFrames for triple-frame positions, with prefix p_g_m_tri_ and
     * the triple-frame pickers.
     */
    private void downloadTripleFrames(int position) {
        try {
            if (position < FrameIdTables.tripleLocalFrames.length) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        showInterstitialThen(() -> startTripleFramePicker(position),1);
            } else {
                File dir = new File(AppHelper.getStorageRoot(getApplicationContext()) + "/Photo Grid Maker/.Triple Frames");
                if (!dir.exists()) dir.mkdirs();

                boolean isNetwork = NetworkUtils.isNetworkAvailable(this);
                // Position 15 looks for p_g_m_tri_16.png.
                boolean fileExists = frameFileExists(position+1, dir, "p_g_m_tri_");

                if (fileExists) {
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                            showInterstitialThen(() -> startTripleFramePickerDirect(position), 1);

                } else if (isNetwork) {
                    // Positions 0 to 7 download directly without the reward step.
                    if (position < 8) {
                        int numFrameVar = position - FrameIdTables.tripleLocalFrames.length;
                        new FrameDownloadTask(dir, numFrameVar, tripleFrameUrls, "p_g_m_tri_",
                                position, "my_triple_frames").execute();
                    } else {
                        // The download is scheduled without the dialog only when isGdprApplies is
                        // true and the user is not premium.
                        if (PhotoCollageGridMakerApplication.getInstance().isGdprApplies()) {
                            if (!PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isPremium()) {
                                try {
                                    reloadFramesDelayed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showRewardDialog(selectedIndex);
                            }
                        } else {
                            showRewardDialog(selectedIndex);
                        }
                    }
                } else {
                    // No saved file and no network.
                    Toast.makeText(this, getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Stores the tap in fields before the ad runs, because later steps read the fields, not these
     * parameters: downloadSelectedFrames and downloadFrameSet read selectedFrameGroup and
     * framePosition, while showFramePreview and showRewardDialog read selectedIndex. A second tap
     * before the flow finishes overwrites all three. frameGroupIndex must be 1 to 5 for anything
     * to happen.
     */
    @Override
    public void onFrameSelected(int position, View view, int frameIndex, int frameGroupIndex) {
        try {
            selectedFrameGroup = frameGroupIndex;
            framePosition = position;
            selectedIndex = frameIndex;
            AdDisplayHelper.runWithAd(this, () -> downloadSelectedFrames());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────
    //  SECTION: LIFECYCLE
    // ─────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle b) {
        // The base class runs first; the layout is then set before any findViewById below.
        super.onCreate(b);
        setContentView(LayoutIds.activityCollageFrames);

        try {
            // The back FrameLayout finishes the activity after 100 ms.
            FrameLayout close = findViewById(ViewIds.backButton);
            close.setOnClickListener(this::onCloseClicked);

            // Starting the load here lets showAdThenOpenFrame find an ad ready later; it is
            // skipped when one is already loaded.
            if (!PhotoCollageGridMakerApplication.getInstance().getAdsManager().isAdLoaded()) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().loadAd();
            }

            // — Create dialog instances —

            rewardPromptDialog = new Dialog(this , StyleIds.dialogStyle);
            // requestWindowFeature must come before content is added; each show method sets the
            // content later, so this order holds.
            rewardPromptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key cancels these dialogs; touches outside them do not.
            rewardPromptDialog.setCancelable(true);
            rewardPromptDialog.setCanceledOnTouchOutside(false);

            // AdCallbackListener checks this instance. onDestroy sets it to null only when it was
            // showing.
            loadingDialog = new Dialog(this , StyleIds.dialogStyle);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);

            spareDialog = new Dialog(this , StyleIds.dialogStyle);
            spareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            spareDialog.setCancelable(true);
            spareDialog.setCanceledOnTouchOutside(false);

            framePreviewDialog = new Dialog(this , StyleIds.dialogStyle);
            framePreviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            framePreviewDialog.setCancelable(true);
            framePreviewDialog.setCanceledOnTouchOutside(false);

            // — Preload native ads (top + bottom banners) —
            RelativeLayout topLayout    = findViewById(ViewIds.topAdContainer);
            RelativeLayout bottomLayout = findViewById(ViewIds.bottomAdContainer);

            // The holder may be null; then both slots stay empty here and request their own ad
            // below if the network is up.
            adCache = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getPreloadedNativeAdHolder();
            if (adCache != null) {
                topNativeAd = adCache.getNativeAd();
                bottomNativeAd = adCache.getNativeAd();
            }

            // 15 and 290 are passed through AppHelper.dpToPx to build the shared ad params.
            final int adMargin = AppHelper.dpToPx(15, this);
            final int adHeight = AppHelper.dpToPx(290, this);
            adLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
            adLayoutParams.setMargins(adMargin, adMargin, adMargin, adMargin);

            // Build top and bottom ad containers
            View topContainer = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            // Each slot inflates its own copy of the layout, so the two ad views are separate
            // objects.
            topAdView = topContainer.findViewById(ViewIds.nativeAdView);

            View bottomContainer = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            bottomAdView = bottomContainer.findViewById(ViewIds.nativeAdView);

            // A cached ad fills the slot now; otherwise a request is made only when the network is
            // up, and onTopNativeAdLoaded fills the slot later. With neither, the slot stays
            // empty.
            if (topNativeAd != null) {
                // Ad already cached — populate immediately
                populateNativeAd(topContainer, topNativeAd, topLayout, topAdView);
            } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // Both slots use the same ad unit id string resource.
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        loadNativeAd(getString(StringIds.nativeAdUnitId), nativeAd -> onTopNativeAdLoaded(topContainer, topLayout, nativeAd));
            }


            // The bottom slot follows the same rules, with onBottomNativeAdLoaded filling it
            // later.
            if (bottomNativeAd != null) {
                populateNativeAd(bottomContainer, bottomNativeAd, bottomLayout, bottomAdView);
            } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().
                        loadNativeAd(getString(StringIds.nativeAdUnitId), nativeAd -> onBottomNativeAdLoaded(bottomContainer, bottomLayout, nativeAd));
            }

            // — Frame grid setup —
            contentLayout = findViewById(ViewIds.contentLayout);
            // Assigned before the task starts, because its onPreExecute uses it within the execute
            // call.
            progressBar = findViewById(ViewIds.progressBar);
            // Starts the adapter build; the download progress dialog below is built while it runs.
            new FrameAdapterLoadTask().execute();
            // — Download progress loading dialog —
            downloadProgressDialog = LoadingDialogBuilder.create(this)
                    .setSpinnerStyle(LoadingDialogBuilder.SpinnerStyle.SPIN_INDETERMINATE)
                    .setColor(ContextCompat.getColor(this, ResIds.spinnerColor))
                    .setCancelable(false)
                    .setMessage("Downloading Image...")
                    .setSpinSpeed(2);

        } catch (Exception ex) {
            // A failure part way through logs and leaves the screen with whatever was set up
            // before it.
            ex.printStackTrace();
        }
    }

    // — Clean-up: dismiss showing dialogs and destroy native ad views —
    @Override
    public void onDestroy() {
        // Dismisses dialogs that are still showing so their windows are not left attached to a
        // destroyed activity, then drops the ad references and destroys both native ad views.
        try {
            if (rewardPromptDialog != null && rewardPromptDialog.isShowing()) {
                rewardPromptDialog.dismiss();
                // A dialog that is not showing keeps its reference; only the showing ones are set
                // to null.
                rewardPromptDialog = null;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (spareDialog != null && spareDialog.isShowing()) {
                spareDialog.dismiss();
                spareDialog = null;
            }
            if (framePreviewDialog != null && framePreviewDialog.isShowing()) {
                framePreviewDialog.dismiss();
                framePreviewDialog = null;
            }
            // The NativeAd objects are only dereferenced here; the views that show them are
            // destroyed below.
            if (topNativeAd != null) {
                topNativeAd = null;
            }
            if (bottomNativeAd != null) {
                bottomNativeAd = null;
            }
            // destroy releases the native ad view's resources.
            if (topAdView != null) {
                topAdView.destroy();
                topAdView = null;
            }
            if (bottomAdView != null) {
                bottomAdView.destroy();
                bottomAdView = null;
            }
            if (adCache != null) {
                adCache = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The base class clean-up runs last, after this activity's own.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's Up button; finishing returns to the previous
        // screen, and the base result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Fallback bitmap decoder when OOM occurs — doubles sample size on each recursive call (up to a multiplier of 3).
    public Bitmap decodeSampledBitmap(int sampleSizeMultiplier, InputStream inputStream) {
        // Returns null once the multiplier passes 3 or on any failure other than running out of
        // memory.
        Bitmap bitmap = null;
        // Multipliers 1, 2 and 3 give inSampleSize 2, 4 and 8; a call with 4 returns null without
        // decoding, so there are at most three decode attempts.
        if (sampleSizeMultiplier <= 3) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Math.pow(2, 2) = 4: the decoder keeps one pixel in four each way, a sixteenth of
                // the pixels.
                options.inSampleSize = (int) Math.pow(2, sampleSizeMultiplier);
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                try {
                    // reset goes back to the caller's mark so the next attempt reads from the
                    // start; without mark support the retry reads on from where the failed decode
                    // stopped.
                    if (inputStream.markSupported()) inputStream.reset();
                    // Each retry halves the width and height again.
                    bitmap = decodeSampledBitmap(sampleSizeMultiplier + 1, inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    // Background AsyncTask that downloads a single frame PNG from the server and saves it to the appropriate local directory.
    private class FrameDownloadTask extends AsyncTask {

        /**
         * The group directory the file is written to.
         */
        private File targetDirectory;
        /**
         * Index into urls; negative when the position lay inside the local frames.
         */
        private int urlIndex;
        private String[] urls;
        private String fileNamePrefix;
        /**
         * Grid position, passed on to showFramePreview after the download.
         */
        private int frameIndex;
        private String frameType;
        /**
         * Set only when an IOException occurs during connect, read or decode; onPostExecute then
         * shows the error toast instead of the preview.
         */
        private boolean failed;

        // Stores the download parameters for the frame file.
        FrameDownloadTask(File dir, int urlIndex, String[] urls, String prefix, int frameIndex, String frameType) {
            // Only stores values; nothing runs until execute.
            targetDirectory = dir;
            this.urlIndex = urlIndex;
            this.urls = urls;
            fileNamePrefix = prefix;
            this.frameIndex = frameIndex;
            this.frameType = frameType;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            InputStream in = null;
            URL url = null;
            Bitmap frame = null;
            try {
                // The index must be within urls. A value at or past the array length throws before
                // any connection is opened.
                // The frame server's address is a setting; by default the URLs stay as given.
                url = new URL(urls[urlIndex].replace(FRAME_HOST, PreferenceHelper.getPreferences(CollageFramesActivity.this).getString("frame_server", FRAME_HOST)));
                // An https URL yields an HttpsURLConnection, a subclass, so the cast holds.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                // connect sends the request; getInputStream below waits for the response.
                conn.connect();
                in = new BufferedInputStream(conn.getInputStream());
                // Marks the start with an unlimited read limit so that, after an OutOfMemoryError,
                // the whole response, kept by BufferedInputStream, can be replayed from the start.
                in.mark(Integer.MAX_VALUE);

                try {
                    // Full-size decode first; decodeStream returns null if the bytes are not an
                    // image.
                    frame = BitmapFactory.decodeStream(in);
                } catch (OutOfMemoryError error) {
                    // Rewinds to the mark before the sampled retry.
                    in.reset();
                    // Starts at multiplier 1, half width and half height, and goes smaller on
                    // further memory errors.
                    frame = decodeSampledBitmap(1, in);
                }
            } catch (IOException ex) {
                // Only IO errors set the flag; a null bitmap does not.
                failed = true;
                ex.printStackTrace();
            }
            try {
                // url stays null when the URL constructor threw, and then nothing is written.
                String rawPath = url != null ? url.getPath() : null;
                String fileName = null;
                File out = null;
                FileOutputStream fos = null;

                if (rawPath != null) {
                    // Prefix plus the last path segment: a path ending /11.png with prefix
                    // p_g_m_tri_ gives p_g_m_tri_11.png, the name frameFileExists looks for when
                    // position + 1 is 11.
                    fileName = fileNamePrefix + rawPath.substring(rawPath.lastIndexOf('/') + 1);
                }
                // Nothing is written when decoding failed, so no empty file passes for a download.
                if (fileName != null && frame != null) {
                    out = new File(targetDirectory, fileName);
                }
                if (out != null) {
                    // Creates the file or truncates an existing one.
                    fos = new FileOutputStream(out);
                }
                if (frame != null) {
                    // PNG is lossless, so the encoder ignores the quality value 100.
                    frame.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                if (fos != null) {
                    // Flushes and closes the file before it is handed to the media scanner.
                    fos.flush();
                    fos.close();
                }
                if (out != null) {
                    String path = out.getPath();
                    // Tells the media scanner about the new file with a PNG MIME type; no
                    // completion callback is passed.
                    MediaScannerConnection.scanFile(CollageFramesActivity.this,
                            new String[]{path},
                            new String[]{"image/png"}, null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The input stream is closed on every path through the method.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return null;
        }

        // dismiss progress dialog and show frame preview or error toast.
        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground returns.
            super.onPostExecute(result);
            try {
                // Dismissed first so the spinner does not cover the preview or the toast.
                if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.dismiss();
                }
                // A negative index means the position fell inside the local frames, so there was
                // no remote URL to fetch and an error toast is shown instead of the preview. A
                // failed connection shows the same toast.
                if (urlIndex >= 0 && !failed) {
                    // The preview gets the grid position and the frame type string that
                    // showFramePreview maps to a group.
                    showFramePreview(frameIndex, frameType);
                } else {
                    // Already on the main thread, so runOnUiThread runs the toast at once.
                    runOnUiThread(this::showDownloadError);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Show the download-in-progress dialog on the UI thread before image downloading begins in background
        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                // Not shown twice and not for a finishing activity.
                if (downloadProgressDialog != null && !downloadProgressDialog.isShowing() && !isFinishing()) {
                    downloadProgressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showDownloadError() {
            // Uses the application context with the downloadFailed string.
            Toast.makeText(getApplicationContext(),
                    getApplicationContext().getString(StringIds.downloadFailed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // ─────────────────────────────────────────────
    //  SECTION: NAVIGATION HANDLERS
    // ─────────────────────────────────────────────

    // Handles close button tap with 100 ms delay to finish the activity.
    private void onCloseClicked(View view) {
        // The Handler binds to the main looper because click listeners run there; finish runs 100
        // ms after the tap.
        new Handler().postDelayed(this::finish, 100);
    }

    // Handles frame preview confirmation and opens picker after 250 ms delay.
    private void onFramePreviewSelected(int position, String frameType, View view) {
        // The picker gets the position and frame type captured when the preview was built, 250 ms
        // after the tap.
        new Handler().postDelayed(() -> openFramePicker(position, frameType), 250);
    }

    // Triggers the ad-playback flow after a 250 ms delay when the reward is confirmed.
    private void onRewardClicked(View view) {
        // The ad flow starts 250 ms after the tap on unlock.
        new Handler().postDelayed(() -> showAdThenOpenFrame(), 250);
    }

    @Override
    public void onPause() {
        // Only delegates to the base class; ads and dialogs are left as they are.
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only delegates to the base class.
        super.onResume();
    }
}
