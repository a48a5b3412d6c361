/*
 * Shows a preview of a saved image, a native ad slot and a row of share buttons. onCreate reads
 * the image from the intent's Media extra, or shows a toast and finishes if there is none. The ad
 * comes from a preloaded holder if one exists; otherwise it is requested when the network is up
 * and flows through showNativeAd, AdLoadCallback and attachAdView. Each button plays a shared
 * press animation and records a target code, and the animation's end handler shares the image to
 * that target. onDestroy releases the ad objects and cancels any pending load task.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import common.TaskRunner;
import app.res.AttrIds;
import app.res.ViewIds;
import app.res.LayoutIds2;
import app.res.StringIds;

import base.BaseActivity;

import nativead.NativeAdHolder;

import app.ads.NetworkUtils;

public class ShareActivity extends BaseActivity {
    /**
     * Built from the Media path; it is the stream attached to every share intent.
     */
    private Uri mediaUri;

    /**
     * The inflated ad layout, and the ad view found inside it, which attachAdView fills.
     */
    View adLayout;
    NativeAdView adView;
    /**
     * Set by AdLoadCallback from a freshly loaded ad; it is used only when loadedAd is null.
     */
    NativeAd nativeAd;

    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView twitterButton;
    private ImageView moreButton;
    /**
     * Written just before it is read in each branch of the animation handler; it holds no state
     * between clicks.
     */
    private boolean appInstalled;
    private ImageView whatsappButton;
    /**
     * 0 means no share is pending. The values 1 to 5 select the target in onAnimationEnd, which
     * resets the value to 0 before acting.
     */
    private int selectedTarget;
    /**
     * One Animation instance is shared by all buttons. Its listener reads selectedTarget at the
     * end, so if two buttons are pressed quickly, the last one recorded decides the share.
     */
    private Animation pressAnimation;

    private NativeAdHolder adHolder;
    /**
     * Non-null while an AdLoadCallback is outstanding, and AdLoadCallback clears it after
     * attaching.
     */
    TaskRunner.Task adLoadTask;
    /**
     * The preloaded ad from the holder; attachAdView prefers it over nativeAd.
     */
    private NativeAd loadedAd;

    private void showNativeAd(FrameLayout container, NativeAd ad) {
        try {
            // An ad that arrives while the activity is going away is destroyed rather than shown.
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                ad.destroy();
            } else if (this.adLoadTask == null) {
                AdLoadCallback callback = new AdLoadCallback(this, ad, container);
                this.adLoadTask = callback;
                TaskRunner.execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void attachAdView(View view, FrameLayout container) {
        try {
            if (this.loadedAd != null) {
                // The view is filled before it is added to the container, so it first appears with
                // its content in place.
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(this.loadedAd, this.adView);
            } else {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(this.nativeAd, this.adView);
            }
            // Clearing the container first means it holds at most one ad layout.
            container.removeAllViews();
            container.addView(view);
            container.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPackageInstalled(String str) {
        PackageManager packageManager = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // turned into false.
            packageManager.getPackageInfo(str, 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds2.activityShare);
        try {
            FrameLayout frameLayout = (FrameLayout) findViewById(ViewIds.adContainer);
            // A preloaded ad shows at once; otherwise one is requested only when online, and the
            // slot is hidden when offline.
            this.adHolder = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getPreloadedNativeAdHolder();
            if (this.adHolder != null) {
                this.loadedAd = this.adHolder.getNativeAd();
            }
            if (this.loadedAd != null) {
                // The slot is made visible again in case the layout starts it as GONE.
                if (frameLayout.getVisibility() == View.GONE) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                // These steps match AdLoadCallback.onAdLoaded, but here attachAdView fills the
                // view from loadedAd.
                View inflate = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
                this.adLayout = inflate;
                this.adView = (NativeAdView) inflate.findViewById(ViewIds.nativeAdView);
                attachAdView(this.adLayout, frameLayout);
            } else {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // The callback captures this screen's container, so a late ad lands in the
                    // same slot.
                    PhotoCollageGridMakerApplication.getInstance().getAdsManager().loadNativeAd(getString(StringIds.nativeAdUnitId), ad -> showNativeAd(frameLayout, ad));
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            }
            this.pressAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.buttonPress);
            this.facebookButton = (ImageView) findViewById(ViewIds.facebookButton);
            this.whatsappButton = (ImageView) findViewById(ViewIds.whatsappButton);
            this.twitterButton = (ImageView) findViewById(ViewIds.twitterButton);
            this.instagramButton = (ImageView) findViewById(ViewIds.instagramButton);
            this.moreButton = (ImageView) findViewById(ViewIds.moreButton);
            // The extra key must match the one the sender used, or media stays null and the screen
            // closes below.
            Media media = (Media) getIntent().getParcelableExtra("media_object");
            if (media != null) {
                this.mediaUri = Uri.parse(media.getPath());
            }
            ImageView imageView = (ImageView) findViewById(ViewIds.previewImage);
            this.facebookButton.setOnClickListener(view -> onFacebookClick(view));
            this.whatsappButton.setOnClickListener(view -> onWhatsappClick(view));
            this.twitterButton.setOnClickListener(view -> onTwitterClick(view));
            this.moreButton.setOnClickListener(view -> onMoreClick(view));
            this.instagramButton.setOnClickListener(view -> onInstagramClick(view));
            FrameLayout frameLayout2 = (FrameLayout) findViewById(ViewIds.extraFrame);
            ((FrameLayout) findViewById(ViewIds.closeButton)).setOnClickListener(view -> onCloseClick(view));
            // This frame is hidden unconditionally; nothing else in this class shows it.
            frameLayout2.setVisibility(View.GONE);
            if (this.mediaUri != null) {
                imageView.setImageURI(this.mediaUri);
            } else {
                Toast.makeText(getApplicationContext(), getString(StringIds.imageLoadError), 1).show();
                // finish() does not stop onCreate, so the animation listener below is still
                // installed.
                finish();
            }
            this.pressAnimation.setAnimationListener(new Animation.AnimationListener() {
                // Sharing happens only after the press animation ends, using the target recorded
                // by the click handler.
                public void onAnimationEnd(Animation animation) {
                    String str = "image/jpg";
                    switch (ShareActivity.this.selectedTarget) {
                        case 1:
                            // Resetting first means a repeated animation end with no new click
                            // does nothing.
                            ShareActivity.this.selectedTarget = 0;
                            try {
                                ShareActivity shareActivity = ShareActivity.this;
                                shareActivity.appInstalled = shareActivity.isPackageInstalled("com.facebook.katana");
                                if (ShareActivity.this.appInstalled) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_STREAM, ShareActivity.this.mediaUri);
                                        intent.setType(str);
                                        intent.setPackage("com.facebook.katana");
                                        // Unlike cases 2 to 4, this goes through a chooser that is
                                        // limited to the one target package.
                                        ShareActivity.this.startActivity(Intent.createChooser(intent, "Share Image"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ShareActivity.this.getApplicationContext(), ShareActivity.this.getString(StringIds.facebookNotInstalled), 1).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            ShareActivity.this.selectedTarget = 0;
                            try {
                                ShareActivity shareActivity2 = ShareActivity.this;
                                shareActivity2.appInstalled = shareActivity2.isPackageInstalled("com.whatsapp");
                                if (ShareActivity.this.appInstalled) {
                                    Intent intent2 = new Intent();
                                    intent2.setAction(Intent.ACTION_SEND);
                                    intent2.setPackage("com.whatsapp");
                                    intent2.putExtra(Intent.EXTRA_STREAM, ShareActivity.this.mediaUri);
                                    intent2.setType(str);
                                    intent2.addFlags(1);
                                    // If the installed app cannot handle the send, the exception
                                    // is caught and printed by the outer catch.
                                    ShareActivity.this.startActivity(intent2);
                                } else {
                                    Toast.makeText(ShareActivity.this.getApplicationContext(), ShareActivity.this.getString(StringIds.whatsappNotInstalled), 1).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            ShareActivity.this.selectedTarget = 0;
                            try {
                                ShareActivity shareActivity3 = ShareActivity.this;
                                shareActivity3.appInstalled = shareActivity3.isPackageInstalled("com.twitter.android");
                                if (ShareActivity.this.appInstalled) {
                                    Intent intent3 = new Intent("android.intent.action.SEND");
                                    intent3.putExtra(Intent.EXTRA_STREAM, ShareActivity.this.mediaUri);
                                    intent3.setType(str);
                                    intent3.setPackage("com.twitter.android");
                                    ShareActivity.this.startActivity(intent3);
                                } else {
                                    Toast.makeText(ShareActivity.this.getApplicationContext(), ShareActivity.this.getString(StringIds.twitterNotInstalled), 1).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            ShareActivity.this.selectedTarget = 0;
                            try {
                                ShareActivity shareActivity4 = ShareActivity.this;
                                shareActivity4.appInstalled = shareActivity4.isPackageInstalled("com.instagram.android");
                                if (ShareActivity.this.appInstalled) {
                                    try {
                                        Intent intent4 = new Intent();
                                        intent4.setAction(Intent.ACTION_SEND);
                                        intent4.setPackage("com.instagram.android");
                                        intent4.putExtra(Intent.EXTRA_STREAM, ShareActivity.this.mediaUri);
                                        intent4.setType(str);
                                        intent4.addFlags(1);
                                        ShareActivity.this.startActivity(intent4);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(ShareActivity.this.getApplicationContext(), ShareActivity.this.getString(StringIds.instagramNotInstalled), 1).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            ShareActivity.this.selectedTarget = 0;
                            try {
                                // The "more" option sets no package, so the chooser lists every
                                // app that accepts an image send.
                                Intent intent5 = new Intent();
                                intent5.setAction(Intent.ACTION_SEND);
                                intent5.putExtra(Intent.EXTRA_STREAM, ShareActivity.this.mediaUri);
                                intent5.setType(str);
                                intent5.addFlags(1);
                                ShareActivity.this.startActivity(Intent.createChooser(intent5, "Share Via..."));
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The ad cleanup runs after super.onDestroy(), and each step is null-checked because
            // any of these fields may never have been set.
            super.onDestroy();
            try {
                NativeAd preloaded = this.loadedAd;
                if (preloaded != null) {
                    // The preloaded ad and its holder are only dereferenced here, not destroyed.
                    this.loadedAd = null;
                }
                NativeAd loaded = this.nativeAd;
                if (loaded != null) {
                    // Only the ad this screen loaded itself is destroyed.
                    loaded.destroy();
                    this.nativeAd = null;
                }
                NativeAdView view = this.adView;
                if (view != null) {
                    view.destroy();
                    this.adView = null;
                }
                NativeAdHolder holder = this.adHolder;
                if (holder != null) {
                    this.adHolder = null;
                }
                TaskRunner.Task task = this.adLoadTask;
                if (task != null) {
                    // This cancels a load task that has not finished, so it does not attach an ad
                    // to a destroyed activity.
                    task.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFacebookClick(View view) {
        this.facebookButton.startAnimation(this.pressAnimation);
        // The target is set after the animation starts. The end handler runs later, so it still
        // sees the value.
        this.selectedTarget = 1;
    }

    private void onWhatsappClick(View view) {
        this.whatsappButton.startAnimation(this.pressAnimation);
        this.selectedTarget = 2;
    }

    private void onTwitterClick(View view) {
        this.twitterButton.startAnimation(this.pressAnimation);
        this.selectedTarget = 3;
    }

    private void onMoreClick(View view) {
        this.moreButton.startAnimation(this.pressAnimation);
        this.selectedTarget = 5;
    }

    private void onInstagramClick(View view) {
        this.instagramButton.startAnimation(this.pressAnimation);
        this.selectedTarget = 4;
    }

    private void onCloseClick(View view) {
        // Navigation waits 250 ms after the close tap before opening the main screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ShareActivity.this.openMainActivity();
            }
        }, 250);
    }

    private void openMainActivity() {
        try {
            // A shared static value is reset to 15 before the main screen opens, so that screen's
            // curved images start from this radius.
            CurvedImageView.cornerRadius = 15.0f;
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(603979776);
            startActivity(intent);
            // Finishing removes the share screen from the back stack once the main screen has been
            // started.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
