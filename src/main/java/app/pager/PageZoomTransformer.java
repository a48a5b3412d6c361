/*
 * Scales each page down as its position f moves away from zero.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageZoomTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float f) {
        view.getWidth();
        // For example f = ±0.5 gives 0.875 and f = ±1 gives 0.75; f below −1 keeps shrinking (f =
        // −2 gives 0.5), while f above 1 leaves the page's scale untouched.
        float scale = (1.0f - Math.abs(f)) * 0.25f + 0.75f;
        if (f < 0.0f) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (f == 0.0f) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        } else if (f <= 1.0f) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
