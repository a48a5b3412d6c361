/*
 * Shows a screen of fifteen language radio buttons, tracks which language code the user has
 * picked, and on the done button records that a choice was made and leaves the screen. onCreate
 * reads the saved code, checks the matching button, and gives each button a listener that holds
 * this activity and the other fourteen buttons. Those listeners reach the private select methods
 * through the public static on…Click bridges at the bottom. Each select method clears a checked
 * button, switches the inherited localizedContext to its LanguageCodes constant, stores that code
 * in languageCode and relabels languageLabel. saveLanguageAndFinish then applies languageCode,
 * sets the language_selection flag, and either opens MainActivity or returns RESULT_OK, depending
 * on the fromSplash extra.
 */
package com.velradex.photo.collage.grid.maker.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.StringIds;
import app.res.ViewIds;

import base.BaseActivity;
import ui.RadioSelectListenerEight;
import ui.RadioSelectListenerEleven;
import ui.RadioSelectListenerFifteen;
import ui.RadioSelectListenerFive;
import ui.RadioSelectListenerFour;
import ui.RadioSelectListenerFourteen;
import ui.RadioSelectListenerNine;
import ui.RadioSelectListenerOne;
import ui.RadioSelectListenerSeven;
import ui.RadioSelectListenerSix;
import ui.RadioSelectListenerTen;
import ui.RadioSelectListenerThirteen;
import ui.RadioSelectListenerThree;
import ui.RadioSelectListenerTwelve;
import ui.RadioSelectListenerTwo;

import prefs.PreferenceHelper;
import locale.LanguageCodes;
import locale.LocaleHelper;

/**
 * Depends on BaseActivity for localizedContext and setScreenMode. Every select method writes to
 * languageLabel, so a select method must not run before onCreate has looked that view up, or the
 * label call throws.
 */
public class LanguageSelectionActivity extends BaseActivity {

    /**
     * Pending language code. onCreate sets it to the saved language, each select method overwrites
     * it with its own LanguageCodes constant, and saveLanguageAndFinish applies it. If the user
     * presses done without clicking anything, the saved code is applied again unchanged.
     */
    private String languageCode;
    /**
     * Set in onCreate from PreferenceHelper. If onCreate failed before that line, this stays null,
     * saveLanguageAndFinish throws on edit(), its catch prints the trace, and the screen does not
     * close.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Assigned in onCreate and assigned again in saveLanguageAndFinish just before the flag is
     * written, so the save always uses a freshly opened editor.
     */
    private SharedPreferences.Editor preferencesEditor;
    /**
     * False unless the starting intent carried fromSplash=true. It decides both exits: when true,
     * back and done both start MainActivity and finish this screen; when false, back behaves
     * normally and done returns RESULT_OK to the caller.
     */
    private boolean launchedFromSplash;
    /**
     * After each select, the text is re-read from localizedContext's resources, so the label shows
     * its string in the language just picked before anything is saved.
     */
    private TextView languageLabel;

    /**
     * Makes LanguageCodes.FIRST_LANGUAGE the pending choice. The buttons are whatever the calling
     * listener passed, taken by position. No exception is caught here, so a failure in
     * updateLocale or in the label lookup reaches the listener that called in.
     */
    private void selectFirstLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        // The else-if chain tests the buttons in parameter order and unchecks only the first
        // checked one. With spanishButton and frenchButton both checked, only spanishButton is
        // cleared and frenchButton stays checked. If none is checked, nothing changes.
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        // updateLocale takes the current localizedContext and returns the one used from here on.
        // It must run before the label line, or getString would still read the old language's
        // resources.
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.FIRST_LANGUAGE);
        // Assigned only after updateLocale returns. If that call throws, the exception leaves the
        // method and languageCode keeps the previous choice, even though a button may already have
        // been cleared above.
        languageCode = LanguageCodes.FIRST_LANGUAGE;
        // Reading through localizedContext instead of the activity's own resources is what makes
        // the label switch language immediately.
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Same steps as selectFirstLanguage, but targeting LanguageCodes.SECOND_LANGUAGE. A listener
     * that passes its buttons in another order changes which button is tested first. For example,
     * a checked button passed last is reached only after the thirteen before it test unchecked.
     */
    private void selectSecondLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        // The returned context replaces localizedContext for every later lookup until another
        // select method or the save replaces it again.
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.SECOND_LANGUAGE);
        languageCode = LanguageCodes.SECOND_LANGUAGE;
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.THIRD_LANGUAGE the pending code. Exceptions are not caught here, unlike
     * the seventh through tenth and the fifteenth and sixteenth variants.
     */
    private void selectThirdLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        // If two buttons were left checked, two clicks are needed to clear both: each call removes
        // only the earliest checked parameter.
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.THIRD_LANGUAGE);
        languageCode = LanguageCodes.THIRD_LANGUAGE;
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.FOURTH_LANGUAGE the pending code. It can be called any number of times:
     * a repeat call finds no checked button among those passed, skips the chain, and only
     * reapplies the same locale and label.
     */
    private void selectFourthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        // Calling updateLocale again with the code already in effect still replaces
        // localizedContext with whatever the helper returns.
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.FOURTH_LANGUAGE);
        languageCode = LanguageCodes.FOURTH_LANGUAGE;
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.FIFTH_LANGUAGE the pending code, with the same clear, switch locale,
     * record code and relabel order as the methods above. No exception handling is done here.
     */
    private void selectFifthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.FIFTH_LANGUAGE);
        languageCode = LanguageCodes.FIFTH_LANGUAGE;
        // The string id is the same in every select method; only the context it is resolved
        // against differs, so the label text varies by language alone.
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Runs when the done image is tapped. It writes the language_selection flag, applies
     * languageCode once more through updateLocale, then leaves the screen. Any exception is
     * printed and the activity stays open.
     */
    private void saveLanguageAndFinish(View view) {
        try {
            // A new editor is taken on every save, so earlier uncommitted edits on the onCreate
            // editor play no part.
            preferencesEditor = sharedPreferences.edit();
            // When edit() returns null, the flag is skipped but the locale is still applied and
            // the screen still closes.
            if (preferencesEditor != null) {
                preferencesEditor.putBoolean("language_selection", true);
                // apply() queues the write, so finish() below does not wait for it to reach
                // storage.
                preferencesEditor.apply();
            }
            // Applies the last pending code, or the saved code if no select method ran, just
            // before leaving.
            localizedContext = LocaleHelper.updateLocale(localizedContext, languageCode);
            // Coming from the splash path there is no caller waiting for a result, so the main
            // screen is started directly instead.
            if (launchedFromSplash) {
                startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
            } else {
                // Gives a caller that started this screen for a result RESULT_OK. No data intent
                // is attached; the caller learns only that done was pressed.
                setResult(RESULT_OK);
            }
            // Runs on both branches, so this screen is never left under MainActivity on the back
            // stack after done.
            finish();
        } catch (Exception exception) {
            // Failures here, such as a null sharedPreferences, are only printed; neither the flag
            // nor the navigation happens if the exception came before them.
            exception.printStackTrace();
        }
    }

    /**
     * Makes LanguageCodes.SEVENTH_LANGUAGE the pending code. The whole body sits in a try, so a
     * failure in updateLocale or the label lookup is printed and the click ends there. A button
     * cleared before the failure stays cleared while languageCode keeps its earlier value.
     */
    private void selectSeventhLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        try {
            if (englishButton.isChecked()) {
                englishButton.setChecked(false);
            } else if (spanishButton.isChecked()) {
                spanishButton.setChecked(false);
            } else if (frenchButton.isChecked()) {
                frenchButton.setChecked(false);
            } else if (germanButton.isChecked()) {
                germanButton.setChecked(false);
            } else if (italianButton.isChecked()) {
                italianButton.setChecked(false);
            } else if (portugueseButton.isChecked()) {
                portugueseButton.setChecked(false);
            } else if (chineseButton.isChecked()) {
                chineseButton.setChecked(false);
            } else if (koreanButton.isChecked()) {
                koreanButton.setChecked(false);
            } else if (indonesianButton.isChecked()) {
                indonesianButton.setChecked(false);
            } else if (japaneseButton.isChecked()) {
                japaneseButton.setChecked(false);
            } else if (thaiButton.isChecked()) {
                thaiButton.setChecked(false);
            } else if (turkishButton.isChecked()) {
                turkishButton.setChecked(false);
            } else if (russianButton.isChecked()) {
                russianButton.setChecked(false);
            } else if (hindiButton.isChecked()) {
                hindiButton.setChecked(false);
            }
            // If this throws, the catch below swallows it and both languageCode and the label
            // remain as they were.
            localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.SEVENTH_LANGUAGE);
            languageCode = LanguageCodes.SEVENTH_LANGUAGE;
            languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Makes LanguageCodes.EIGHTH_LANGUAGE the pending code. It is guarded like the seventh
     * variant, so the calling listener never sees an exception from this body.
     */
    private void selectEighthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        try {
            if (englishButton.isChecked()) {
                englishButton.setChecked(false);
            } else if (spanishButton.isChecked()) {
                spanishButton.setChecked(false);
            } else if (frenchButton.isChecked()) {
                frenchButton.setChecked(false);
            } else if (germanButton.isChecked()) {
                germanButton.setChecked(false);
            } else if (italianButton.isChecked()) {
                italianButton.setChecked(false);
            } else if (portugueseButton.isChecked()) {
                portugueseButton.setChecked(false);
            } else if (chineseButton.isChecked()) {
                chineseButton.setChecked(false);
            } else if (koreanButton.isChecked()) {
                koreanButton.setChecked(false);
            } else if (indonesianButton.isChecked()) {
                indonesianButton.setChecked(false);
            } else if (japaneseButton.isChecked()) {
                japaneseButton.setChecked(false);
            } else if (thaiButton.isChecked()) {
                thaiButton.setChecked(false);
            } else if (turkishButton.isChecked()) {
                turkishButton.setChecked(false);
            } else if (russianButton.isChecked()) {
                russianButton.setChecked(false);
            } else if (hindiButton.isChecked()) {
                hindiButton.setChecked(false);
            }
            // The previous localizedContext is passed in, so each switch builds on the context
            // left by the last select call, not on the activity's base context.
            localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.EIGHTH_LANGUAGE);
            languageCode = LanguageCodes.EIGHTH_LANGUAGE;
            languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Makes LanguageCodes.NINTH_LANGUAGE the pending code, using the same guarded sequence. The
     * uncheck chain runs inside the try, so even an exception from a null button argument is
     * caught and printed.
     */
    private void selectNinthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        try {
            if (englishButton.isChecked()) {
                englishButton.setChecked(false);
            } else if (spanishButton.isChecked()) {
                spanishButton.setChecked(false);
            } else if (frenchButton.isChecked()) {
                frenchButton.setChecked(false);
            } else if (germanButton.isChecked()) {
                germanButton.setChecked(false);
            } else if (italianButton.isChecked()) {
                italianButton.setChecked(false);
            } else if (portugueseButton.isChecked()) {
                portugueseButton.setChecked(false);
            } else if (chineseButton.isChecked()) {
                chineseButton.setChecked(false);
            } else if (koreanButton.isChecked()) {
                koreanButton.setChecked(false);
            } else if (indonesianButton.isChecked()) {
                indonesianButton.setChecked(false);
            } else if (japaneseButton.isChecked()) {
                japaneseButton.setChecked(false);
            } else if (thaiButton.isChecked()) {
                thaiButton.setChecked(false);
            } else if (turkishButton.isChecked()) {
                turkishButton.setChecked(false);
            } else if (russianButton.isChecked()) {
                russianButton.setChecked(false);
            } else if (hindiButton.isChecked()) {
                hindiButton.setChecked(false);
            }
            localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.NINTH_LANGUAGE);
            languageCode = LanguageCodes.NINTH_LANGUAGE;
            // Reached only when updateLocale and the assignment both succeeded. Otherwise the
            // label keeps its previous language.
            languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Makes LanguageCodes.TENTH_LANGUAGE the pending code. It is the last of the guarded run that
     * starts at the seventh; the next three variants are unguarded again.
     */
    private void selectTenthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        try {
            if (englishButton.isChecked()) {
                englishButton.setChecked(false);
            } else if (spanishButton.isChecked()) {
                spanishButton.setChecked(false);
            } else if (frenchButton.isChecked()) {
                frenchButton.setChecked(false);
            } else if (germanButton.isChecked()) {
                germanButton.setChecked(false);
            } else if (italianButton.isChecked()) {
                italianButton.setChecked(false);
            } else if (portugueseButton.isChecked()) {
                portugueseButton.setChecked(false);
            } else if (chineseButton.isChecked()) {
                chineseButton.setChecked(false);
            } else if (koreanButton.isChecked()) {
                koreanButton.setChecked(false);
            } else if (indonesianButton.isChecked()) {
                indonesianButton.setChecked(false);
            } else if (japaneseButton.isChecked()) {
                japaneseButton.setChecked(false);
            } else if (thaiButton.isChecked()) {
                thaiButton.setChecked(false);
            } else if (turkishButton.isChecked()) {
                turkishButton.setChecked(false);
            } else if (russianButton.isChecked()) {
                russianButton.setChecked(false);
            } else if (hindiButton.isChecked()) {
                hindiButton.setChecked(false);
            }
            // Order matters as in the others: switch the context, record the code, then read the
            // label through the new context.
            localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.TENTH_LANGUAGE);
            languageCode = LanguageCodes.TENTH_LANGUAGE;
            languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Makes LanguageCodes.ELEVENTH_LANGUAGE the pending code, with no try, so an exception here
     * propagates into the listener that called onEleventhLanguageClick.
     */
    private void selectEleventhLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        // The result of this call is what saveLanguageAndFinish later passes back into
        // updateLocale along with languageCode.
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.ELEVENTH_LANGUAGE);
        languageCode = LanguageCodes.ELEVENTH_LANGUAGE;
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.TWELFTH_LANGUAGE the pending code, unguarded. Trace: with only
     * thaiButton checked, the first ten tests fail, thaiButton is cleared, and the last three are
     * never tested.
     */
    private void selectTwelfthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.TWELFTH_LANGUAGE);
        languageCode = LanguageCodes.TWELFTH_LANGUAGE;
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.THIRTEENTH_LANGUAGE the pending code, unguarded. When hindiButton is the
     * only checked one, all thirteen earlier tests run before it is cleared.
     */
    private void selectThirteenthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.THIRTEENTH_LANGUAGE);
        // The last code stored before done is the one applied; an earlier pick is simply
        // overwritten.
        languageCode = LanguageCodes.THIRTEENTH_LANGUAGE;
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.FOURTEENTH_LANGUAGE the pending code, unguarded, with the same
     * positional uncheck chain as the rest.
     */
    private void selectFourteenthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        if (englishButton.isChecked()) {
            englishButton.setChecked(false);
        } else if (spanishButton.isChecked()) {
            spanishButton.setChecked(false);
        } else if (frenchButton.isChecked()) {
            frenchButton.setChecked(false);
        } else if (germanButton.isChecked()) {
            germanButton.setChecked(false);
        } else if (italianButton.isChecked()) {
            italianButton.setChecked(false);
        } else if (portugueseButton.isChecked()) {
            portugueseButton.setChecked(false);
        } else if (chineseButton.isChecked()) {
            chineseButton.setChecked(false);
        } else if (koreanButton.isChecked()) {
            koreanButton.setChecked(false);
        } else if (indonesianButton.isChecked()) {
            indonesianButton.setChecked(false);
        } else if (japaneseButton.isChecked()) {
            japaneseButton.setChecked(false);
        } else if (thaiButton.isChecked()) {
            thaiButton.setChecked(false);
        } else if (turkishButton.isChecked()) {
            turkishButton.setChecked(false);
        } else if (russianButton.isChecked()) {
            russianButton.setChecked(false);
        } else if (hindiButton.isChecked()) {
            hindiButton.setChecked(false);
        }
        localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.FOURTEENTH_LANGUAGE);
        languageCode = LanguageCodes.FOURTEENTH_LANGUAGE;
        // A missing string for the new language is resolved by the resources of localizedContext,
        // not by any logic here.
        languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
    }

    /**
     * Makes LanguageCodes.FIFTEENTH_LANGUAGE the pending code. The body is guarded, so failures
     * are printed and the pending code is left unchanged when updateLocale throws.
     */
    private void selectFifteenthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        try {
            if (englishButton.isChecked()) {
                englishButton.setChecked(false);
            } else if (spanishButton.isChecked()) {
                spanishButton.setChecked(false);
            } else if (frenchButton.isChecked()) {
                frenchButton.setChecked(false);
            } else if (germanButton.isChecked()) {
                germanButton.setChecked(false);
            } else if (italianButton.isChecked()) {
                italianButton.setChecked(false);
            } else if (portugueseButton.isChecked()) {
                portugueseButton.setChecked(false);
            } else if (chineseButton.isChecked()) {
                chineseButton.setChecked(false);
            } else if (koreanButton.isChecked()) {
                koreanButton.setChecked(false);
            } else if (indonesianButton.isChecked()) {
                indonesianButton.setChecked(false);
            } else if (japaneseButton.isChecked()) {
                japaneseButton.setChecked(false);
            } else if (thaiButton.isChecked()) {
                thaiButton.setChecked(false);
            } else if (turkishButton.isChecked()) {
                turkishButton.setChecked(false);
            } else if (russianButton.isChecked()) {
                russianButton.setChecked(false);
            } else if (hindiButton.isChecked()) {
                hindiButton.setChecked(false);
            }
            // Each select method passes a different constant; that constant is the only thing
            // telling this method apart from its siblings.
            localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.FIFTEENTH_LANGUAGE);
            languageCode = LanguageCodes.FIFTEENTH_LANGUAGE;
            languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Makes LanguageCodes.SIXTEENTH_LANGUAGE the pending code, guarded like the fifteenth, and
     * reached through onSixteenthLanguageClick.
     */
    private void selectSixteenthLanguage(RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        try {
            if (englishButton.isChecked()) {
                englishButton.setChecked(false);
            } else if (spanishButton.isChecked()) {
                spanishButton.setChecked(false);
            } else if (frenchButton.isChecked()) {
                frenchButton.setChecked(false);
            } else if (germanButton.isChecked()) {
                germanButton.setChecked(false);
            } else if (italianButton.isChecked()) {
                italianButton.setChecked(false);
            } else if (portugueseButton.isChecked()) {
                portugueseButton.setChecked(false);
            } else if (chineseButton.isChecked()) {
                chineseButton.setChecked(false);
            } else if (koreanButton.isChecked()) {
                koreanButton.setChecked(false);
            } else if (indonesianButton.isChecked()) {
                indonesianButton.setChecked(false);
            } else if (japaneseButton.isChecked()) {
                japaneseButton.setChecked(false);
            } else if (thaiButton.isChecked()) {
                thaiButton.setChecked(false);
            } else if (turkishButton.isChecked()) {
                turkishButton.setChecked(false);
            } else if (russianButton.isChecked()) {
                russianButton.setChecked(false);
            } else if (hindiButton.isChecked()) {
                hindiButton.setChecked(false);
            }
            localizedContext = LocaleHelper.updateLocale(localizedContext, LanguageCodes.SIXTEENTH_LANGUAGE);
            languageCode = LanguageCodes.SIXTEENTH_LANGUAGE;
            // If this lookup throws after languageCode was set, the pending code has already
            // changed even though the label still shows the old language.
            languageLabel.setText(localizedContext.getResources().getString(StringIds.languageLabelText));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Replaces the system back behaviour only on the splash path, where there may be nothing
     * beneath this screen to return to.
     */
    @Override
    public void onBackPressed() {
        // Back does not run saveLanguageAndFinish, so the language_selection flag is not written
        // on this path.
        if (launchedFromSplash) {
            // Starts MainActivity from the application context, as the done path does, before this
            // screen closes.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            // Returning here skips super.onBackPressed, so the default back handling does not also
            // run on top of the explicit finish.
            return;
        }
        // Outside the splash path, back leaves with the default behaviour and no RESULT_OK is set,
        // so the caller can tell that back was used instead of done.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's setup runs first, so that setScreenMode and the window flags act on a
        // prepared activity.
        super.onCreate(savedInstanceState);
        setScreenMode(1);
        // Used as both value and mask, so the status bar is hidden on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The try covers layout, extras, preferences and all wiring. A failure partway, such as a
        // missing view, stops at that point and leaves the later buttons, and the done button,
        // without click handling.
        try {
            setContentView(LayoutIds2.activityLanguageSelection);
            // getIntent().getExtras() is null when the intent carries no extras; then
            // launchedFromSplash keeps its default of false.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Bundle.getBoolean returns false when the key is absent, so only an explicit true
                // selects the splash path.
                this.launchedFromSplash = extras.getBoolean("fromSplash");
            }
            sharedPreferences = PreferenceHelper.getPreferences(getApplicationContext());
            // This editor is not the one the save uses; saveLanguageAndFinish takes a fresh one.
            preferencesEditor = sharedPreferences.edit();
            // The saved code decides which button starts checked, and it is what done applies if
            // the user never clicks a language.
            languageCode = LocaleHelper.getSavedLanguage(getApplicationContext());
            languageLabel = findViewById(ViewIds.languageLabel);

            // All fifteen ids must exist in the layout. findViewById returns null for an id it
            // cannot find, and the first method call on that null throws inside the try.
            RadioButton engRadioButton = findViewById(ViewIds.englishRadioButton);
            RadioButton spanishRadioButton = findViewById(ViewIds.spanishRadioButton);
            RadioButton frenchRadioButton = findViewById(ViewIds.frenchRadioButton);
            RadioButton germanRadioButton = findViewById(ViewIds.germanRadioButton);
            RadioButton italianRadioButton = findViewById(ViewIds.italianRadioButton);
            RadioButton portugueseRadioButton = findViewById(ViewIds.portugueseRadioButton);
            RadioButton chineseRadioButton = findViewById(ViewIds.chineseRadioButton);
            RadioButton koreanRadioButton = findViewById(ViewIds.koreanRadioButton);
            RadioButton indonesianRadioButton = findViewById(ViewIds.indonesianRadioButton);
            RadioButton japaneseRadioButton = findViewById(ViewIds.japaneseRadioButton);
            RadioButton thaiRadioButton = findViewById(ViewIds.thaiRadioButton);
            RadioButton turkishRadioButton = findViewById(ViewIds.turkishRadioButton);
            RadioButton russianRadioButton = findViewById(ViewIds.russianRadioButton);
            RadioButton hindiRadioButton = findViewById(ViewIds.hindiRadioButton);
            RadioButton vietnameseRadioButton = findViewById(ViewIds.vietnameseRadioButton);
            // English is cleared before the switch, so for a saved code with no case only the
            // layout's own defaults for the other buttons remain, and English is not left checked.
            engRadioButton.setChecked(false);
            // A String switch compares by equals. A null code throws NullPointerException here,
            // which the catch below prints, and no listener is attached.
            switch (languageCode) {
                case "en":
                    engRadioButton.setChecked(true);
                    break;
                case "es":
                    spanishRadioButton.setChecked(true);
                    break;
                case "fr":
                    frenchRadioButton.setChecked(true);
                    break;
                case "de":
                    germanRadioButton.setChecked(true);
                    break;
                // Case order does not matter in a String switch; hi sits before it without
                // changing any result.
                case "hi":
                    hindiRadioButton.setChecked(true);
                    break;
                case "it":
                    italianRadioButton.setChecked(true);
                    break;
                case "pt":
                    portugueseRadioButton.setChecked(true);
                    break;
                case "zh":
                    chineseRadioButton.setChecked(true);
                    break;
                case "ko":
                    koreanRadioButton.setChecked(true);
                    break;
                // The Indonesian button is matched on the string in, so a saved code must be
                // exactly that for this button to start checked.
                case "in":
                    indonesianRadioButton.setChecked(true);
                    break;
                case "ja":
                    japaneseRadioButton.setChecked(true);
                    break;
                case "th":
                    thaiRadioButton.setChecked(true);
                    break;
                case "tr":
                    turkishRadioButton.setChecked(true);
                    break;
                case "ru":
                    russianRadioButton.setChecked(true);
                    break;
                // Vietnamese is looked up and matched like the others, so the screen offers
                // fifteen buttons although each select method takes fourteen button parameters.
                case "vi":
                    vietnameseRadioButton.setChecked(true);
                    break;
                // An unmatched code leaves the buttons as they are, and languageCode still holds
                // that code for the save.
                default:
                    break;
            }
            // Each listener gets this activity and the fourteen buttons other than the one it is
            // attached to. The English listener's list starts at spanishRadioButton and ends at
            // vietnameseRadioButton.
            engRadioButton.setOnClickListener(new RadioSelectListenerOne(this, spanishRadioButton, frenchRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            // From here on the argument order varies: spanish's list begins with engRadioButton,
            // while german's and later lists begin spanish, french, eng.
            spanishRadioButton.setOnClickListener(new RadioSelectListenerTwo(this, engRadioButton, frenchRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            frenchRadioButton.setOnClickListener(new RadioSelectListenerThree(this, engRadioButton, spanishRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            germanRadioButton.setOnClickListener(new RadioSelectListenerFour(this, spanishRadioButton, frenchRadioButton, engRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            italianRadioButton.setOnClickListener(new RadioSelectListenerFive(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            portugueseRadioButton.setOnClickListener(new RadioSelectListenerSix(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            chineseRadioButton.setOnClickListener(new RadioSelectListenerSeven(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, koreanRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            koreanRadioButton.setOnClickListener(new RadioSelectListenerEight(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, indonesianRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            indonesianRadioButton.setOnClickListener(new RadioSelectListenerNine(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, japaneseRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            japaneseRadioButton.setOnClickListener(new RadioSelectListenerTen(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, indonesianRadioButton, thaiRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            // The thai listener gets japaneseRadioButton before indonesianRadioButton, the reverse
            // of the japanese listener's order. Anything a listener does by position depends on
            // this exact order.
            thaiRadioButton.setOnClickListener(new RadioSelectListenerEleven(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, japaneseRadioButton, indonesianRadioButton, turkishRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            // The turkish listener moves indonesianRadioButton into the slot that the thai
            // listener filled with turkishRadioButton.
            turkishRadioButton.setOnClickListener(new RadioSelectListenerTwelve(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, japaneseRadioButton, thaiRadioButton, indonesianRadioButton, russianRadioButton, hindiRadioButton, vietnameseRadioButton));
            russianRadioButton.setOnClickListener(new RadioSelectListenerThirteen(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, japaneseRadioButton, thaiRadioButton, indonesianRadioButton, turkishRadioButton, hindiRadioButton, vietnameseRadioButton));
            // The hindi listener passes russianRadioButton before turkishRadioButton, and the
            // vietnamese listener below keeps that order and adds hindiRadioButton last.
            hindiRadioButton.setOnClickListener(new RadioSelectListenerFourteen(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, japaneseRadioButton, thaiRadioButton, indonesianRadioButton, russianRadioButton, turkishRadioButton, vietnameseRadioButton));
            vietnameseRadioButton.setOnClickListener(new RadioSelectListenerFifteen(this, spanishRadioButton, frenchRadioButton, engRadioButton, germanRadioButton, italianRadioButton, portugueseRadioButton, chineseRadioButton, koreanRadioButton, japaneseRadioButton, thaiRadioButton, indonesianRadioButton, russianRadioButton, turkishRadioButton, hindiRadioButton));

            ((ImageView) findViewById(ViewIds.doneButton)).setOnClickListener(v -> saveLanguageAndFinish(v));
        } catch (Exception exception) {
            // Only printed; the activity stays on screen with whatever had been set up before the
            // failure.
            exception.printStackTrace();
        }
    }

    // Entry points used by the radio button click listeners.
    public static void onFirstLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        // Public and static so that listener classes in the ui package, which cannot call the
        // private method, can reach selectFirstLanguage. Every argument is forwarded unchanged and
        // in the same order.
        activity.selectFirstLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectNinthLanguage on the given activity. The activity argument must be non-null
     * or the call throws before the guarded body runs.
     */
    public static void onNinthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectNinthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectFifthLanguage. Because that method has no try, exceptions surface here and
     * in the caller.
     */
    public static void onFifthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectFifthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectTenthLanguage, whose own catch absorbs failures inside its body.
     */
    public static void onTenthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectTenthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectEighthLanguage. It passes the view straight through without reading it.
     */
    public static void onEighthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectEighthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectFourthLanguage; the buttons keep the positions the listener gave them.
     */
    public static void onFourthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectFourthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectSixteenthLanguage. It is the only route into that method in this class.
     */
    public static void onSixteenthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectSixteenthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectSecondLanguage, with unguarded failure behaviour like the first five.
     */
    public static void onSecondLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectSecondLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectThirteenthLanguage; exceptions from that body reach the caller.
     */
    public static void onThirteenthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectThirteenthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectFifteenthLanguage, whose body catches and prints its own failures.
     */
    public static void onFifteenthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectFifteenthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectFourteenthLanguage; nothing is checked or transformed before forwarding.
     */
    public static void onFourteenthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectFourteenthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectEleventhLanguage; nothing is added on top of the private method.
     */
    public static void onEleventhLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectEleventhLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectSeventhLanguage, the first of the guarded variants.
     */
    public static void onSeventhLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectSeventhLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectTwelfthLanguage; the argument order matches the private signature exactly.
     */
    public static void onTwelfthLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectTwelfthLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }

    /**
     * Bridge to selectThirdLanguage; like the others, it relies on the activity having finished
     * onCreate so that languageLabel is set.
     */
    public static void onThirdLanguageClick(LanguageSelectionActivity activity, RadioButton englishButton, RadioButton spanishButton, RadioButton frenchButton, RadioButton germanButton, RadioButton italianButton, RadioButton portugueseButton, RadioButton chineseButton, RadioButton koreanButton, RadioButton indonesianButton, RadioButton japaneseButton, RadioButton thaiButton, RadioButton turkishButton, RadioButton russianButton, RadioButton hindiButton, View view) {
        activity.selectThirdLanguage(englishButton, spanishButton, frenchButton, germanButton, italianButton, portugueseButton, chineseButton, koreanButton, indonesianButton, japaneseButton, thaiButton, turkishButton, russianButton, hindiButton, view);
    }
}
