package app.res;

public abstract class LayoutIds {
    /**
     * This is non-final, so it cannot be used as a switch case label.
     */
    public static int layoutId = 2130903248;
}
