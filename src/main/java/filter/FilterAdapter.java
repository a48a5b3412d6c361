/*
 * Lists filter thumbnails in a RecyclerView. addFilter appends one FilterEvent at a time, and each
 * item view is a square ImageView built in code. A tap calls selectPosition, which moves the
 * highlight and redraws the old and new rows, and only then does the listener receive the tapped
 * event. Selection lives in selectedPosition, which onBindViewHolder reads to choose the frame
 * colour.
 */
package filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.res.ResIds;

/**
 * The horizontal list of filter thumbnails. A tap selects the item and hands its FilterEvent to
 * the listener; the selected item is drawn with a coloured frame.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface FilterListener {
        void onFilterEvent(FilterEvent event);
    }

    private final Context context;
    private final ArrayList<FilterEvent> filters = new ArrayList<>();
    private FilterListener listener;
    /**
     * Starts at 0, so the first filter added is drawn as selected before any tap.
     */
    private int selectedPosition;
    private int previousPosition;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public void addFilter(FilterEvent event) {
        filters.add(event);
        notifyItemInserted(filters.size() - 1);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getPreviousPosition() {
        return previousPosition;
    }

    public boolean isItemSelected(int position) {
        return selectedPosition == position;
    }

    /**
     * Marks position as the selected item and redraws the old and the new one. Returns false,
     * changing nothing, when the list has no such position.
     */
    public boolean selectPosition(int position) {
        if (position < 0 || position >= filters.size()) {
            return false;
        }
        // The old selection is saved first so both rows repaint; selecting the current item again
        // notifies the same row twice and sets previousPosition to that same position.
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp in pixels: at a density of 2.0 this gives 128 px, with margins and padding of 8 px
        // each (size / 16).
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 16, 0, size / 16, 0);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The padding leaves a band around the picture where the background colour shows as the
        // selection frame.
        image.setPadding(size / 16, size / 16, size / 16, size / 16);
        return new FilterHolder(image);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        FilterEvent event = filters.get(position);
        holder.image.setImageResource(event.getDrawableId());
        // The content description is the enum name, for example "Filter3".
        holder.image.setContentDescription(event.getFilterType().name());
        if (position == selectedPosition) {
            holder.image.setBackgroundColor(ContextCompat.getColor(context, ResIds.selectedTint));
        } else {
            // 0 is transparent; a recycled holder would otherwise keep the selection frame of the
            // item it showed before.
            holder.image.setBackgroundColor(0);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        FilterHolder(ImageView image) {
            super(image);
            this.image = image;
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This can be NO_POSITION (-1) while the item is being removed; selectPosition rejects
            // it, so the listener is not called.
            int position = getAdapterPosition();
            if (selectPosition(position) && listener != null) {
                // Reached only after selectPosition accepted the position, so the index is inside
                // the list.
                listener.onFilterEvent(filters.get(position));
            }
        }
    }
}
