/*
 * Lays out one TextView tab per adapter page inside a TabIndicatorView, held in a horizontal
 * scroller. setViewPager builds the tabs from the page titles and makes a tap on a tab select its
 * page. It also adds a page listener that moves the indicator and scrolls the row toward the
 * current tab. setDistributeEvenly only affects tabs built by a later setViewPager call.
 */
package com.velradex.photo.collage.grid.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles for a ViewPager, one per page, over a TabIndicatorView that marks the
 * current page and follows the scrolling.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getColor(int position);
    }

    private final TabIndicatorView tabStrip;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to at least the scroller's width, so evenly spread tabs fill the
        // row.
        setFillViewport(true);
        tabStrip = new TabIndicatorView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears the tabs of an earlier call so that calling again does not duplicate them.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp in pixels; at density 2.0 this is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // With no adapter, no tabs are built, but the page listener below is still added.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // When spread evenly, each tab gets width 0 and weight 1, so all tabs share the row
            // equally. Otherwise each tab wraps its own title.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabStrip.addView(tab, params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the page at position gives way to the next
                // page.
                tabStrip.setIndicatorPosition(position, positionOffset);
                // Guards against the pager having more pages than tabs, for example after its
                // adapter grows.
                if (tabStrip.getChildAt(position) != null) {
                    // Scrolls so the tab of page position starts at the left edge;
                    // HorizontalScrollView clamps the scroll at the row's end.
                    smoothScrollTo(tabStrip.getChildAt(position).getLeft(), 0);
                }
            }
        });
    }
}
