/*
 * Runs the app's home screen: menu tiles open the collage screens, settings, a store rating page
 * and a privacy link, while a looping carousel shows a native ad and ad consent is gathered. In
 * onCreate the views and pager are set up, then loadNativeAd either shows a preloaded ad at once
 * or loads one asynchronously, with onNativeAdLoaded passing it to showNativeAd and attachAdView.
 * requestConsent shows an overlay until consent returns, and the first time ads become allowed it
 * stores a preference flag and loads the native ad again. Request codes 40 and 345 link the exit
 * screen and settings to onActivityResult. The pendingAction field carries the tapped tile into
 * the permission-result callbacks.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.exitpage_new.ExitActivity;
import com.velradex.photo.collage.grid.maker.exitpage_new.ExitAdLoader;
import com.velradex.photo.collage.grid.maker.view_pager.ScaledViewPager;

import app.res.LayoutIds2;
import app.res.ResIds;
import app.res.StringIds;
import app.res.ViewIds;

import androidx.core.graphics.drawable.DrawableCompat;

import base.BaseActivity;

import app.ads.NetworkUtils;

import consent.ConsentDismissCallback;
import consent.ConsentInfo;

import app.pager.PageZoomTransformer;
import app.pager.StorePagerAdapter;

import helpers.AdDisplayHelper;

import nativead.NativeAdHolder;

import listeners.ExitAdListener;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import settings.SettingsManager;

import rx.subscriber.AtomicSubscriber;

import prefs.PreferenceHelper;

/**
 * Inherits localizedContext from BaseActivity, which supplies the translated strings used when
 * labels are refreshed after settings.
 */
public class MainActivity extends BaseActivity {
    /**
     * Preference key that is false until a consent callback first allows ads. Tapping the privacy
     * options button resets it to false, so the next dismissal that allows ads loads the native ad
     * again.
     */
    private static final String PREF_CAN_REQUEST_ADS = "can_request_ads";
    // Tag of the ad slot inside the pager adapter's container view
    private static final String AD_CONTAINER_TAG = "0";

    /**
     * Set true only when the exit ad closes. It is static so isExitAdShown can read it without an
     * activity instance. Nothing in this class resets it to false.
     */
    static boolean adShown = false;

    /**
     * Ad delivered by the asynchronous load path. A replaced ad is destroyed in onNativeAdLoaded,
     * and the last one is destroyed in onDestroy.
     */
    private NativeAd nativeAd;
    /**
     * View inside the inflated ad layout that the ads manager fills in populateNativeAdView.
     */
    private NativeAdView nativeAdView;
    /**
     * Holder returned by the ads manager; it is read only to obtain preloadedNativeAd.
     */
    private NativeAdHolder nativeAdSource;
    /**
     * When non-null, showNativeAd populates from this ad instead of nativeAd. onDestroy only
     * clears this reference and does not destroy the ad.
     */
    private NativeAd preloadedNativeAd;

    /**
     * Holds the saved-collages subscription; onDestroy disposes it so a late result cannot start
     * an activity after destruction.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Track which action needs permission (for retry after grant)
    private int pendingAction;

    // Pager/ad related
    private StorePagerAdapter pagerAdapter;
    /**
     * Pager configured in onCreate; attachAdView is also posted to it so the ad is attached on the
     * UI thread.
     */
    private ScaledViewPager viewPager;

    /**
     * Covers the screen while consent is gathered and is hidden as the first step of the consent
     * callback.
     */
    private FrameLayout loadingOverlay;
    /**
     * Hidden until the consent callback finds privacy options both enabled and required; tapping
     * it hides it again.
     */
    private ImageView consentButton;

    // Cached localized text views (updated when returning from settings)
    private TextView titleView;
    /**
     * These five fields are bound in onCreate to the labels of the cross shapes, frames,
     * creations, rate and link tiles, in that order.
     */
    private TextView subtitleView;
    private TextView firstLabelView;
    private TextView secondLabelView;
    private TextView thirdLabelView;
    private TextView fourthLabelView;

    // Keep references to ad view and exit-ad resources so we can clean up
    private View adContentView;
    /**
     * At most one loader is kept: loadExitAd cancels and releases the current loader before
     * creating a new one.
     */
    private ExitAdLoader exitAdLoader;
    private ExitAdListener exitAdListener;

    /**
     * Emits a single value that only triggers the map step in checkCreationsAndOpen;
     * hasSavedCollages ignores its argument.
     */
    private static Observable<String> createStringSource() {
        return Observable.just("");
    }

    /**
     * Open ClassicCrossShapesActivity.
     */
    private void onClassicCrossShapesClick(View view) {
        // Codes 1, 2 and 3 pick the screen that onRequestPermissionsResult opens if a permission
        // result arrives later; the default 0 opens nothing there.
        pendingAction = 1;
        // The opener is passed in as a callback; AdDisplayHelper decides whether and when it runs.
        AdDisplayHelper.runWithAd(this, this::openClassicCrossShapes);
    }

    /**
     * Open CollageFramesActivity.
     */
    private void onCollageFramesClick(View view) {
        pendingAction = 2;
        AdDisplayHelper.runWithAd(this, this::openCollageFrames);
    }

    /**
     * Check for saved collages, then open CollageCreationsActivity.
     */
    private void onCreationsClick(View view) {
        pendingAction = 3;
        // Unlike the other two tiles, this path does not use runWithAd; checkCreationsAndOpen
        // decides whether an interstitial comes first.
        checkCreationsAndOpen();
    }

    private void openClassicCrossShapes() {
        startActivity(new Intent(MainActivity.this, ClassicCrossShapesActivity.class));
    }

    private void openCollageFrames() {
        startActivity(new Intent(MainActivity.this, CollageFramesActivity.class));
    }

    /**
     * Open SettingsActivity.
     */
    private void onSettingsClick(View view) {
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        // Request code 345 matches the branch in onActivityResult that refreshes the labels. The
        // result code is not checked there, so the labels refresh on every return.
        startActivityForResult(intent, 345);
    }

    /**
     * Handle "Rate App" click; try market URI, fallback to web URL; show toast if nothing available.
     */
    private void onRateClick(View view) {
        try {
            // Tries the store app first; if no app handles the market URI, startActivity throws
            // and the catch falls back to the web URL, and if that also fails a toast is shown.
            Uri rateUri = Uri.parse("market://details?id=" + "com.velradex.photo.collage.grid.maker");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(rateUri);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Uri webUri = Uri.parse(getString(StringIds.store_web_url));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webUri);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(this, getString(StringIds.store_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Open the web link URL.
     */
    private void onLinkClick(View view) {
        try {
            // If no browser can handle the URL, the exception is logged and the tap has no visible
            // effect.
            Uri webUri = Uri.parse(getString(StringIds.privacy_url));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(webUri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attach native ad view to the visible pager slot and call notifyDataSetChanged on pager adapter.
     */
    private void attachAdView(View adView) {
        // Finds the FrameLayout tagged AD_CONTAINER_TAG inside the adapter's container view. This
        // must run on the UI thread, which is why showNativeAd posts it to the pager.
        View parentView = pagerAdapter.getContainerView();
        FrameLayout adContainer = parentView.findViewWithTag(AD_CONTAINER_TAG);

        // Clearing first keeps only one ad in the slot when the ad is attached twice, for example
        // from the preloaded path and again after consent.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adContainer.invalidate();
        // The refresh goes through the pager's wrap adapter, as in onCreate, and setHeaderView
        // then hands the same view to pagerAdapter.
        viewPager.getWrapAdapter().notifyDataSetChanged();
        pagerAdapter.setHeaderView(adView);
    }

    /**
     * Called when a native ad is loaded; populate view and attach to pager.
     */
    private void onNativeAdLoaded(NativeAd ad) {
        try {
            // Avoid populating when activity cannot display UI
            if (this.isDestroyed() || this.isFinishing() || this.isChangingConfigurations()) {
                // The ad is destroyed here because no field will hold it once the method returns.
                ad.destroy();
                return;
            }

            // Destroys the previous ad only if it is a different instance, so a repeated delivery
            // of the same ad is not destroyed just before it is stored.
            if (this.nativeAd != null && this.nativeAd != ad) {
                this.nativeAd.destroy();
            }
            this.nativeAd = ad;
            // Inflated with no parent; the view joins the hierarchy only when attachAdView adds it
            // to the pager slot.
            adContentView = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
            nativeAdView = adContentView.findViewById(ViewIds.nativeAdView);
            showNativeAd(adContentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Build and start the exit-ad loader and callbacks.
     */
    private void loadExitAd() {
        try {
            // Closing the exit ad sets the static adShown flag; a failure is ignored.
            exitAdListener = new ExitAdListener() {
                @Override
                public void onAdClosed() {
                    adShown = true;
                }

                @Override
                public void onAdFailed() {
                }
            };
            // Stops the earlier loader so two loaders never run at once when this is called again
            // from a permission callback.
            if (exitAdLoader != null) {
                exitAdLoader.cancel();
                exitAdLoader.release();
            }
            exitAdLoader = new ExitAdLoader(getApplicationContext(), exitAdListener);
            exitAdLoader.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check whether there are saved collages; if yes, optionally run with ad, else open activity.
     */
    private void checkCreationsAndOpen() {
        try {
            // The MediaStore query runs on the io scheduler and the Boolean result comes back on
            // the main thread. onError does nothing, so an error leaves the tap without effect.
            disposables.add(
                    createStringSource()
                            .map(value -> hasSavedCollages((String) value))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new AtomicSubscriber<Boolean>() {

                                @Override
                                protected void onStart() {
                                    super.onStart();
                                }

                                @Override
                                public void onNext(Boolean exists) {
                                    handleResult(exists);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }

                                private void handleResult(Boolean exists) {
                                    // If saved collages exist, the interstitial is shown and the
                                    // screen opens afterwards; if none exist, the screen opens at
                                    // once with no ad.
                                    if (exists) {
                                        PhotoCollageGridMakerApplication
                                                .getInstance()
                                                .getAdsManager()
                                                .showInterstitialThen(this::openCreations, 1);
                                    } else {
                                        MainActivity.this.startActivity(
                                                new Intent(MainActivity.this.getApplicationContext(), CollageCreationsActivity.class)
                                        );
                                    }
                                }

                                private void openCreations() {
                                    MainActivity.this.startActivity(
                                            new Intent(MainActivity.this.getApplicationContext(), CollageCreationsActivity.class)
                                    );
                                }
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Query for saved collages in predetermined folders.
     */
    private Boolean hasSavedCollages(String dummy) {
        // Counts external images whose bucket display name equals either of the two folder names.
        // It returns true for any count above zero (for example 3 → true), and false for a null
        // cursor, zero rows or any exception.
        boolean exists = false;
        try {
            ContentResolver resolver = getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME};

            // Each ? is bound in order to one of the two selectionArgs, so a match in either
            // folder counts.
            String whereClause =
                    "bucket_display_name=? " + "OR bucket_display_name=? ";

            String[] selectionArgs = new String[]{"Photo Collage Grid Maker", "Collage Maker Photo Frames"};
            // The sort order does not affect the result, since only the row count is read.
            String order = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

            Cursor cursor = resolver.query(uri, projection, whereClause, selectionArgs, order);

            int count = 0;
            if (cursor == null) {
                count = 0;
            } else {
                try {
                    count = cursor.getCount();
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (count > 0) {
                exists = true;
            } else {
                exists = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            exists = false;
        }
        return exists;
    }

    /**
     * Populate and attach native ad (preloaded if available).
     */
    private void showNativeAd(View adRoot) {
        try {
            // Once preloadedNativeAd is set it is used here, even when called from
            // onNativeAdLoaded with a newly loaded nativeAd.
            if (preloadedNativeAd != null) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(preloadedNativeAd, nativeAdView);
            } else {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(nativeAd, nativeAdView);
            }

            // Use viewPager.post to ensure changes happen on main thread/UI thread
            viewPager.post(() -> attachAdView(adRoot));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load native ad: use preloaded if available, otherwise request a new one.
     */
    private void loadNativeAd() {
        try {
            // Called from onCreate and again after consent first allows ads. A preloaded ad is
            // shown at once; otherwise an asynchronous load is started and onNativeAdLoaded
            // receives the result.
            nativeAdSource = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getPreloadedNativeAdHolder();
            if (nativeAdSource != null) {
                preloadedNativeAd = nativeAdSource.getNativeAd();
            }

            if (preloadedNativeAd != null) {
                adContentView = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
                nativeAdView = adContentView.findViewById(ViewIds.nativeAdView);
                showNativeAd(adContentView);
            } else {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().loadNativeAd(getString(StringIds.nativeAdUnitId), this::onNativeAdLoaded);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request consent via SettingsManager and handle the callback.
     */
    private void requestConsent() {
        try {
            loadingOverlay.setVisibility(View.VISIBLE);

            final ProgressBar spinner = findViewById(ViewIds.loading_progress);
            // Tints the overlay's spinner with the app's progress color before the overlay is
            // shown waiting.
            DrawableCompat.setTint(spinner.getIndeterminateDrawable(), getResources().getColor(ResIds.progress_color));

            PhotoCollageGridMakerApplication.getInstance().getConsentManager().gatherConsent(this, new SettingsManager.ConsentCallback() {
                @Override
                public void onConsentUpdated(ConsentInfo consentInfo) {
                    loadingOverlay.setVisibility(View.GONE);

                    // This runs only the first time ads become allowed: the stored flag is false,
                    // so it is set, ads are marked requested and the native ad is loaded. On later
                    // launches the flag is already true and this reload is skipped.
                    if (PhotoCollageGridMakerApplication.getInstance().getConsentManager().canRequestAds()) {
                        SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());
                        boolean canRequestAds = prefs.getBoolean(PREF_CAN_REQUEST_ADS, false);
                        if (!canRequestAds) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean(PREF_CAN_REQUEST_ADS, true);
                            editor.apply();

                            PhotoCollageGridMakerApplication.getInstance().getAdsManager().markAdsRequested();
                            MainActivity.this.loadNativeAd();
                        }
                    }

                    // The button appears only when the app enables privacy options and the consent
                    // manager reports them as required.
                    if (PhotoCollageGridMakerApplication.getInstance().isPrivacyOptionsEnabled()) {
                        if (PhotoCollageGridMakerApplication.getInstance().getConsentManager().isPrivacyOptionsRequired()) {
                            consentButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If network available, load exit ad.
     */
    private void loadExitAdIfAllowed() {
        try {
            // With no network the exit ad is not requested at all.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                loadExitAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compute and store adaptive banner size.
     */
    private void loadBannerAd() {
        // Converts the screen width to dp for the adaptive banner. For example, 1080 px at density
        // 2.625 gives 411.43 dp, which the cast truncates to 411.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float widthInDp = metrics.widthPixels / metrics.density;
        int widthPx = (int) widthInDp;
        PhotoCollageGridMakerApplication.getInstance().getAdsManager().setBannerSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), widthPx));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 40 comes from onBackPressed, so any return from the exit screen closes this
            // activity; code 345 comes from settings.
            if (requestCode == 40) {
                // Returning from the exit screen finishes this activity
                this.finish();
            } else if (requestCode == 345) {
                // Refresh texts after returning from settings
                titleView.setText(localizedContext.getResources().getString(StringIds.app_name));
                subtitleView.setText(localizedContext.getResources().getString(StringIds.cross_shapes_label));
                firstLabelView.setText(localizedContext.getResources().getString(StringIds.frames_label));
                secondLabelView.setText(localizedContext.getResources().getString(StringIds.creations_label));
                thirdLabelView.setText(localizedContext.getResources().getString(StringIds.rate_label));
                fourthLabelView.setText(localizedContext.getResources().getString(StringIds.privacy_label));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Does not call super: back opens the exit screen instead of closing, and only the
            // result for code 40 finishes this activity.
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().setExitAdPending(true);
            Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
            startActivityForResult(intent, 40);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before setContentView inflates the layout.
        AdDisplayHelper.setTitle(MainActivity.this, getString(StringIds.app_name));
        setContentView(LayoutIds2.activity_main);

        try {
            // Stores the banner size in the ads manager before any ad loading starts in this
            // method.
            loadBannerAd();

            consentButton = findViewById(ViewIds.consent_button);
            loadingOverlay = findViewById(ViewIds.loading_overlay);

            RelativeLayout crossShapesLayout = findViewById(ViewIds.cross_shapes_button);
            RelativeLayout framesLayout = findViewById(ViewIds.frames_button);
            RelativeLayout creationsLayout = findViewById(ViewIds.creations_button);
            RelativeLayout shareLayout = findViewById(ViewIds.rate_button);
            RelativeLayout linkLayout = findViewById(ViewIds.link_button);

            // Cache text view references (updated when returning from settings)
            titleView = findViewById(ViewIds.title_text);
            subtitleView = findViewById(ViewIds.cross_shapes_text);
            firstLabelView = findViewById(ViewIds.frames_text);
            secondLabelView = findViewById(ViewIds.creations_text);
            thirdLabelView = findViewById(ViewIds.rate_text);
            fourthLabelView = findViewById(ViewIds.link_text);

            crossShapesLayout.setOnClickListener(v -> onClassicCrossShapesClick(v));
            framesLayout.setOnClickListener(v -> onCollageFramesClick(v));
            creationsLayout.setOnClickListener(v -> onCreationsClick(v));

            ImageView settingsButton = findViewById(ViewIds.settings_button);
            settingsButton.setOnClickListener(v -> onSettingsClick(v));

            shareLayout.setOnClickListener(v -> onRateClick(v));
            linkLayout.setOnClickListener(v -> onLinkClick(v));

            // Changes to the pager's contents are announced through its wrap adapter, both here
            // and in attachAdView.
            viewPager = findViewById(ViewIds.view_pager);
            viewPager.setScrollMode(ScaledViewPager.ScrollMode.HORIZONTAL);
            viewPager.setMultiScreen(0.7f);
            viewPager.setItemRatio(1.0);
            viewPager.setRatio(1.5f);
            viewPager.setAutoMeasureHeight(true);
            viewPager.setInfiniteLoop(true);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageTransformer(false, new PageZoomTransformer());

            pagerAdapter = new StorePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            viewPager.getWrapAdapter().notifyDataSetChanged();

            // Starts loading before consent is gathered; requestConsent may call loadNativeAd
            // again, and attachAdView then replaces the slot's content.
            loadNativeAd();

            // Without the permission, the exit ad is loaded later from the permission callbacks
            // instead.
            if (AdDisplayHelper.isPermissionGranted(this)) {
                loadExitAdIfAllowed();
            }

            requestConsent();

            consentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Resetting the flag to false lets the dismissal handler below reload the
                        // native ad if the updated choice still allows ads.
                        consentButton.setVisibility(View.GONE);

                        SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(PREF_CAN_REQUEST_ADS, false);
                        editor.apply();

                        PhotoCollageGridMakerApplication.getInstance().getConsentManager().showPrivacyOptionsForm(MainActivity.this, new ConsentDismissCallback.DismissListener() {
                            @Override
                            public void onDismissed(ConsentInfo consentInfo) {
                                boolean canRequestAds = false;
                                // Uses the prefs captured from the enclosing handler; this mirrors
                                // the first-grant logic in requestConsent.
                                if (PhotoCollageGridMakerApplication.getInstance().getConsentManager().canRequestAds()) {
                                    canRequestAds = prefs.getBoolean(PREF_CAN_REQUEST_ADS, false);
                                    if (!canRequestAds) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putBoolean(PREF_CAN_REQUEST_ADS, true);
                                        editor.apply();
                                        PhotoCollageGridMakerApplication.getInstance().getAdsManager().markAdsRequested();
                                        MainActivity.this.loadNativeAd();
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Disposal comes first so a pending saved-collages result cannot start an activity
            // once the activity is being destroyed.
            disposables.dispose();
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().releaseAds();
            try {
                if (preloadedNativeAd != null) {
                    // The preloaded ad is only dereferenced, whereas nativeAd and nativeAdView are
                    // destroyed below.
                    preloadedNativeAd = null;
                }
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
                if (nativeAdView != null) {
                    nativeAdView.destroy();
                    nativeAdView = null;
                }
                if (nativeAdSource != null) {
                    nativeAdSource = null;
                }
                if (exitAdLoader != null) {
                    // A failure while stopping the loader is logged and the reference is still
                    // cleared.
                    try {
                        exitAdLoader.cancel();
                        exitAdLoader.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    exitAdLoader = null;
                }
                if (exitAdListener != null) {
                    exitAdListener = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AdDisplayHelper.PermissionCallback callback = new AdDisplayHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    // Both granted callbacks open the screen recorded in pendingAction: 1 cross
                    // shapes, 2 frames, 3 creations, and any other value nothing. Both then try to
                    // load the exit ad.
                    if (pendingAction == 1) {
                        startActivity(new Intent(getApplicationContext(), ClassicCrossShapesActivity.class));
                    } else if (pendingAction == 2) {
                        startActivity(new Intent(getApplicationContext(), CollageFramesActivity.class));
                    } else if (pendingAction == 3) {
                        startActivity(new Intent(getApplicationContext(), CollageCreationsActivity.class));
                    }
                    loadExitAdIfAllowed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGrantedAfterAd() {
                try {
                    if (pendingAction == 1) {
                        startActivity(new Intent(getApplicationContext(), ClassicCrossShapesActivity.class));
                    } else if (pendingAction == 2) {
                        startActivity(new Intent(getApplicationContext(), CollageFramesActivity.class));
                    } else if (pendingAction == 3) {
                        startActivity(new Intent(getApplicationContext(), CollageCreationsActivity.class));
                    }
                    loadExitAdIfAllowed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onDenied(AdDisplayHelper.PermissionType deniedType) {
                try {
                    // A denied write or read permission still allows the exit ad to load;
                    // cancelled and skipped results do nothing.
                    if (deniedType == AdDisplayHelper.PermissionType.WRITE
                            || deniedType == AdDisplayHelper.PermissionType.READ
                            || deniedType == AdDisplayHelper.PermissionType.READ_13
                            || deniedType == AdDisplayHelper.PermissionType.READ_14) {
                        loadExitAdIfAllowed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkipped() {
            }
        };

        AdDisplayHelper.handlePermissionResult(MainActivity.this, requestCode, permissions, grantResults, callback);
    }

    /**
     * Lets other code check, through the static flag, whether the exit ad has been closed.
     */
    public static boolean isExitAdShown() {
        return adShown;
    }
}
