/*
 * Builds one GridFrameFragment per pager page, choosing a frame-count label and an id table from
 * the collage style and the page position. FrameStyleFragment constructs it with tab titles, a
 * page count and the style. The pager then asks getCount for the number of pages, getPageTitle for
 * each tab label and getItem for each page's fragment.
 */
package com.velradex.photo.collage.grid.maker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import collage.fragment.GridFrameFragment;

// Adapter class. The pager object provides the fragments required for horizontal sliding
public class FramePagerAdapter extends FragmentPagerAdapter {
    /**
     * getPageTitle indexes this array directly, so it must hold at least pageCount entries;
     * FrameStyleFragment passes arrays of exactly that length for each of its three styles.
     */
    private CharSequence[] tabTitles;
    private int pageCount;
    private final AppHelper.CollageType style;

    /**
     * Uses the activity's support fragment manager, so the activity's manager, not a parent
     * fragment's child manager, holds the page fragments.
     */
    FramePagerAdapter(FragmentActivity fragManager, CharSequence[] tabTitles, int pageCount, AppHelper.CollageType s) {
        super(fragManager.getSupportFragmentManager());
        this.style = s;
        this.tabTitles = tabTitles;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is configured on each call; FragmentPagerAdapter keeps created fragments
        // in the manager and calls getItem only for positions it has not built yet.
        GridFrameFragment fragment = new GridFrameFragment();

        switch (style) {
            case CLASSIC:
                if (position == 0) {
                    fragment.showFrames(AppHelper.FrameCount.SINGLE_FRAMES, FrameIdTables.classicOneFrameIds);
                } else if (position == 1) {
                    fragment.showFrames(AppHelper.FrameCount.TWO_FRAMES, FrameIdTables.classicTwoFrameIds);
                } else if (position == 2) {
                    fragment.showFrames(AppHelper.FrameCount.THREE_FRAMES, FrameIdTables.classicThreeFrameIds);
                } else if (position == 3) {
                    fragment.showFrames(AppHelper.FrameCount.FOUR_FRAMES, FrameIdTables.classicFourFrameIds);
                } else if (position == 4) {
                    fragment.showFrames(AppHelper.FrameCount.FIVE_FRAMES, FrameIdTables.classicFiveFrameIds);
                } else if (position == 5) {
                    fragment.showFrames(AppHelper.FrameCount.SIX_FRAMES, FrameIdTables.classicSixFrameIds);
                } else if (position == 6) {
                    fragment.showFrames(AppHelper.FrameCount.SEVEN_FRAMES, FrameIdTables.classicSevenFrameIds);
                } else {
                    fragment.showFrames(AppHelper.FrameCount.EIGHT_FRAMES, FrameIdTables.classicEightFrameIds);
                }
                break;
            case CROSS:
                if (position == 0) {
                    fragment.showFrames(AppHelper.FrameCount.TWO_FRAMES, FrameIdTables.crossTwoFrameIds);
                } else {
                    // Builds a new array on each call, so the shared static tables are never
                    // written to.
                    int[] arr = new int[FrameIdTables.crossLeftIds.length + FrameIdTables.crossRightIds.length];
                    System.arraycopy(FrameIdTables.crossLeftIds, 0, arr, 0, FrameIdTables.crossLeftIds.length);
                    // The destination offset is crossRightIds.length, which equals
                    // crossLeftIds.length (12), so the right ids land at indices 12 to 23 directly
                    // after the left ones.
                    System.arraycopy(FrameIdTables.crossRightIds, 0, arr, FrameIdTables.crossRightIds.length, FrameIdTables.crossRightIds.length);
                    fragment.showFrames(AppHelper.FrameCount.THREE_FRAMES, arr);
                }
                // Only cross pages pass the position through setMode, and they do so after the ids
                // are set.
                fragment.setMode(position);
                break;
            case SHAPE:
                // Shape pages set the page before showFrames, and every shape page uses
                // SINGLE_FRAMES whichever table it shows.
                fragment.setPage(position);
                if (position == 0) {
                    fragment.showFrames(AppHelper.FrameCount.SINGLE_FRAMES, FrameIdTables.shapeOneIds);
                } else if (position == 1) {
                    fragment.showFrames(AppHelper.FrameCount.SINGLE_FRAMES, FrameIdTables.shapeTwoIds);
                } else {
                    fragment.showFrames(AppHelper.FrameCount.SINGLE_FRAMES, FrameIdTables.shapeThreeIds);
                }
                break;
        }

        // Runs for every style after the switch, so each page also receives the style and its own
        // position.
        fragment.setGridType(style, position);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
