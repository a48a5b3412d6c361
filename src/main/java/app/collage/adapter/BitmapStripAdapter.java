/*
 * Shows a list of bitmaps, each paired by index with an optional color filter, and marks one of
 * them as selected. The adapter keeps its own copies of both lists, and every change below keeps
 * their lengths equal. The selection lives in currentIndex. A tap or addBitmap moves it, redraws
 * the old and new rows so the badge follows, and reports the chosen bitmap to the context, which
 * must implement FilterSelectListener. The count at construction decides whether addBitmap grows
 * the list or swaps its first item.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.ArrayList;

public class BitmapStripAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list of bitmaps, index-aligned with filters.
     */
    private ArrayList bitmaps;
    /**
     * Holds one ColorMatrixColorFilter or null per bitmap; null makes bindItem clear any filter
     * left on a recycled view.
     */
    private ArrayList filters;
    private Context context;
    /**
     * The selected row; it starts at 0, so the first item shows the badge before any tap.
     */
    private int currentIndex;
    /**
     * The selection before the latest change, -1 until one happens; it is used to redraw the row
     * that loses its badge.
     */
    private int previousIndex = -1;
    /**
     * The size at construction, which hasNewItems compares against.
     */
    private int initialCount;

    public BitmapStripAdapter(Context context, ArrayList bitmaps) {
        try {
            currentIndex = 0;
            this.context = context;
            this.bitmaps = new ArrayList();
            filters = new ArrayList();
            // Copies element by element, so adding to or removing from the caller's list later
            // doesn't reach the adapter, and seeds a null filter for each bitmap.
            for (int i = 0; i < bitmaps.size(); i++) {
                this.bitmaps.add((Bitmap) bitmaps.get(i));
                filters.add(null);
            }
            initialCount = bitmaps.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public StripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(LayoutIds.bitmapStripItem, parent, false);
        return new StripHolder(view);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((StripHolder) holder, position);
    }

    public void bindItem(final StripHolder holder, final int position) {
        try {
            // Looks up by the holder's current adapter position rather than the position argument.
            holder.image.setImageBitmap((Bitmap) bitmaps.get(holder.getAdapterPosition()));
            if (filters.get(holder.getAdapterPosition()) != null) {
                holder.image.setColorFilter((ColorFilter) filters.get(holder.getAdapterPosition()));
            } else {
                // Views are recycled, so a filter set for an earlier row would otherwise stay on
                // this one.
                holder.image.clearColorFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The lambda captures position, but selectItem reads the holder's adapter position, so
            // the selection follows the row even after inserts shift it.
            holder.frame.setOnClickListener(v -> {
                selectItem(holder, position, v);
            });
            if (holder.getAdapterPosition() == currentIndex) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceBitmap(int position, Bitmap bitmap) {
        try {
            // Removes and reinserts at the same index so the row is redrawn; the filter at that
            // index is left in place.
            bitmaps.remove(position);
            notifyItemRemoved(position);
            // Rebinds from the selected row to the end so their badges and click targets match the
            // list.
            notifyItemRangeChanged(currentIndex, bitmaps.size());
            bitmaps.add(position, bitmap);
            notifyItemInserted(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFilter(int position, ColorMatrixColorFilter colorFilter) {
        try {
            // Swaps the filter in place, so the list length is unchanged and only that row is
            // redrawn.
            filters.remove(position);
            filters.add(position, colorFilter);
            notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ColorMatrixColorFilter getCurrentFilter() {
        // Returns null when the selected row has no filter yet.
        return (ColorMatrixColorFilter) filters.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    // Puts the bitmap first and selects it; once the list has grown, the previous first item is replaced
    public void addBitmap(Bitmap bitmap) {
        // While the list still has its original size, the bitmap is inserted and the list grows by
        // one; after that the first item is overwritten instead.
        if (!hasNewItems()) {
            try {
                bitmaps.add(0, bitmap);
                filters.add(0, null);
                notifyItemInserted(0);
                // Inserting at 0 shifted every row down by one, so the old selection now sits at
                // previousIndex + 1; for example, selection 2 moves to row 3, which is redrawn
                // along with the new row 0.
                previousIndex = currentIndex;
                currentIndex = 0;
                if (previousIndex == 0) {
                    notifyItemChanged(0);
                    notifyItemChanged(currentIndex + 1);
                } else {
                    notifyItemChanged(previousIndex + 1);
                    notifyItemChanged(currentIndex);
                }
                ((FilterSelectListener) context).onFilterSelected(currentIndex, (Bitmap) bitmaps.get(currentIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Removing and then inserting at 0 leaves the size unchanged, so the old selection
                // keeps its index: with selection 2, rows 2 and 0 are redrawn.
                bitmaps.remove(0);
                filters.remove(0);
                notifyItemRemoved(0);
                notifyItemRangeChanged(currentIndex, bitmaps.size());
                bitmaps.add(0, bitmap);
                filters.add(0, null);
                notifyItemInserted(0);
                previousIndex = currentIndex;
                currentIndex = 0;
                if (previousIndex == 0) {
                    notifyItemChanged(0);
                    notifyItemChanged(currentIndex + 1);
                } else {
                    notifyItemChanged(previousIndex);
                    notifyItemChanged(currentIndex);
                }
                ((FilterSelectListener) context).onFilterSelected(currentIndex, (Bitmap) bitmaps.get(currentIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void selectItem(final StripHolder holder, final int position, final View view) {
        try {
            // The listener hears the new index before the rows redraw; the previous row is redrawn
            // only when it isn't -1.
            previousIndex = currentIndex;
            currentIndex = holder.getAdapterPosition();
            ((FilterSelectListener) context).onFilterSelected(currentIndex, (Bitmap) bitmaps.get(currentIndex));
            notifyItemChanged(currentIndex);
            if (previousIndex != -1) {
                notifyItemChanged(previousIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap getCurrentBitmap() {
        return (Bitmap) bitmaps.get(currentIndex);
    }

    // True once the list holds more items than it was created with
    public boolean hasNewItems() {
        // Example: built with 3 bitmaps, one addBitmap makes 4 and this turns true, so later
        // addBitmap calls replace row 0 instead of growing the list.
        return initialCount != getItemCount() && initialCount < getItemCount();
    }

    /**
     * The context must implement this; otherwise the cast throws, and the exception is caught and
     * printed.
     */
    public interface FilterSelectListener {
        void onFilterSelected(int index, Bitmap bitmap);
    }

    /**
     * Holds the row's image, the clickable frame and the badge shown only on the selected row.
     */
    class StripHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private FrameLayout frame;
        private ImageView badge;

        StripHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(ViewIds.stripImage);
            frame = itemView.findViewById(ViewIds.stripFrame);
            badge = itemView.findViewById(ViewIds.stripCheck);
        }
    }
}
