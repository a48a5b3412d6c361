/*
 * Holds display settings for a paged view: paddings, margins, page width, scale, gutter, offsets,
 * timing, animation type and three enum modes. Every setter stores its argument unchanged, with no
 * range or null check, and every getter returns the stored value, so callers must pass meaningful
 * numbers themselves. The enum getters are the exception: on reading a null field they store and
 * return a default, so a value set to null comes back as that default. No method depends on
 * another having been called first.
 */
package app.config;

import mode.Mode;

public class ViewConfig {
    private int offscreenLimit;
    private int initialPosition;
    private int pageMargin;
    private int rightPadding;
    private int leftPadding;
    private int topPadding;
    private int bottomPadding;
    private int endPadding;
    private int pageWidth;
    /**
     * Starts at 0.0f until setScaleFactor is called, and nothing here clamps it.
     */
    private float scaleFactor;
    private int gutter;
    private int maxWidth;
    private boolean autoPlay;
    private boolean transitionEnabled;
    private boolean overlapEnabled;
    /**
     * This class attaches no unit to duration or interval and accepts any long, negative included.
     */
    private long duration;
    private long interval;
    private int offset;
    private int offsetLimit;
    private int animationType;
    private Mode mode;
    private Orientation orientation;
    private VisibilityMode visibility;
    /**
     * The only boolean that starts true; autoPlay, transitionEnabled and overlapEnabled start
     * false.
     */
    private boolean enabled = true;
    /**
     * Backs both setPageCount and getPageCount, so a fresh config reports 3 from getPageCount
     * before any setter runs.
     */
    private int currentPage = 3;
    /**
     * Starts at -1 instead of the int default 0, so an unset selection can be told apart from
     * index 0.
     */
    private int selectedIndex = -1;

    /**
     * A null mode, whether never set or set to null through setMode, is replaced by Mode.NONE and
     * stored, so later reads skip the check.
     */
    public Mode getMode() {
        if (this.mode == null) {
            this.mode = Mode.NONE;
        }
        return this.mode;
    }

    /**
     * Same lazy default as getMode, here Orientation.HORIZONTAL.
     */
    public Orientation getOrientation() {
        if (this.orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }

    /**
     * Same lazy default, here VisibilityMode.Off; for example setVisibility(null) followed by
     * getVisibility() returns Off.
     */
    public VisibilityMode getVisibility() {
        if (this.visibility == null) {
            this.visibility = VisibilityMode.Off;
        }
        return this.visibility;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Writes the currentPage field, the same one getPageCount reads.
     */
    public void setPageCount(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTransitionEnabled(boolean transitionEnabled) {
        this.transitionEnabled = transitionEnabled;
    }

    public void setOverlapEnabled(boolean overlapEnabled) {
        this.overlapEnabled = overlapEnabled;
    }

    public void setOffscreenLimit(int offscreenLimit) {
        this.offscreenLimit = offscreenLimit;
    }

    public void reset() {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setVisibility(VisibilityMode visibilityMode) {
        this.visibility = visibilityMode;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOffsetLimit(int offsetLimit) {
        this.offsetLimit = offsetLimit;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    /**
     * Returns 0 until setInterval is called.
     */
    public long getInterval() {
        return this.interval;
    }

    public int getPageCount() {
        return this.currentPage;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getAnimationType() {
        return this.animationType;
    }

    public int getRightPadding() {
        return this.rightPadding;
    }

    public int getEndPadding() {
        return this.endPadding;
    }

    public int getLeftPadding() {
        return this.leftPadding;
    }

    public int getBottomPadding() {
        return this.bottomPadding;
    }

    public int getTopPadding() {
        return this.topPadding;
    }

    public int getPageMargin() {
        return this.pageMargin;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getOffsetLimit() {
        return this.offsetLimit;
    }

    public int getPageWidth() {
        return this.pageWidth;
    }

    public int getGutter() {
        return this.gutter;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public boolean isAutoPlay() {
        return this.autoPlay;
    }

    public boolean isTransitionEnabled() {
        return this.transitionEnabled;
    }

    public boolean isOverlapEnabled() {
        return this.overlapEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
