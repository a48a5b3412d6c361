/*
 * Forwards a click to the static LanguageSelectionActivity.onThirdLanguageClick with the stored
 * activity, the first fourteen buttons given and the clicked view.
 */
package ui;

import android.view.View;
import android.widget.RadioButton;

import com.velradex.photo.collage.grid.maker.activity.LanguageSelectionActivity;

/**
 * Click listener of the French button: hands the fourteen other buttons to
 * LanguageSelectionActivity.onThirdLanguageClick.
 */
public class RadioSelectListenerThree implements View.OnClickListener {
    private final LanguageSelectionActivity activity;
    private final RadioButton[] others;

    /**
     * Needs at least fourteen buttons: onClick reads indices 0 to 13, so fewer throw there, and
     * any more are ignored.
     */
    public RadioSelectListenerThree(LanguageSelectionActivity activity, RadioButton... others) {
        this.activity = activity;
        this.others = others;
    }

    @Override
    public void onClick(View view) {
        RadioButton[] b = others;
        LanguageSelectionActivity.onThirdLanguageClick(activity, b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11], b[12], b[13], view);
    }
}
