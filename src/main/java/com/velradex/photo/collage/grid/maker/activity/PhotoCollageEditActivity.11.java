package com.velradex.photo.collage.grid.maker.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.collage.adapter.BitmapStripAdapter;
import base.BaseActivity;
import app.res.FrameSettings;
import app.res.LayoutIds;
import app.res.LoadingDialog;
import app.res.ResourceIds;
import app.res.ViewIds;

import filter.CategoryAdapter;
import filter.FilterAdapter;
import filter.FilterEvent;
import filter.RecyclerFadeHelper;

import effects.FilterEffects;

import collage.fragment.CollageFragment;

import com.velradex.photo.collage.grid.maker.AppHelper;
import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;

import sticker.StickerView;
import sticker.TextSticker;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoCollageEditActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, GestureDetector.OnGestureListener, EditTextNames.EditTextListener, CollageFragment.FrameCallback, FilterAdapter.FilterListener, BitmapStripAdapter.FilterSelectListener {
    private CardView previewCard;
    private int[] colorIds, bgColorIds, colorChoices;
    private int colorSelectionOne;
    private int colorSelectionTwo;
    private TextView textPreview;
    private RecyclerView filterList, frameList;
    private int alphaSelectionOne;
    private TextSticker textSticker;
    private String[] fontFiles;
    private int fontIndex;
    private AppCompatImageView alignLeftButton;
    private AppCompatImageView alignCenterButton;
    private AppCompatImageView alignRightButton;
    private int[] blurIds;
    private boolean isEditingText;
    private boolean isKeyboardOpen;
    private EditTextNames textInput;
    private AppCompatImageView confirmButton;
    private ImageView sizeIcon;
    private FrameSettings filterModel;
    private StickerView stickerView;
    private LoadingDialog loadingDialog;
    private FilterAdapter filterAdapter;
    private CategoryAdapter categoryAdapter;
    private Animation fadeAnim;
    private RelativeLayout focusRoot;
    private ArrayList bitmapList;
    private BitmapStripAdapter filterCollection;
    private TwoLineSeekBar contrastBar;
    private TwoLineSeekBar brightnessBar;
    private int shadowColor;
    private TwoLineSeekBar saturationBar;
    private float shadowOffset;
    private AppHelper.FrameCount frameCountType;

    /**
     * Loads the thumbnails for the current frame count off the UI thread, then shows them in a
     * horizontal strip.
     */
    private class LoadFrameTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before loading, so bitmaps from an earlier run never add
            // to this load.
            bitmapList.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Each frame count runs its own loader to fill bitmapList. A null frameCountType
                // throws inside the switch and is caught, so the list stays empty and
                // onPostExecute changes nothing.
                switch (frameCountType) {
                    case FOUR_FRAMES:
                        cacheBitmapE();
                        break;
                    case FIVE_FRAMES:
                        cacheBitmapF();
                        break;
                    case EIGHT_FRAMES:
                        cacheBitmapI();
                        break;
                    case SEVEN_FRAMES:
                        addOverlayBitmap();
                        break;
                    case SIX_FRAMES:
                        addPrimaryBitmap();
                        break;
                    case TWO_FRAMES:
                        addCroppedBitmap();
                        break;
                    case THREE_FRAMES:
                        addSecondaryBitmap();
                        break;
                    case SINGLE_FRAMES:
                        addSourceBitmap();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            try {
                // On an empty list the strip keeps its previous layout manager and adapter.
                if (bitmapList.size() > 0) {
                    // Orientation 0 is horizontal and the items are not reversed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(PhotoCollageEditActivity.this, 0, false);
                    frameList.setLayoutManager(layoutManager);
                    RecyclerView.ItemAnimator itemAnimator = frameList.getItemAnimator();
                    // A missing animator or one that is not a SimpleItemAnimator throws here and
                    // is caught below. Turning off change animations stops the cross-fade when an
                    // item is rebound.
                    Objects.requireNonNull(itemAnimator);
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                    filterCollection = new BitmapStripAdapter(PhotoCollageEditActivity.this, bitmapList);
                    frameList.setAdapter(filterCollection);
                    // The list is cleared only after it has been handed to the strip adapter.
                    bitmapList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the filter thumbnail adapter in the background and attaches it on the UI thread.
     */
    private class LoadFiltersTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The adapter is filled off the UI thread and only attached to filterList in
                // onPostExecute, which runs on the UI thread.
                filterAdapter = new FilterAdapter(PhotoCollageEditActivity.this);
                filterAdapter.setListener(PhotoCollageEditActivity.this);
                // There are 21 entries, added in this order: Normal first, then Filter1 to
                // Filter20.
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Normal, ResourceIds.thumbNormal));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter1, ResourceIds.thumbFilter1));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter2, ResourceIds.thumbFilter2));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter3, ResourceIds.thumbFilter3));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter4, ResourceIds.thumbFilter4));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter5, ResourceIds.thumbFilter5));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter6, ResourceIds.thumbFilter6));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter7, ResourceIds.thumbFilter7));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter8, ResourceIds.thumbFilter8));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter9, ResourceIds.thumbFilter9));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter10, ResourceIds.thumbFilter10));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter11, ResourceIds.thumbFilter11));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter12, ResourceIds.thumbFilter12));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter13, ResourceIds.thumbFilter13));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter14, ResourceIds.thumbFilter14));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter15, ResourceIds.thumbFilter15));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter16, ResourceIds.thumbFilter16));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter17, ResourceIds.thumbFilter17));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter18, ResourceIds.thumbFilter18));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter19, ResourceIds.thumbFilter19));
                filterAdapter.addFilter(new FilterEvent(FilterEffects.FilterType.Filter20, ResourceIds.thumbFilter20));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String msg) {
            try {
                filterList.setAdapter(filterAdapter);
                new RecyclerFadeHelper().attach(filterList);
            } catch (IllegalStateException illegalStateException) {
                illegalStateException.printStackTrace();
            }
        }
    }

    /**
     * Shows the loading dialog while the layout fragment is prepared, then hides it.
     */
    private class ProcessingTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            try {
                // The dialog is shown only when it exists and is not already visible, so repeated
                // runs never call show twice. Dismissal below follows the same rule.
                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                showLayoutFragment(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Lists the asset fonts. Tapping a row applies that font to the preview and the current text
     * sticker.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        private Context context;

        FontAdapter(Context context) {
            this.context = context;
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row gets its layout params.
            View view = LayoutInflater.from(context).inflate(LayoutIds.itemFont, parent, false);
            return new FontViewHolder(view);
        }

        public void onBindViewHolder(FontViewHolder holder, int position) {
            try {
                // Each row's font is loaded from assets on every bind. A missing file or an index
                // outside fontFiles is caught, and the row keeps its default typeface.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[holder.j()]);
                holder.fontNameView.setTypeface(typeface);
                holder.itemRoot.setOnClickListener(v -> {
                    // Store the new choice first; notifyDataSetChanged then rebinds every row, so
                    // only the row matching fontIndex shows the checked icon.
                    fontIndex = holder.j();
                    notifyDataSetChanged();
                    Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[fontIndex]);
                    textPreview.setTypeface(typeface1);
                    // The Handler is created inside the click callback, so the delayed resize runs
                    // on the main thread.
                    final Handler handler = new Handler();
                    // Wait for the preview to re-measure with the new typeface before resizing the sticker
                    handler.postDelayed(() -> {
                        filterModel.setFontIndex(fontIndex);
                        textSticker.setTypeface(typeface1);
                        // The sticker is made wider than the measured preview by a twentieth of
                        // the screen width, for example 54 px extra on a 1080 px wide display. Its
                        // height matches the preview exactly.
                        textSticker.setSize(textPreview.getMeasuredWidth() + getResources().getDisplayMetrics().widthPixels / 20, textPreview.getMeasuredHeight());
                        textSticker.refresh();
                        stickerView.invalidate();
                    }, 100);
                });
                // Both branches set the icon because holders are recycled; dropping either one
                // would leave a stale check mark on a reused row.
                if (fontIndex == holder.j()) {
                    holder.checkIcon.setImageResource(ResourceIds.iconChecked);
                } else {
                    holder.checkIcon.setImageResource(ResourceIds.iconUnchecked);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // fontFiles must be set before this adapter is attached, since this call is not
            // guarded.
            return fontFiles.length;
        }

        class FontViewHolder extends RecyclerView.ViewHolder {
            private View itemRoot;
            private TextView fontNameView;
            private ImageView checkIcon;

            FontViewHolder(View itemView) {
                super(itemView);
                itemRoot = itemView.findViewById(ViewIds.fontItemRoot);
                fontNameView = itemView.findViewById(ViewIds.fontName);
                checkIcon = itemView.findViewById(ViewIds.fontCheck);
            }
        }
    }
}
