/*
 * Lists images from the shared media store that belong to either of two named albums and shows
 * them as a two-column grid of thumbnails. A tap opens a preview pager, and a long press starts a
 * multi-select mode whose selection can be deleted. queryImages fills mediaList on an RxJava io
 * thread, and the observer's onNext then builds the adapter and, when allowed, a banner ad on the
 * main thread. The activity and the inner adapter share mediaList, selectedMedia and
 * selectionMode, and every removal updates mediaList and notifies the adapter at the same index. A
 * deletion either happens at once or waits for a system confirmation whose result arrives in
 * onActivityResult.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velradex.photo.collage.grid.maker.application.PhotoCollageGridMakerApplication;
import com.velradex.photo.collage.grid.maker.image_down_loading.SpinView;
import com.velradex.photo.collage.grid.maker.media.Media;

import base.BaseActivity;

import app.res.AttrIds;
import app.res.LayoutIds2;
import app.res.MediaScanClient;
import app.res.MediaUtils;
import app.res.ResIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.ads.NetworkUtils;

import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CollageCreationsActivity extends BaseActivity {

    /**
     * Request codes passed to startIntentSenderForResult and matched in onActivityResult. They
     * only have to differ from each other and from the preview's code 54.
     */
    private final int REQUEST_DELETE_SINGLE = 40046;
    private final int REQUEST_DELETE_MULTIPLE = 40047;
    /**
     * Items chosen in selection mode. They are the same Media objects taken from mediaList, so
     * mediaList.indexOf finds their rows again.
     */
    public final ArrayList<Media> selectedMedia = new ArrayList<>();
    /**
     * Backing list of the adapter, where a list index equals an adapter position. queryImages
     * clears and refills it.
     */
    private final ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * Holds the media-load subscription so onDestroy can dispose it, and onNext then no longer
     * touches views of a destroyed screen.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    public SpinView loadingSpinner;
    private RecyclerView recyclerView;
    private MediaAdapter adapter;
    private ImageView emptyView;
    /**
     * Set to true by a long press. It goes back to false on cancel, on back, after a deletion, or
     * when the last selected item is tapped off.
     */
    private boolean selectionMode;
    /**
     * Screen metrics read once in onCreate; bindItem uses the width to make each cell half the
     * screen wide.
     */
    private DisplayMetrics displayMetrics;
    private TextView titleText;
    private FrameLayout backButton;
    private ImageView deleteButton;
    private ImageView cancelButton;
    private TextView selectedCountText;
    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Cancel handler of the delete dialog. It dismisses only a dialog that is still showing and
     * prints any exception instead of throwing it.
     */
    private static void dismissDialogOnClick(Dialog dialog, View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the toolbar changes made by startSelection: selection controls hidden, title and back
     * button shown. It neither clears selectedMedia nor resets selectionMode, so every caller does
     * both itself.
     */
    private void restoreNormalToolbar() {
        try {
            deleteButton.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-item seed for loadMedia. The emitted value only triggers one queryImages call on the
     * io scheduler.
     */
    private static Observable createSourceObservable() {
        return Observable.just("");
    }

    /**
     * Applies deletions reported by the preview screen through the "deleted_list" extra. Each
     * entry is matched by id with a linear scan of mediaList, so parceled copies are found
     * whatever their identity. Example: mediaList ids [7, 5, 3] and deleted [5] give foundIndex 1,
     * which is removed and notified. Rows from index 1 across the new size 2 are then rebound. Ids
     * not present are skipped.
     */
    private void removeDeletedFromResult(Intent data) {
        try {
            ArrayList<Media> tempDeleteList = data.getParcelableArrayListExtra("deleted_list");
            if (tempDeleteList != null && tempDeleteList.size() > 0) {
                for (int ii = 0; ii < tempDeleteList.size(); ii++) {
                    long id = tempDeleteList.get(ii).getId();
                    int foundIndex = -1;
                    int count = 0;
                    for (Media m : mediaList) {
                        if (m.getId() == id) {
                            foundIndex = count;
                            break;
                        }
                        count = count + 1;
                    }
                    if (foundIndex > -1) {
                        mediaList.remove(foundIndex);
                        adapter.notifyItemRemoved(foundIndex);
                        // Rows after the removed one rebind because bindItem stores the position
                        // inside the click listeners; without this, those listeners would act on
                        // shifted items.
                        adapter.notifyItemRangeChanged(foundIndex, mediaList.size());
                    }
                }
                // Checked only after all entries are processed, so one deletion result can empty
                // the grid.
                if (mediaList.size() == 0)
                    emptyView.setVisibility(View.VISIBLE);
                tempDeleteList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the user confirms the single-item system deletion. deleteMedia is called again,
     * and only a null return removes the first selected item, shows the toast and ends selection
     * mode.
     */
    private void removeFromResultDeletedSingle(Intent data) {
        try {
            if (MediaUtils.deleteMedia(getApplicationContext(), selectedMedia.get(0)) == null) {
                try {
                    int indexToRemove = mediaList.indexOf(selectedMedia.get(0));

                    mediaList.remove(indexToRemove);
                    adapter.notifyItemRemoved(indexToRemove);
                    adapter.notifyItemRangeChanged(indexToRemove, mediaList.size());

                    selectedMedia.clear();

                    String deleted = CollageCreationsActivity.this.getString(StringIds.deletedMessage);
                    Toast.makeText(getApplicationContext(), deleted, Toast.LENGTH_SHORT).show();

                    selectionMode = false;
                    restoreNormalToolbar();

                    if (mediaList.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the user confirms the batch deletion request. Every selected item is removed from
     * mediaList, then selection mode ends with the toast.
     */
    private void removeFromResultDeletedMulttiple(Intent data) {
        try {
            for (int i = 0; i < selectedMedia.size(); i++) {
                // The index is looked up again on each pass because earlier removals shift later
                // items down by one.
                int indexToRemove = mediaList.indexOf(selectedMedia.get(i));

                mediaList.remove(indexToRemove);
                adapter.notifyItemRemoved(indexToRemove);
                adapter.notifyItemRangeChanged(indexToRemove, mediaList.size());
            }

            selectedMedia.clear();

            String deleted = CollageCreationsActivity.this.getString(StringIds.deletedMessage);
            Toast.makeText(getApplicationContext(), deleted, Toast.LENGTH_SHORT).show();

            selectionMode = false;
            restoreNormalToolbar();

            if (mediaList.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the delayed dismissal after a delete; the check skips a dialog the user already
     * closed.
     */
    private static void dismissIfShowing(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Delete-button handler of the dialog. With one item, a direct deletion updates the grid at
     * once; otherwise the confirmation result goes to onActivityResult. With several items, the
     * isSdkAbove(R) branch sends one batch request, and the other branch deletes them one by one.
     * An empty selection does nothing. In every case the dialog is dismissed 100 ms later.
     */
    private void deleteSelectedMedia(Dialog dialog, View v) {
        try {
            if (selectedMedia.size() == 1) {
                try {
                    int indexToRemove = mediaList.indexOf(selectedMedia.get(0));

                    IntentSender intentSender = MediaUtils.deleteMedia(getApplicationContext(), selectedMedia.get(0));
                    // No sender means the file was deleted directly; otherwise the user has to confirm first
                    if (intentSender == null) {
                        try {
                            // The path is read before the item leaves mediaList and is handed to
                            // MediaScanClient once the list is updated.
                            String path = mediaList.get(indexToRemove).getPath();

                            mediaList.remove(indexToRemove);
                            adapter.notifyItemRemoved(indexToRemove);
                            adapter.notifyItemRangeChanged(indexToRemove, mediaList.size());

                            selectedMedia.clear();

                            String deleted = CollageCreationsActivity.this.getString(StringIds.deletedMessage);
                            Toast.makeText(getApplicationContext(), deleted, Toast.LENGTH_SHORT).show();

                            selectionMode = false;
                            restoreNormalToolbar();

                            if (mediaList.size() == 0)
                                emptyView.setVisibility(View.VISIBLE);

                            new MediaScanClient(getApplicationContext(), path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The list stays unchanged here; removeFromResultDeletedSingle updates it
                        // only if the user confirms with RESULT_OK.
                        startIntentSenderForResult(intentSender, REQUEST_DELETE_SINGLE, null, 0, 0, 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selectedMedia.size() > 1) {
                try {
                    if (MediaUtils.isSdkAbove(Build.VERSION_CODES.R)) {
                        // If no sender is returned, nothing is started and the selection and
                        // toolbar stay as they are.
                        IntentSender intentSender = MediaUtils.createDeleteRequest(getApplicationContext(), selectedMedia);

                        if (intentSender != null) {
                            startIntentSenderForResult(intentSender, REQUEST_DELETE_MULTIPLE, null, 0, 0, 0, null);
                        }
                    } else {
                        // Only items whose deleteMedia returns null leave the list. Even so, the
                        // whole selection is cleared and the toast is shown after the loop.
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            int indexToRemove = mediaList.indexOf(selectedMedia.get(i));

                            if (MediaUtils.deleteMedia(getApplicationContext(), selectedMedia.get(i)) == null) {
                                String path = mediaList.get(indexToRemove).getPath();

                                mediaList.remove(indexToRemove);
                                adapter.notifyItemRemoved(indexToRemove);
                                adapter.notifyItemRangeChanged(indexToRemove, mediaList.size());

                                new MediaScanClient(getApplicationContext(), path);
                            }
                        }

                        selectedMedia.clear();
                        String deleted = CollageCreationsActivity.this.getString(StringIds.deletedMessage);
                        Toast.makeText(getApplicationContext().getApplicationContext(), deleted, Toast.LENGTH_SHORT).show();

                        selectionMode = false;
                        restoreNormalToolbar();

                        if (mediaList.size() == 0)
                            emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Posted outside the try blocks, so the dialog closes even when the deletion threw.
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissIfShowing(dialog), 100);
        } catch (Exception ea) {
            ea.printStackTrace();
        }
    }

    /**
     * Builds a centered, titleless dialog from the deleteDialog layout with a transparent window
     * background, so only the layout's own drawing shows. The buttons are wired to
     * deleteSelectedMedia and dismissDialogOnClick. The dialog is shown only while the activity is
     * not finishing.
     */
    private void showDeleteDialog(View v) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater);
            @SuppressLint("InflateParams") View view = inflater.inflate(LayoutIds2.deleteDialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);

            FrameLayout deleteBtn = view.findViewById(ViewIds.dialogDeleteButton);
            FrameLayout cancelBtn = view.findViewById(ViewIds.dialogCancelButton);

            deleteBtn.setOnClickListener(v1 -> deleteSelectedMedia(dialog, v1));
            cancelBtn.setOnClickListener(v12 -> dismissDialogOnClick(dialog, v12));

            if (!isFinishing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends selection mode from the cancel button. Each selected row is notified before the list is
     * cleared; the rebinds run later and find selectedMedia empty, so their check marks hide.
     */
    private void cancelSelection() {
        try {
            restoreNormalToolbar();
            for (Media media : selectedMedia) {
                adapter.notifyItemChanged(mediaList.indexOf(media));
            }
            selectedMedia.clear();
            selectionMode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs queryImages on an io thread and handles its single emission on the main thread. onNext
     * does not use the emitted Boolean; it reads mediaList, which queryImages has just filled.
     * onComplete and onError have empty bodies.
     */
    private void loadMedia() {
        try {
            disposable.add((Disposable) createSourceObservable().map(value -> queryImages((String) value)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(

                new DisposableObserver() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        try {
                            // onStart runs when the chain is subscribed, before the query starts,
                            // so the spinner covers the whole load.
                            if (loadingSpinner.getVisibility() == View.GONE) {
                                loadingSpinner.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object result) {
                        try {
                            loadingSpinner.setVisibility(View.GONE);
                            emptyView.setImageResource(ResIds.noCreations);
                            // When isSdkAbove(R) is true, the newest-first order from the query's
                            // DATE_TAKEN DESC sort becomes oldest-first.
                            if (MediaUtils.isSdkAbove(Build.VERSION_CODES.R)) {
                                Collections.reverse(mediaList);
                            }
                            // First lookup of the ad container. onDestroy null-checks it for the
                            // case where this callback never ran.
                            adContainer = findViewById(ViewIds.adContainer);
                            if (mediaList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                // The adapter is created only for a non-empty list and is
                                // otherwise left unset.
                                adapter = new MediaAdapter();
                                recyclerView.setHasFixedSize(true);
                                // Two columns, matching the half-screen-width cells that bindItem
                                // sets.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(CollageCreationsActivity.this, 2);
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setAdapter(adapter);

                                // The banner is shown only when ads are enabled, the network is
                                // available and a banner size is known. In every other case the
                                // container is hidden.
                                if (PhotoCollageGridMakerApplication.getInstance().getSettingsManager().isAdsEnabled()) {
                                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                        // View.post runs the block later on the main thread, after
                                        // the current work.
                                        adContainer.post(new Runnable() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void run() {
                                                if (PhotoCollageGridMakerApplication.getInstance().getAdsManager().getBannerAdSize() != null) {
                                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adContainer.getLayoutParams();
                                                    // The container's height is set to the banner's
                                                    // pixel height before the request, so the space is
                                                    // reserved while the ad loads.
                                                    params.height = PhotoCollageGridMakerApplication.getInstance().getAdsManager().getBannerAdSize().getHeightInPixels(getApplicationContext());
                                                    adContainer.setLayoutParams(params);
                                                    adContainer.setBackgroundColor(CollageCreationsActivity.this.getResources().getColor(ResIds.bannerBackground));
                                                    adView = new AdView(CollageCreationsActivity.this);
                                                    adView.setAdUnitId(getString(StringIds.bannerAdUnitId));
                                                    adView.setAdSize(PhotoCollageGridMakerApplication.getInstance().getAdsManager().getBannerAdSize());

                                                    adView.setAdListener(new AdListener() {
                                                        @Override
                                                        public void onAdLoaded() {
                                                            super.onAdLoaded();
                                                            // The load can finish after the screen starts to
                                                            // close; the checks keep the callback from adding
                                                            // views to a finishing, reconfiguring or destroyed
                                                            // activity.
                                                            if (!CollageCreationsActivity.this.isFinishing() && !CollageCreationsActivity.this.isChangingConfigurations() && !CollageCreationsActivity.this.isDestroyed()) {
                                                                // The container is emptied before the banner is
                                                                // added, and the banner starts hidden so the fade-in
                                                                // animation is what reveals it.
                                                                adContainer.removeAllViews();
                                                                adView.setVisibility(View.GONE);
                                                                adContainer.addView(adView);
                                                                Animation animFadeInUpCards = AnimationUtils.loadAnimation(CollageCreationsActivity.this.getBaseContext(), AttrIds.fadeInUp);
                                                                animFadeInUpCards.setStartOffset(0);
                                                                adView.startAnimation(animFadeInUpCards);
                                                                adView.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });

                                                    Bundle extras = new Bundle();
                                                    // Network extras for the AdMob adapter that ask for
                                                    // the collapsible banner format, anchored to the
                                                    // bottom edge.
                                                    extras.putString("collapsible", "bottom");
                                                    AdRequest adRequest = new AdRequest.Builder()
                                                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                        .build();

                                                    adView.loadAd(adRequest);
                                                } else adContainer.setVisibility(View.GONE);
                                            }
                                        });
                                    } else adContainer.setVisibility(View.GONE);
                                } else adContainer.setVisibility(View.GONE);
                            } else {
                                // Empty result: the ad container is hidden and the no-creations
                                // image is shown.
                                adContainer.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("Range")
    private Boolean queryImages(String rootPath) {
        try {
            mediaList.clear();

            final String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME
            };

            // The two ? placeholders are bound in order to the two entries of selectionArgs.
            String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? OR " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=? ";

            String[] selectionArgs = new String[]{"Photo Collage Grid Maker", "Collage Maker Photo Frames"};
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
            );

            if (cursor != null) {
                try {
                    // Rows are read by absolute position from 0 to getCount() - 1, in the cursor's
                    // sort order.
                    for (int i2 = 0; i2 < cursor.getCount(); i2++) {
                        cursor.moveToPosition(i2);
                        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        long fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileId);

                        Media media = new Media();
                        media.setPath(uri.toString());
                        media.setTitle(displayName);
                        media.setId(fileId);

                        mediaList.add(media);
                    }
                    // The cursor is closed after the last row is read.
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void onCancelButtonClick(View v) {
        // new Handler() binds to the looper of the calling thread; click callbacks run on the main
        // thread, so cancelSelection runs there 250 ms later.
        new Handler().postDelayed(this::cancelSelection, 250);
    }

    private void onBackButtonClick(View v) {
        // The activity finishes 100 ms after the back-button tap.
        new Handler().postDelayed(this::finish, 100);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 54: back from the preview screen, which may have deleted some items
        if (requestCode == 54 && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                // The removal runs 250 ms later, so the empty check below still sees the old
                // count; removeDeletedFromResult shows the empty view itself when the list becomes
                // empty.
                new Handler(Looper.getMainLooper()).postDelayed(() -> removeDeletedFromResult(data), 250);
            }
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == REQUEST_DELETE_SINGLE && resultCode == RESULT_OK) {
            removeFromResultDeletedSingle(data);
        } else if (requestCode == REQUEST_DELETE_MULTIPLE && resultCode == RESULT_OK) {
            removeFromResultDeletedMulttiple(data);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBackPressed() {
        try {
            if (selectionMode) {
                restoreNormalToolbar();
                for (Media media : selectedMedia) {
                    adapter.notifyItemChanged(mediaList.indexOf(media));
                }
                selectedMedia.clear();
                selectionMode = false;
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"CutPasteId", "NotifyDataSetChanged"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activityCollageCreations);

        try {
            recyclerView = findViewById(ViewIds.recyclerView);
            deleteButton = findViewById(ViewIds.deleteButton);
            cancelButton = findViewById(ViewIds.cancelButton);
            selectedCountText = findViewById(ViewIds.selectedCountText);
            emptyView = findViewById(ViewIds.emptyView);
            titleText = findViewById(ViewIds.titleText);
            loadingSpinner = findViewById(ViewIds.loadingSpinner);
            backButton = findViewById(ViewIds.backButton);
            ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
            displayMetrics = getResources().getDisplayMetrics();

            try {
                loadMedia();
            } catch (Exception e) {
                e.printStackTrace();
            }

            backButton.setOnClickListener(this::onBackButtonClick);
            deleteButton.setOnClickListener(this::showDeleteDialog);
            cancelButton.setOnClickListener(this::onCancelButtonClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            disposable.dispose();
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the thumbnail, card, sizing container and check-mark views of one creationItem row,
     * found once when the holder is created.
     */
    static class MediaViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnailImage;
        private final CardView cardView;
        private final RelativeLayout itemContainer;
        private final ImageView checkMark;

        MediaViewHolder(View view) {
            super(view);
            thumbnailImage = view.findViewById(ViewIds.thumbnailImage);
            cardView = view.findViewById(ViewIds.cardView);
            itemContainer = view.findViewById(ViewIds.itemContainer);
            checkMark = view.findViewById(ViewIds.checkMark);
        }
    }

    /**
     * Adapter that reads mediaList and selectedMedia from the activity directly. A tap either
     * opens the preview or toggles the item; a long press starts selection mode.
     */
    private class MediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {

        /**
         * Sends the whole mediaList as "media_object_paths" and a one-based "position". For
         * example, the third tile, at adapter position 2, sends 3. It starts with request code 54,
         * which onActivityResult handles on return.
         */
        private void openMediaPreview(MediaViewHolder holder) {
            try {
                Intent intent = new Intent(CollageCreationsActivity.this.getApplicationContext(), ShareViewPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("media_object_paths", mediaList);
                intent.putExtra("isFrom", false);
                intent.putExtra("isCreationFrames", false);
                intent.putExtra("position", holder.getAdapterPosition() + 1);
                intent.putExtras(bundle);
                CollageCreationsActivity.this.startActivityForResult(intent, 54);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onItemClick(MediaViewHolder holder, int position, View view) {
            // The tap is handled 250 ms later, with the position captured at bind time.
            new Handler().postDelayed(() -> toggleSelection(holder, position), 250);
        }

        @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
        private void toggleSelection(MediaViewHolder holder, int position) {
            try {
                if (!selectionMode) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> openPreviewWithAd(holder), 150);
                } else {
                    if (selectedMedia.contains(mediaList.get(position))) {
                        selectedMedia.remove(mediaList.get(position));
                        selectedCountText.setText(String.valueOf(selectedMedia.size()));
                    } else {
                        selectedMedia.add(mediaList.get(position));
                        selectedCountText.setText(String.valueOf(selectedMedia.size()));
                    }
                    notifyItemChanged(position);
                    if (selectedMedia.size() == 0) {
                        selectionMode = false;
                        restoreNormalToolbar();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint({"SetTextI18n", "CheckResult", "NotifyDataSetChanged"})
        private boolean startSelection(int position, View view) {
            try {
                selectionMode = true;

                deleteButton.setVisibility(View.VISIBLE);

                titleText.setVisibility(View.GONE);
                selectedCountText.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);

                backButton.setVisibility(View.GONE);

                if (!selectedMedia.contains(mediaList.get(position)))
                    selectedMedia.add(mediaList.get(position));
                selectedCountText.setText(String.valueOf(selectedMedia.size()));
                notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
            View view = getLayoutInflater().inflate(LayoutIds2.creationItem, parent, false);
            return new MediaViewHolder(view);
        }

        public void bindItem(MediaViewHolder holder, int position) {
            try {
                // Square cells half the screen width: a screen 1080 px wide gives 540 x 540 px
                // cells.
                RelativeLayout.LayoutParams lpServicesItem = new RelativeLayout.LayoutParams((displayMetrics.widthPixels) / 2, (displayMetrics.widthPixels) / 2);
                holder.itemContainer.setLayoutParams(lpServicesItem);
                RequestOptions options = new RequestOptions();
                options.skipMemoryCache(true);
                options.centerCrop();
                // Glide loads the content-URI path with center crop and skips its memory cache.
                Glide.with(CollageCreationsActivity.this).load(Uri.parse(mediaList.get(position).getPath())).apply(options).into(holder.thumbnailImage);
                // Both listeners capture this bind's position, which is why every removal also
                // notifies the range after it.
                holder.cardView.setOnClickListener(v -> onItemClick(holder, position, v));
                holder.cardView.setOnLongClickListener(v -> startSelection(position, v));
                // The check mark follows selectedMedia, so any notifyItemChanged brings it in line
                // with the current selection.
                if (selectedMedia.contains(mediaList.get(holder.getAdapterPosition()))) {
                    holder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    holder.checkMark.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }

        private void openPreviewWithAd(MediaViewHolder holder) {
            // The preview opens from the callback passed to the ads manager's
            // showInterstitialThen.
            PhotoCollageGridMakerApplication.getInstance().getAdsManager().showInterstitialThen(() -> openMediaPreview(holder), 1);
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }
}
