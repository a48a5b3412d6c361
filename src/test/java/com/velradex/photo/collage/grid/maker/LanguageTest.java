/*
 * Robolectric tests of the language screen. The first test checks that a choice relabels the
 * screen at once, is saved through LocaleHelper, carries over to home and is still selected when
 * the screen opens again. The second test presses all fifteen buttons on one screen instance.
 * After each press it checks that only that button is checked, that its code is saved and that the
 * label matches the string resolved in that locale.
 */
package com.velradex.photo.collage.grid.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.RadioButton;

import com.velradex.photo.collage.grid.maker.activity.LanguageSelectionActivity;
import com.velradex.photo.collage.grid.maker.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.res.StringIds;
import app.res.ViewIds;
import locale.LocaleHelper;

/**
 * Language selection: a chosen language is saved and the screens show their labels in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void aChosenLanguageIsSavedAndApplied() throws Exception {
        // Nothing sets language_selection here, so the splash is expected to lead to the language
        // screen.
        Activity language = Device.next(Device.start(SplashActivity.class, new Intent()));
        language.findViewById(ViewIds.spanishRadioButton).performClick();
        // The label changes as soon as the button is pressed, before Done.
        assertEquals("Elegir Idioma", HomeTest.text(language, ViewIds.languageLabel));
        assertTrue(((RadioButton) language.findViewById(ViewIds.spanishRadioButton)).isChecked());
        assertTrue(!((RadioButton) language.findViewById(ViewIds.englishRadioButton)).isChecked());

        language.findViewById(ViewIds.doneButton).performClick();
        // The code is saved by the time Done is pressed; "es" for the Spanish button.
        assertEquals("es", LocaleHelper.getSavedLanguage(Device.app()));
        Activity home = Device.next(language);
        // Home, started after Done, shows its card labels in the saved language.
        assertEquals("Clásico, Cruz y Formas", HomeTest.text(home, ViewIds.cross_shapes_text));
        // The screen opens on the saved language.
        Activity again = Device.start(LanguageSelectionActivity.class, new Intent());
        assertTrue(((RadioButton) again.findViewById(ViewIds.spanishRadioButton)).isChecked());
        assertEquals("Elegir Idioma", HomeTest.text(again, ViewIds.languageLabel));
    }

    /** Each button, pressed in turn, takes over the choice from the one before, with its own code and label. */
    @Test
    public void eachButtonSelectsItsOwnLanguageAndClearsThePreviousOne() {
        // buttons and codes are parallel arrays: buttons[i] must save codes[i], so the two must
        // change together and keep the same length.
        int[] buttons = {ViewIds.spanishRadioButton, ViewIds.frenchRadioButton, ViewIds.germanRadioButton,
                ViewIds.hindiRadioButton, ViewIds.italianRadioButton, ViewIds.portugueseRadioButton,
                ViewIds.chineseRadioButton, ViewIds.koreanRadioButton, ViewIds.indonesianRadioButton,
                ViewIds.japaneseRadioButton, ViewIds.thaiRadioButton, ViewIds.turkishRadioButton,
                ViewIds.russianRadioButton, ViewIds.vietnameseRadioButton, ViewIds.englishRadioButton};
        // The Indonesian button is checked against the code "in".
        String[] codes = {"es", "fr", "de", "hi", "it", "pt", "zh", "ko", "in", "ja", "th", "tr", "ru", "vi", "en"};
        Activity language = Device.start(LanguageSelectionActivity.class, new Intent());
        for (int i = 0; i < buttons.length; i++) {
            language.findViewById(buttons[i]).performClick();
            for (int button : buttons) {
                // For each press, every one of the fifteen buttons is checked. For example, when i
                // is 1, only the French button may be checked and Spanish, pressed just before,
                // must be clear.
                assertEquals(codes[i] + " alone is checked", button == buttons[i],
                        ((RadioButton) language.findViewById(button)).isChecked());
            }
            assertEquals(codes[i], LocaleHelper.getSavedLanguage(Device.app()));
            // A copy of the current configuration with the locale set gives the expected label
            // from the app's own resources in that language, not a literal string.
            Configuration configuration = new Configuration(Device.app().getResources().getConfiguration());
            configuration.setLocale(new Locale(codes[i]));
            assertEquals(Device.app().createConfigurationContext(configuration).getString(StringIds.languageLabelText),
                    HomeTest.text(language, ViewIds.languageLabel));
        }
    }
}
