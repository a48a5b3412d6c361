package com.velradex.photo.collage.grid.maker.view_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages take a share of its width (the neighbours show at the sides), whose
 * height follows the pages' ratio or its own, and which can loop through its adapter's pages
 * without end. The adapter given is wrapped; getWrapAdapter() returns the wrapper.
 */
public class ScaledViewPager extends ViewPager {

    public enum ScrollMode {
        HORIZONTAL
    }

    // Pages of a looping pager are counted this many times over.
    private static final int LOOP_COUNT = 1000;

    private float multiScreen = 1.0f;
    private double itemRatio = Double.NaN;
    private float ratio = Float.NaN;
    private boolean autoMeasureHeight;
    private boolean infiniteLoop;
    private WrapAdapter wrapAdapter;

    public ScaledViewPager(Context context) {
        super(context);
    }

    public ScaledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A ViewPager scrolls horizontally, the one mode there is.
     */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    /**
     * Width of a page as a share of the pager's width, centred.
     */
    public void setMultiScreen(float multiScreen) {
        this.multiScreen = multiScreen;
        setClipToPadding(multiScreen >= 1.0f);
        requestLayout();
    }

    /**
     * Width to height of a page, used when the height is measured from the pages.
     */
    public void setItemRatio(double itemRatio) {
        this.itemRatio = itemRatio;
        requestLayout();
    }

    /**
     * Width to height of the pager.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (wrapAdapter != null && infiniteLoop && adapter.getCount() > 0) {
            // Starts in the middle, on a copy of the first page, so both directions can scroll.
            int middle = wrapAdapter.getCount() / 2;
            setCurrentItem(middle - middle % adapter.getCount(), false);
        }
    }

    public PagerAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        // ViewPager counts page positions from the padding edge; the transformer gets them from
        // the centred page.
        super.setPageTransformer(reverseDrawingOrder, (page, position) -> {
            int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            transformer.transformPage(page, clientWidth > 0 ? position - (float) getPaddingLeft() / clientWidth : position);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = (int) (width * (1.0f - multiScreen) / 2);
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = -1;
            if (autoMeasureHeight && !Double.isNaN(itemRatio)) {
                height = (int) ((width - 2 * side) / itemRatio) + getPaddingTop() + getPaddingBottom();
            } else if (!Float.isNaN(ratio)) {
                height = (int) (width / ratio);
            }
            if (height >= 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Hands every page to the given adapter. Set the loop before the adapter: when looping, the
     * adapter's pages repeat LOOP_COUNT times.
     */
    private class WrapAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        WrapAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        private int realPosition(int position) {
            return position % adapter.getCount();
        }

        @Override
        public int getCount() {
            return infiniteLoop ? adapter.getCount() * LOOP_COUNT : adapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, realPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }
    }
}
