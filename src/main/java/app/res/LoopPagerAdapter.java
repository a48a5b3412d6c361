/*
 * Base PagerAdapter for a ViewPager that can wrap around. When infinite is set and there are at
 * least two items, it reports two extra pages, one before the first item and one after the last,
 * and maps each pager position back to a real item index. Subclasses supply createView and
 * bindView and may override getViewType. Views removed in destroyItem are cached by view type and
 * reused by instantiateItem, and setItems resets that cache and recomputes whether wrapping
 * applies.
 */
package app.res;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

abstract public class LoopPagerAdapter extends PagerAdapter
{
    protected Context context;

    protected List items;

    /**
     * Holds at most one view per view type, because a later put for the same type replaces the
     * earlier view.
     */
    protected SparseArray recycledViews = new SparseArray();

    /**
     * Set in setItems to true only when there are two or more items, so a single page never gets
     * the extra wrap pages even if infinite is set.
     */
    protected boolean looping = true;

    /**
     * True only while notifyDataSetChanged runs, so any destroyItem call made during it does not
     * cache the removed view.
     */
    private boolean skipRecycle = false;

    protected boolean infinite;

    public LoopPagerAdapter(Context context, List items, boolean infinite) {
        this.context = context;
        this.infinite = infinite;
        setItems(items);
    }

    // Maps a pager position, including the two extra looping pages, to an item index
    private int toLoopPosition(int fakePosition) {
        if (infinite && looping) {
            // Example with 3 items: getCount is 5, so position 0 maps to 5-1-2=2 (the last item),
            // position 4 is above 3 and maps to 0, and positions 1 to 3 map to items 0 to 2.
            if (fakePosition == 0) {
                return getCount() - 1 - 2;
            } else if (fakePosition > getCount() - 2) {
                return 0;
            } else {
                return fakePosition - 1;
            }
        }
        return fakePosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (infinite && looping) {
            position = toLoopPosition(position);
        }

        View view = (View) object;
        container.removeView(view);
        if (!skipRecycle) {
            recycledViews.put(getViewType(position), view);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as 0 pages.
        int count = items != null ? items.size() : 0;
        if (infinite && looping) {
            count += 2;
        }
        return count;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        if (infinite && looping) {
            position = toLoopPosition(position);
        }
        int resId = getViewType(position);
        View view;

        // When no view of this type is cached, a new one is created. Otherwise the cached view is
        // removed from the cache so it is not handed to two pages.
        if (recycledViews.get(resId, null) == null) {
            view = createView(resId, container, position);
        } else {
            view = (View) recycledViews.get(resId);
            recycledViews.remove(resId);
        }
        // bindView receives the mapped item index, not the pager position.
        bindView(view, position, resId);
        container.addView(view);
        return view;
    }

    /**
     * The default single type 0 means all pages share one cache slot.
     */
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        skipRecycle = true;
        super.notifyDataSetChanged();
        skipRecycle = false;
    }

    protected abstract void bindView(View view, int position, int viewType);

    public int getLastPosition() {
        // With wrapping, the last real item sits at pager position items.size() because position 0
        // is the extra page; without it, the position is size-1. An empty list without wrapping
        // gives -1.
        int pos = 0;

        if (infinite && looping) {
            pos = items != null ? items.size() : pos;
        } else {
            pos = items != null ? items.size() - 1 : pos;
        }

        return pos;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected abstract View createView(int viewType, ViewGroup container, int position);

    /**
     * items must not be null here, since items.size() is called, and the constructor passes its
     * list straight through.
     */
    public void setItems(List items) {
        recycledViews = new SparseArray();
        this.items = items;
        looping = items.size() > 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after each data change,
        // so all pages are rebuilt.
        return PagerAdapter.POSITION_NONE;
    }

}
