/*
 * Wraps ViewPager so that a LoopPagerAdapter with an extra copy page at each end scrolls
 * endlessly. A listener added in the constructor maps pager positions to real-item indexes for the
 * indicator listener. When scrolling settles on a copy page, the same listener jumps without
 * animation to the real page that the copy shows. Looping mode is detected from the counts alone:
 * the adapter count must equal the real count plus two.
 */
package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.res.LoopPagerAdapter;

/**
 * A ViewPager over a LoopPagerAdapter. In looping mode the copy page at each end is swapped for
 * the real page it shows, so paging wraps around; the indicator listener gets real item indexes.
 */
public class LoopingViewPager extends ViewPager {
    private IndicatorPageChangeListener indicatorPageChangeListener;

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onPageScrolled(toIndicatorPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null) {
                    indicatorPageChangeListener.onPageSelected(toIndicatorPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waits for idle so the jump happens only after the swipe animation ends. With 3
                // real items (5 pages), landing on page 4 jumps to page 1, and landing on page 0
                // jumps to page 3.
                if (state == SCROLL_STATE_IDLE && toRealPage(getCurrentItem()) != getCurrentItem()) {
                    // The outer super is needed inside the anonymous class. Passing false makes
                    // the jump instant, so the swap is not seen.
                    LoopingViewPager.super.setCurrentItem(toRealPage(getCurrentItem()), false);
                }
            }
        });
    }

    private boolean isLooping() {
        LoopPagerAdapter adapter = (LoopPagerAdapter) getAdapter();
        // A missing adapter counts as not looping, so positions pass through unchanged.
        return adapter != null && adapter.getCount() == adapter.getRealCount() + 2;
    }

    private int toRealPage(int position) {
        if (!isLooping()) {
            return position;
        }
        int realCount = getIndicatorCount();
        // With realCount 3: position 0 maps to 3, position 4 maps to 1, and positions 1 to 3 stay
        // as they are.
        return position == 0 ? realCount : position == realCount + 1 ? 1 : position;
    }

    private int toIndicatorPosition(int position) {
        // In looping mode, pages 1..realCount become indexes 0..realCount-1. Copy page 0 reports
        // the last index, for example 2 of 3.
        return isLooping() ? toRealPage(position) - 1 : position;
    }

    @Override
    public void setCurrentItem(int item) {
        // Callers pass pager positions, not indicator indexes. With 3 real items,
        // setCurrentItem(0) lands on page 3, the real last item.
        super.setCurrentItem(toRealPage(item));
    }

    public int getIndicatorCount() {
        // Needs an adapter; with none set, calling getRealCount throws.
        return ((LoopPagerAdapter) getAdapter()).getRealCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    public interface IndicatorPageChangeListener {
        void onPageSelected(int pageIndex);

        void onPageScrolled(int pageIndex, float positionOffset);
    }
}
