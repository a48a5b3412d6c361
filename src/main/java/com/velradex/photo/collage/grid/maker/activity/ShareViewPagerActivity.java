/*
 * Full-screen pager over Media items passed in by intent, with share buttons, delete, a details
 * preview and a native ad slot. Pager positions run one ahead of mediaList indices, so lookups
 * subtract one (clamped at zero) and jumps add one back. Share buttons only start an animation and
 * record a target; the shared animation listener performs the share when it ends. Deletions go
 * through MediaUtils, either directly or after a consent screen returned through onActivityResult,
 * and are collected in deletedList for the caller. The ad is either a preloaded one shown at once
 * or one loaded on demand through AdLoadTask.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;
import com.velradex.photo.collage.grid.maker.LoopingViewPager;
import com.velradex.photo.collage.grid.maker.PageIndicatorView;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.media.Media;
import com.velradex.photo.collage.grid.maker.views.CurvedImageView;

import app.res.AttrIds;
import app.res.LayoutIds2;
import app.res.MediaScanClient;
import app.res.MediaUtils;
import app.res.PhotoPagerAdapter;
import app.res.StringIds;
import common.TaskRunner;
import app.res.ViewIds;

import app.ads.NetworkUtils;

import collage.fragment.ImagePreviewDialog;

import base.BaseActivity;

import nativead.NativeAdHolder;

import dialog.FrameLayoutData;
import dialog.ProgressHelper;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShareViewPagerActivity extends BaseActivity {
    /**
     * Ad loaded on demand and stored here by AdLoadTask; onDestroy destroys it.
     */
    NativeAd nativeAd;
    /**
     * Inflated ad layout; nativeAdView below is the view inside it that showAdView populates.
     */
    View adView;
    NativeAdView nativeAdView;
    /**
     * Ad taken from the application's preloaded holder; showAdView prefers it over nativeAd, and
     * onDestroy only drops the reference.
     */
    private NativeAd preloadedNativeAd;
    private NativeAdHolder adProvider;
    /**
     * One animation shared by all five share buttons; its end runs the share chosen in
     * pendingShareTarget.
     */
    private Animation shareAnimation;
    LoopingViewPager viewPager;
    private ImageView shareButton;
    private ImageView instagramButton;
    private ImageView whatsappButton;
    private ImageView facebookButton;
    private ImageView twitterButton;
    /**
     * Tags the delete consent screen so onActivityResult can recognise its result.
     */
    private final int requestCode = 40045;
    /**
     * Media items from the launching intent, in pager order; deletions remove entries from this
     * list in place.
     */
    ArrayList mediaList;
    private boolean targetAppInstalled;
    ProgressHelper progressDialog;
    PhotoPagerAdapter mediaAdapter;
    private Media currentMedia;
    /**
     * Pager position of the page on screen, one ahead of its mediaList index; the share cases read
     * mediaList at currentPosition - 1.
     */
    private int currentPosition;
    /**
     * Items the user confirmed deleting, returned to the caller under deleted_list.
     */
    private final ArrayList deletedList = new ArrayList<>();
    /**
     * Weak reference to this activity, used as the Context passed to MediaUtils and
     * MediaScanClient.
     */
    private WeakReference activityRef;
    // 1 Facebook, 2 WhatsApp, 3 Twitter, 4 Instagram, 5 system share chooser
    private int pendingShareTarget;
    /**
     * Back stack name of the details fragment, used by onBackPressed to pop it.
     */
    private String fragmentTag;
    /**
     * Pending ad task; while non-null, loadNativeAdInto starts no other task.
     */
    TaskRunner.Task adLoadTask;
    RelativeLayout mediaContainer;
    PageIndicatorView pageIndicator;
    /**
     * Preview frame found by ViewIds.previewFrame; clicking it opens the details dialog, and
     * ThumbnailLoadCallback makes it visible.
     */
    FrameLayout adContainer;


    /**
     * Returns the width that keeps the image at uri in proportion when drawn at measuredHeight,
     * reading only the image bounds. Example: a 1200x1600 image at height 800 gives 800*1200/1600
     * = 600, with integer division dropping any fraction.
     */
    final int computeScaledWidth(Uri uri, int measuredHeight) {
        FileDescriptor fileDescriptor = null;
        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            // A missing file is only logged, which leaves the descriptor null.
            parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException fnfeEx) {
            fnfeEx.printStackTrace();
        }

        if (parcelFileDescriptor != null) {
            fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        }

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // Decodes only the header, filling outWidth and outHeight without allocating pixels.
        bmpFactoryOptions.inJustDecodeBounds = true;

        Rect rect = new Rect();
        try {
            BitmapFactory.decodeFileDescriptor(fileDescriptor, rect, bmpFactoryOptions);
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }
        }

        int imageWidthAccordingHeight = (measuredHeight * bmpFactoryOptions.outWidth) / bmpFactoryOptions.outHeight;
        bmpFactoryOptions.inJustDecodeBounds = false;
        return imageWidthAccordingHeight;
    }


    /**
     * Receives an ad requested in onCreate. While the activity is live, it starts AdLoadTask
     * unless one is already pending. If the activity is finishing, destroyed or being recreated,
     * it destroys the ad at once because nothing will display it.
     */
    private void loadNativeAdInto(FrameLayout adContainer, NativeAd nativeAd) {
        try {
            if (!isDestroyed() && !isFinishing() && !isChangingConfigurations()) {
                if (this.adLoadTask == null) {
                    this.adLoadTask = new AdLoadTask(this , nativeAd, adContainer);
                    TaskRunner.execute(this.adLoadTask);
                }
            } else {
                nativeAd.destroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Each share handler only animates its button and records a target code; the animation
     * listener set in onCreate performs the share when the animation ends.
     */
    private void onFacebookShareClick(View view) {
        this.facebookButton.startAnimation(this.shareAnimation);
        this.pendingShareTarget = 1;
    }

    private void onWhatsappShareClick(View view) {
        this.whatsappButton.startAnimation(this.shareAnimation);
        this.pendingShareTarget = 2;
    }

    private void onTwitterShareClick(View view) {
        this.twitterButton.startAnimation(this.shareAnimation);
        this.pendingShareTarget = 3;
    }

    private void onShareClick(View view) {
        this.shareButton.startAnimation(this.shareAnimation);
        this.pendingShareTarget = 5;
    }

    private void onInstagramShareClick(View view) {
        this.instagramButton.startAnimation(this.shareAnimation);
        this.pendingShareTarget = 4;
    }

    /**
     * No-op used as the negative-button listener of the delete dialog.
     */
    private static void doNothing() {
    }

    /**
     * Returns to MainActivity, reusing an existing instance and clearing the activities above it,
     * then finishes this one.
     */
    private void navigateToHome() {
        try {
            // Sets the static corner radius shared by every CurvedImageView before leaving.
            CurvedImageView.cornerRadius = 15f;
            Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the current page's image into the loading thumbnail; ThumbnailLoadCallback then sizes
     * the media container from the same list entry.
     */
    private void loadThumbnailInto(ImageView thumb) {
        try {
            // Pager position 1 maps to mediaList index 0, and position 0 is clamped to index 0 as
            // well.
            int position = viewPager.getCurrentItem() - 1;
            int index = position < 0 ? 0 : position;
            Picasso.with(this).load(Uri.parse(((Media) mediaList.get(index)).getPath())).into(thumb, new ThumbnailLoadCallback(this , index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes the media on the current page, adding it to deletedList before the outcome is known.
     * When MediaUtils.deleteMedia returns null, the removal is finished here. Otherwise the
     * returned IntentSender opens a consent screen, and onActivityResult completes the deletion
     * or, on cancel, takes the item back out of deletedList.
     */
    private void deleteCurrentMedia() {
        try {
            int position = viewPager.getCurrentItem() - 1;
            int index = position < 0 ? 0 : position;
            currentMedia = (Media) mediaList.get(index);
            deletedList.add(currentMedia);
            IntentSender pendingIntent = MediaUtils.deleteMedia((Context) activityRef.get(), currentMedia);
            if (pendingIntent == null) {
                try {
                    // Removes the item and asks MediaScanClient to rescan its path. It then
                    // refreshes the adapter, pager and indicator before the progress dialog
                    // appears.
                    int position1 = mediaList.indexOf(currentMedia);
                    String filePath = ((Media) mediaList.get(position1)).getPath();
                    mediaList.remove(position1);
                    new MediaScanClient((Context) activityRef.get(), filePath);
                    currentMedia = null;
                    // When the deleted item was last in the list, its index now points past the
                    // end, so the pager wraps to the first item. Example: with three items,
                    // deleting index 2 leaves size 2; since 2 >= 2, index resets to 0 and the
                    // pager moves to position 1.
                    boolean shouldSetPage = index >= mediaList.size();
                    if (shouldSetPage) {
                        index = 0;
                    }
                    mediaAdapter.setItems(mediaList);
                    viewPager.setCurrentItem(index + 1);
                    pageIndicator.setCount(viewPager.getIndicatorCount());
                    progressDialog = new ProgressHelper(this);
                    progressDialog.setTitle(getString(StringIds.deletingTitle));
                    progressDialog.setMessage(getString(StringIds.deletingMessage));
                    progressDialog.show();
                    // DeleteCountdownTimer finishes the refresh and dismisses the dialog one
                    // second later.
                    new DeleteCountdownTimer(this , 1000L, 1000L, shouldSetPage, index).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The user's answer returns to onActivityResult under requestCode.
                    startIntentSenderForResult(pendingIntent, requestCode, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports RESULT_OK with deletedList to the caller and closes. This runs on back navigation
     * after deletions and whenever a deletion empties the list.
     */
    final void returnDeletedResult() {
        try {
            Intent intent = new Intent();
            intent.putExtra("deleted_list", deletedList);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a confirmation dialog whose positive button runs deleteCurrentMedia and whose
     * negative button does nothing.
     */
    private void showDeleteDialog() {
        ((FrameLayoutData) ((FrameLayoutData) new FrameLayoutData(this)
                .setTitle(getString(StringIds.deleteDialogTitle)))
                .setMessage(getString(StringIds.deleteDialogMessage)))
                .setNegativeButtonText(getString(StringIds.deleteDialogNegative))
                .setPositiveButtonText(getString(StringIds.deleteDialogPositive))
                .setNegativeListener(ShareViewPagerActivity::doNothing)
                .setPositiveListener(this::deleteCurrentMedia)
                .show();
    }


    /**
     * Opens ImagePreviewDialog for the current page's image as a fragment over the whole content
     * view. It goes on the back stack under fragmentTag, so back navigation closes it before
     * leaving the activity.
     */
    private void showMediaDetails() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
            fragmentTag = ImagePreviewDialog.class.getName();
            int position = viewPager.getCurrentItem() - 1;
            int index = position < 0 ? 0 : position;
            imagePreviewDialog.setImageUri(Uri.parse(((Media) mediaList.get(index)).getPath()));
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction
                    .add(android.R.id.content, imagePreviewDialog)
                    .addToBackStack(fragmentTag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills nativeAdView from the preloaded ad when there is one, otherwise from nativeAd, then
     * makes adView the only child of the given container. The nativeAdView field must already
     * belong to this adView, as both callers arrange.
     */
    final void showAdView(View adView, FrameLayout adContainer) {
        try {
            if (preloadedNativeAd != null) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(preloadedNativeAd, nativeAdView);
            } else {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().populateNativeAdView(nativeAd, nativeAdView);
            }
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adContainer.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, leaving the
     * result false.
     */
    public boolean isPackageInstalled(String packagename) {
        boolean appInstalled = false;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appInstalled;
    }

    /**
     * After an approved consent screen, deleteMedia is called again for the same item, and only a
     * null return leads to local removal. The rest mirrors deleteCurrentMedia, with the one-second
     * timer written inline.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            try {
                if (MediaUtils.deleteMedia((Context) activityRef.get(), currentMedia) == null) {
                    try {
                        int position1 = mediaList.indexOf(currentMedia);
                        String filePath = ((Media) mediaList.get(position1)).getPath();
                        mediaList.remove(position1);
                        new MediaScanClient((Context) activityRef.get(), filePath);
                        currentMedia = null;
                        // The index is read from the pager before any refresh and wraps to 0 when
                        // it now runs past the shortened list.
                        int position = viewPager.getCurrentItem() - 1;
                        int index = position < 0 ? 0 : position;
                        boolean shouldSetPage = index >= mediaList.size();
                        if (shouldSetPage) {
                            index = 0;
                        }
                        final int pageIndex = index;
                        final boolean shouldSetPageIndex = shouldSetPage;
                        progressDialog = new ProgressHelper(this);
                        progressDialog.setTitle(getString(StringIds.deletingTitle));
                        progressDialog.setMessage(getString(StringIds.deletingMessage));
                        progressDialog.show();
                        new CountDownTimer(1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                try {
                                    mediaAdapter.setItems(mediaList);
                                    if (shouldSetPageIndex) {
                                        // The pager moves only when wrapping, so index 0 becomes
                                        // position 1.
                                        viewPager.setCurrentItem(pageIndex + 1);
                                    }
                                    pageIndicator.setCount(viewPager.getIndicatorCount());
                                    progressDialog.dismiss();
                                    if (mediaList.size() == 0) {
                                        returnDeletedResult();
                                    }
                                    Toast.makeText(getApplicationContext(), getString(StringIds.mediaDeleted), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A cancelled consent screen keeps the item, so it must not be reported as deleted.
        if (requestCode == this.requestCode && resultCode == RESULT_CANCELED) {
            deletedList.remove(currentMedia);
        }
    }

    /**
     * With the details fragment on the back stack, back pops it. Otherwise the caller receives the
     * deleted list if anything was deleted, or a plain back is done.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentTag, 0);
            super.onBackPressed();
        } else {
            if (deletedList.size() > 0) {
                returnDeletedResult();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activityShareViewPager);
        try {
            activityRef = new WeakReference<>(this);
            ImageView loadingThumb = (ImageView) findViewById(ViewIds.thumbnailImage);
            adContainer = (FrameLayout) findViewById(ViewIds.previewFrame);
            mediaContainer = (RelativeLayout) findViewById(ViewIds.mediaContainer);
            viewPager = (LoopingViewPager) findViewById(ViewIds.viewPager);
            pageIndicator = (PageIndicatorView) findViewById(ViewIds.pageIndicator);
            // position is a pager position, so the indicator selects position - 1.
            currentPosition = getIntent().getIntExtra("position", 0);
            // Items arrive as a parcelable list of Media under media_object_paths.
            mediaList = (ArrayList) getIntent().getParcelableArrayListExtra("media_object_paths");
            FrameLayout preloadedContainer = (FrameLayout) findViewById(ViewIds.nativeAdContainer);
            adProvider = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getPreloadedNativeAdHolder();
            // There are three ad paths. A preloaded ad is shown at once in the native ad
            // container. A connected device requests a new ad that arrives through
            // loadNativeAdInto. An offline device hides the container.
            if (adProvider != null) {
                preloadedNativeAd = adProvider.getNativeAd();
            }
            if (preloadedNativeAd != null) {
                if (preloadedContainer.getVisibility() == View.GONE) {
                    preloadedContainer.setVisibility(View.VISIBLE);
                }
                adView = getLayoutInflater().inflate(LayoutIds2.nativeAdLayout, null);
                nativeAdView = (NativeAdView) adView.findViewById(ViewIds.nativeAdView);
                showAdView(adView, preloadedContainer);
            } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                PhotoCollageGridMakerApplication.getInstance().getAdsManager().loadNativeAd(getString(StringIds.nativeAdUnitId),
                        ad -> loadNativeAdInto(preloadedContainer, ad));
            } else {
                preloadedContainer.setVisibility(View.GONE);
            }

            shareAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.shareButtonAnimation);
            facebookButton = (ImageView) findViewById(ViewIds.facebookButton);
            whatsappButton = (ImageView) findViewById(ViewIds.whatsappButton);
            twitterButton = (ImageView) findViewById(ViewIds.twitterButton);
            instagramButton = (ImageView) findViewById(ViewIds.instagramButton);
            shareButton = (ImageView) findViewById(ViewIds.shareButton);
            facebookButton.setOnClickListener(v -> onFacebookShareClick(v));
            whatsappButton.setOnClickListener(v -> onWhatsappShareClick(v));
            twitterButton.setOnClickListener(v -> onTwitterShareClick(v));
            shareButton.setOnClickListener(v -> onShareClick(v));
            instagramButton.setOnClickListener(v -> onInstagramShareClick(v));


            // The view with id deleteButton is made visible and opens the delete dialog; the view
            // with id homeButton navigates home.
            FrameLayout home = (FrameLayout) findViewById(ViewIds.deleteButton);
            FrameLayout delete = (FrameLayout) findViewById(ViewIds.homeButton);
            delete.setOnClickListener(this::onHomeClick);
            home.setVisibility(View.VISIBLE);
            home.setOnClickListener(this::onDeleteClick);

            shareAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each case resets pendingShareTarget to 0 first, so a later animation end
                    // without a new click shares nothing.
                    switch (pendingShareTarget) {
                        case 1:
                            pendingShareTarget = 0;
                            try {
                                // The app-specific cases share only when isPackageInstalled finds
                                // the target package, and show a toast otherwise.
                                targetAppInstalled = isPackageInstalled("com.facebook.katana");
                                if (targetAppInstalled) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        // currentPosition - 1 is the mediaList index of the page
                                        // on screen.
                                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(((Media) mediaList.get(currentPosition - 1)).getPath()));
                                        intent.setType("image/jpg");
                                        intent.setPackage("com.facebook.katana");
                                        startActivity(Intent.createChooser(intent, "Share Image"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(StringIds.facebookNotInstalled), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            pendingShareTarget = 0;
                            try {
                                targetAppInstalled = isPackageInstalled("com.whatsapp");
                                if (targetAppInstalled) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.setPackage("com.whatsapp");
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(((Media) mediaList.get(currentPosition - 1)).getPath()));
                                    intent.setType("image/jpg");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(StringIds.whatsappNotInstalled), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            pendingShareTarget = 0;
                            try {
                                targetAppInstalled = isPackageInstalled("com.twitter.android");
                                if (targetAppInstalled) {
                                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                                    tweetIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(((Media) mediaList.get(currentPosition - 1)).getPath()));
                                    tweetIntent.setType("image/jpg");
                                    tweetIntent.setPackage("com.twitter.android");
                                    startActivity(tweetIntent);
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(StringIds.twitterNotInstalled), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            pendingShareTarget = 0;
                            try {
                                targetAppInstalled = isPackageInstalled("com.instagram.android");
                                if (targetAppInstalled) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.setPackage("com.instagram.android");
                                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(((Media) mediaList.get(currentPosition - 1)).getPath()));
                                        intent.setType("image/jpg");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getString(StringIds.instagramNotInstalled), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // The general share skips any install check and hands an image send to the
                        // system chooser.
                        case 5:
                            pendingShareTarget = 0;
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(((Media) mediaList.get(currentPosition - 1)).getPath()));
                                intent.setType("image/jpg");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "Share Via..."));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            adContainer.setOnClickListener(this::onMediaDetailsClick);
            mediaAdapter = new PhotoPagerAdapter(this, mediaList, true);
            viewPager.setAdapter(mediaAdapter);
            viewPager.setCurrentItem(currentPosition);


            pageIndicator.setCount(viewPager.getIndicatorCount());
            pageIndicator.setSelection(currentPosition - 1);
            // Page changes keep the indicator and currentPosition in step; pageIndex is a list
            // index, so currentPosition becomes pageIndex + 1.
            viewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
                @Override
                public void onPageSelected(int pageIndex) {
                    pageIndicator.setSelection(pageIndex);
                    currentPosition = pageIndex + 1;
                }

                @Override
                public void onPageScrolled(int pageIndex, float positionOffset) {
                    pageIndicator.setScrollPosition(pageIndex, positionOffset);
                }
            });
            loadThumbnailAfterLayout(loadingThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posting to mediaContainer delays the thumbnail load until after onCreate returns;
     * ThumbnailLoadCallback later reads the container's measured height.
     */
    private void loadThumbnailAfterLayout(ImageView loadingThumb) {
        mediaContainer.post(() -> loadThumbnailInto(loadingThumb));
    }

    /**
     * Details open 100 ms after the click, while the delete and home handlers below wait 250 ms,
     * each on the main thread's handler.
     */
    private void onMediaDetailsClick(View v) {
        new Handler().postDelayed(this::showMediaDetails, 100);
    }

    private void onDeleteClick(View v) {
        new Handler().postDelayed(this::showDeleteDialog, 250);
    }

    private void onHomeClick(View v) {
        new Handler().postDelayed(this::navigateToHome, 250);
    }

    /**
     * Destroys the on-demand ad and the ad view, drops the preloaded ad and holder references
     * without destroying them, and cancels a pending AdLoadTask.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (preloadedNativeAd != null) {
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
            if (adProvider != null) {
                adProvider = null;
            }
            if (adLoadTask != null) {
                adLoadTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
