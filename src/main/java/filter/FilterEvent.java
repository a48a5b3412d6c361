package filter;

import effects.FilterEffects;

/**
 * One entry of the filter list: the filter type and its thumbnail drawable. The list hands the
 * tapped entry to its listener.
 */
public class FilterEvent {
    private final FilterEffects.FilterType filterType;
    private final int drawableId;

    public FilterEvent(FilterEffects.FilterType filterType, int drawableId) {
        this.filterType = filterType;
        this.drawableId = drawableId;
    }

    public FilterEffects.FilterType getFilterType() {
        return filterType;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
