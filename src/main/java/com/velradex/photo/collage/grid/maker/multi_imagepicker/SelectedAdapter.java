/*
 * Shows the selected photos as a RecyclerView strip, each thumbnail loaded from its file path by
 * Glide. The picker owns the list: it changes it and then calls refresh() so the strip redraws.
 * Taps on an item's remove control go to the OnRemoveListener, which gets the item's current
 * position and entry; the adapter never removes anything itself.
 */
package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The strip of selected photos. Each item has a remove control that reports its position.
 */
public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder> {

    /**
     * Told when the remove control of an item is tapped.
     */
    public interface OnRemoveListener {
        /**
         * position is the adapter position at the moment of the tap, and item is the list entry at
         * that position.
         */
        void onRemove(int position, SelectedItem item);
    }

    private final Context context;
    /**
     * The picker's live selection list; this adapter only reads it.
     */
    private final List<SelectedItem> items;
    /**
     * While null, remove taps do nothing.
     */
    private OnRemoveListener removeListener;

    SelectedAdapter(Context context, List<SelectedItem> items) {
        this.context = context;
        this.items = items;
    }

    void setRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * Redraws the strip after the selection list changed.
     */
    void refresh() {
        // Redraws every item because the caller does not say which entries changed.
        notifyDataSetChanged();
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(LayoutInflater.from(context).inflate(LayoutIds2.selectedPhotoItem, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        SelectedItem item = items.get(position);
        Glide.with(context).load(new File(item.getPath())).centerCrop().into(holder.thumbnail);
        // Each bind installs a new click listener, replacing the one set for the holder's previous
        // item.
        holder.removeButton.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from the bind, because after
            // earlier removals the bound position can point at a different item; NO_POSITION means
            // the holder's item is gone or the data changed and layout has not caught up, so the
            // tap is ignored.
            int current = holder.getAdapterPosition();
            if (removeListener != null && current != RecyclerView.NO_POSITION) {
                removeListener.onRemove(current, items.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final View removeButton;

        SelectedViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(ViewIds.thumbnail);
            removeButton = itemView.findViewById(ViewIds.deleteButton);
        }
    }
}
