/*
 * Holds one photo cell's filter type and its brightness, contrast, saturation and hue values so
 * they can be applied again after the collage layout is rebuilt.
 */
package filter;

import effects.FilterEffects;

/**
 * The filter and the four adjustments of one photo cell, kept while the collage layout is
 * rebuilt.
 */
public class CategoryAdapter {
    /**
     * Starts at Normal, the no-filter entry, and the four adjustment floats start at 0.
     */
    private FilterEffects.FilterType type = FilterEffects.FilterType.Normal;
    private float bright;
    private float contrast;
    private float saturation;
    private float hue;

    public void setType(FilterEffects.FilterType type) {
        this.type = type;
    }

    public float getBright() {
        return bright;
    }

    public void setBright(float bright) {
        this.bright = bright;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }
}
