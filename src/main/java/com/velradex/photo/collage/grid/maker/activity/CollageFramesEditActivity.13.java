package com.velradex.photo.collage.grid.maker.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velradex.photo.collage.grid.maker.EditTextNames;
import com.velradex.photo.collage.grid.maker.TwoLineSeekBar;
import com.velradex.photo.collage.grid.maker.views.PhotoFrameImageView;

import app.base.BaseActivity;
import app.collage.adapter.PhotoListAdapter;
import app.effect.FilterEffects;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.filter.RecyclerFadeHelper;
import app.res.FrameSettings;
import app.res.LayoutIds2;
import app.res.LoadingDialog;
import app.res.ResourceIds;
import app.res.ViewIds;
import app.sticker.StickerView;
import app.sticker.TextSticker;

import java.util.ArrayList;

public class CollageFramesEditActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        Animation.AnimationListener, GestureDetector.OnGestureListener, PhotoFrameImageView.OnDoubleTapTagListener,
        PhotoFrameImageView.OnTapTagListener, PhotoListAdapter.ItemClickListener, EditTextNames.EditTextListener,
        FilterAdapter.Listener {
    private EditTextNames nameEditText;
    private RelativeLayout rvFocus;
    private StickerView collageCanvas;
    private Dialog loadingDialog;
    private TextSticker textSticker;
    private FrameSettings adjustmentValues;
    private int selectedFontIndex;
    private TwoLineSeekBar borderSizeSeekBar;
    private TwoLineSeekBar cornerRadiusSeekBar;
    private TwoLineSeekBar spacingSeekBar;
    private TwoLineSeekBar opacitySeekBar;
    private FilterAdapter filterAdapter;
    private View colorSwatchView;
    private TextView previewText;
    private View bottomDivider;
    private LinearLayout bottomOptionsBar;
    private TextView titleText;
    private TextView fontTabText;
    private TextView colorTabText;
    private RecyclerView filterRecycler;
    private RelativeLayout.LayoutParams layoutParams;
    private RelativeLayout.LayoutParams textLayoutParams;
    private int selectedPosition;
    private ArrayList frameIndexList;
    private String selectedImgPath;
    private LoadingDialog bitmapLoader;
    private Handler handler = new Handler();
    private int fillAlpha;
    private int colorIndex;
    private int effectIndex;
    private int shadowColor;

    @Override
    public void onDestroy() {
        // Any failure while dismissing is swallowed so that super.onDestroy() always runs. Both
        // dialogs are dismissed here, before the activity's window goes away, and their references
        // are cleared.
        try {
            LoadingDialog bitmapLoader = this.bitmapLoader;
            if (bitmapLoader != null && bitmapLoader.isShowing()) {
                this.bitmapLoader.dismiss();
                this.bitmapLoader = null;
            }
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // This only asks the runtime for a collection. Nothing here depends on it happening.
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The edit panel is closed before the loader dialog is dismissed. The loader reference
            // is kept, so onDestroy checks it again.
            hideEditPanel(true);
            LoadingDialog bitmapLoader = this.bitmapLoader;
            if (bitmapLoader != null && bitmapLoader.isShowing()) {
                this.bitmapLoader.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void noOp() {}

    /**
     * This returns false for every action, so the editor action is never consumed and the text
     * view still handles it after the click.
     */
    private static boolean handleEditorDone(ImageView doneButton, TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            doneButton.performClick();
        }
        return false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {}

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f2) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {}

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    private enum EditorPage {
        homePage,
        framesPage,
        stickersPage,
        textPage,
        colorEffectsPage,
        animalPage,
        birthdayPage,
        lovePage,
        smileyPage,
        spectsPage,
        tattooPage,
        birdPage,
        characterPage
    }

    private class LoadFiltersTask extends AsyncTask {
        /**
         * This runs on the background thread and always returns null. The order of addItem calls
         * sets adapter positions: Normal is 0 and Filter1 through Filter20 are 1 through 20, 21
         * items in all.
         */
        protected String loadFilters(String... strArr) {
            CollageFramesEditActivity activity = CollageFramesEditActivity.this;
            activity.filterAdapter = new FilterAdapter(activity);
            filterAdapter.setListener(CollageFramesEditActivity.this);
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Normal, ResourceIds.filterThumbNormal));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter1, ResourceIds.filterThumb1));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter2, ResourceIds.filterThumb2));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter3, ResourceIds.filterThumb3));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter4, ResourceIds.filterThumb4));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter5, ResourceIds.filterThumb5));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter6, ResourceIds.filterThumb6));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter7, ResourceIds.filterThumb7));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter8, ResourceIds.filterThumb8));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter9, ResourceIds.filterThumb9));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter10, ResourceIds.filterThumb10));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter11, ResourceIds.filterThumb11));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter12, ResourceIds.filterThumb12));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter13, ResourceIds.filterThumb13));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter14, ResourceIds.filterThumb14));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter15, ResourceIds.filterThumb15));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter16, ResourceIds.filterThumb16));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter17, ResourceIds.filterThumb17));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter18, ResourceIds.filterThumb18));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter19, ResourceIds.filterThumb19));
            filterAdapter.addItem(new FilterItem(FilterEffects.FilterType.Filter20, ResourceIds.filterThumb20));
            return null;
        }

        protected void showFilters(String str) {
            // This runs on the UI thread after loadFilters. An IllegalStateException while
            // attaching the adapter or fade helper is logged, and the list stays without filters.
            try {
                filterRecycler.setAdapter(filterAdapter);
                new RecyclerFadeHelper().attachTo(filterRecycler);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            // loadFilters ignores its arguments.
            return loadFilters((String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            showFilters((String) obj);
        }

        @Override
        protected void onPreExecute() {}
    }

    private class EditorItemAdapter extends RecyclerView.Adapter {
        private Context context;

        EditorItemAdapter(Context context) {
            this.context = context;
        }

        private void applyFont(Typeface typeface) {
            // The selected index is stored before the sticker is updated. The width is padded by
            // one twentieth of the screen width, so a 1080 px wide screen adds 54 px to the
            // measured preview width.
            adjustmentValues.setSelectedIndex(selectedFontIndex);
            textSticker.setTypeface(typeface);
            textSticker.setBounds(previewText.getMeasuredWidth()
                    + getResources().getDisplayMetrics().widthPixels / 20,
                    previewText.getMeasuredHeight());
            textSticker.apply();
            // The canvas must be invalidated for the updated sticker to be redrawn.
            collageCanvas.invalidate();
        }

        private void selectFont(FontViewHolder fontViewHolder, View view) {
            selectedFontIndex = fontViewHolder.getAdapterPosition();
            // Every row is rebound so that only the newly selected row shows the checked icon.
            notifyDataSetChanged();
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[selectedFontIndex]);
            previewText.setTypeface(typeface);
            EditorItemAdapter adapter = this;
            // The sticker is updated 100 ms later, so previewText has a layout pass to re-measure
            // with the new typeface before its size is read.
            new Handler().postDelayed(() -> adapter.applyFont(typeface), 100L);
        }

        public void bindFontItem(FontViewHolder fontViewHolder, int i) {
            try {
                // The holder's adapter position is used instead of i. Any failure here, such as a
                // missing font asset, is logged and the row keeps whatever it already showed.
                fontViewHolder.fontNameText.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/" + fontFileNames[fontViewHolder.getAdapterPosition()]));
                EditorItemAdapter adapter = this;
                // Holders are recycled, so the click listener is set again on every bind.
                fontViewHolder.selectButton.setOnClickListener(view -> adapter.selectFont(fontViewHolder, view));
                if (selectedFontIndex == fontViewHolder.getAdapterPosition()) {
                    fontViewHolder.checkIcon.setImageResource(ResourceIds.checkedIcon);
                } else {
                    fontViewHolder.checkIcon.setImageResource(ResourceIds.uncheckedIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The row is not attached to the parent here; RecyclerView attaches it itself.
            View view = LayoutInflater.from(context).inflate(LayoutIds2.fontListItem, viewGroup, false);
            return new FontViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // There is one row per font file name, and row n loads "fonts/" plus the nth name.
            return fontFileNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindFontItem((FontViewHolder) viewHolder, i);
        }

        class FontViewHolder extends RecyclerView.ViewHolder {
            private View selectButton;
            private TextView fontNameText;
            private final ImageView checkIcon;

            FontViewHolder(View view) {
                super(view);
                selectButton = view.findViewById(ViewIds.fontItemLayout);
                fontNameText = (TextView) view.findViewById(ViewIds.fontNameText);
                checkIcon = (ImageView) view.findViewById(ViewIds.fontCheckIcon);
            }
        }
    }
}
