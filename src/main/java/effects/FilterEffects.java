package effects;

/**
 * The photo filters both editors offer: Normal (no filter) and Filter1 to Filter20. The filter
 * list shows them in this order, so a type's ordinal is its position in that list.
 */
public class FilterEffects {

    public enum FilterType {
        Normal, Filter1, Filter2, Filter3, Filter4, Filter5, Filter6, Filter7, Filter8, Filter9, Filter10,
        Filter11, Filter12, Filter13, Filter14, Filter15, Filter16, Filter17, Filter18, Filter19, Filter20
    }
}
