package mode;

/**
 * Animation mode of the page indicator; ViewConfig reads NONE when none was set.
 */
public enum Mode {
    NONE
}
