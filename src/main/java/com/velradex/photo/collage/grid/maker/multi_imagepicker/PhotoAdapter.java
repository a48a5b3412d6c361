package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import app.res.LayoutIds2;
import app.res.ViewIds;
import com.bumptech.glide.request.target.Target;
import listener.OnPhotoClickListener;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adjusts the items in the main picker view.
 */


public class PhotoAdapter extends BasePhotoAdapter {

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(LayoutIds2.photoItem, parent, false);

        return new PhotoViewHolder(view);
    }

    /**
     * Listens if a photo is clicked.
     */
    private OnPhotoClickListener itemClickListener = null;
    /**
     * Sets click listener.
     * @param listener Called from activity to notify the user when something is selected.
     */
    void setItemClickListener(OnPhotoClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Inflates the item views.
     */
    private LayoutInflater inflater;
    /**
     * Sets the height of the item in the main picker.
     */
    private int itemHeight;
    /**
     * Context instance from Activity.
     */
    private Context context;

    /**
     * Replaces the base class folder list with the caller's list object. Later changes to that
     * list appear here after a notify.
     */
    PhotoAdapter(Context context, List folders, int itemHeight) {
        this.folders = folders;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemHeight = itemHeight;
    }

    /**
     * Gets the photo count of this adapter.
     * @return File count. If no folder is available, it means nothing is loaded, returns 0.
     */
    @Override
    public int getItemCount() {
        // Guards getCurrentFolderPhotos, which would throw on an empty folder list.
        return folders.size() == 0 ? 0 : getCurrentFolderPhotos().size();
    }

    /**
     * Returns paths of the selected items.
     * @return list of paths.
     */
    ArrayList getSelectedPaths() {
        ArrayList paths = new ArrayList<>(getSelectedCount());
        for (SelectedItem item : (List<SelectedItem>) selectedItems) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * Binds the data with a view.
     * @param holder {@link PhotoViewHolder} which holds the necessary views.
     * @param position Photo number.
     */
    public void bindPhotoView(PhotoViewHolder holder, int position) {
        try {
            PhotoItem photo = (PhotoItem) getCurrentFolderPhotos().get(position);
            // Set height of the thumbnail.
            if (itemHeight > 0) {
                ((FrameLayout.LayoutParams) holder.thumbnail.getLayoutParams()).height = itemHeight;
            }

            // Load thumbnail of the photo.
            Glide.with(context)
                    .load(new File(photo.getPath()))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Both outcomes hide the loading bar. A failed load is centered inside
                            // the view; a loaded image is cropped to fill it.
                            holder.loadingBar.setVisibility(View.GONE);
                            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                                       DataSource dataOrigin, boolean isFirstResource) {
                            holder.loadingBar.setVisibility(View.GONE);
                            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return false;
                        }
                    })
                    .into(holder.thumbnail);

            // The count is captured at bind time. The listener receives the value from the last
            // bind, not the photo's current count.
            final int count = photo.getCount();
            // position is the index within the current folder at bind time.
            holder.thumbnail.setOnClickListener((View v) -> this.onItemClick(position, photo, count, v));

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the grid after the folders or the current folder changed.
     */
    void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds the photo just selected, so that its click listener carries the new count.
     */
    void setSelectedPosition(int position) {
        notifyItemChanged(position);
    }

    /**
     * Called when the item thumbnail clicked.
     * @param position Id of the clicked photo.
     * @param photo {@link PhotoItem} of the clicked item.
     * @param photoCount selection count of the photo.
     */
    private void onItemClick(int position, PhotoItem photo, int photoCount, View v) {
        // Without a listener, taps do nothing.
        if (itemClickListener != null) {
            itemClickListener.onPhotoClick(position, photo, getSelectedCount(), photoCount);
        }
    }

    /**
     * This class holds the views which a photo item uses.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ProgressBar loadingBar;

        PhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(ViewIds.thumbnail);
            loadingBar = (ProgressBar) itemView.findViewById(ViewIds.loadingBar);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoView((PhotoViewHolder) holder, position);
    }
}
