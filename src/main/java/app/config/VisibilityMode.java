/*
 * Three visibility states; ViewConfig falls back to Off when none is set.
 */
package app.config;

public enum VisibilityMode {
    On,
    Off,
    Auto
}
