package app.config;

/**
 * ViewConfig.getOrientation() returns HORIZONTAL when none was set.
 */
public enum Orientation {
    HORIZONTAL
}
