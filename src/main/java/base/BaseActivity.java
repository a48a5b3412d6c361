package base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleHelper;

/**
 * Base of every screen: keeps a Context in the language the user saved.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Resources in the saved app language. Set before a subclass's onCreate body runs; the language
     * screen replaces it when another language is picked.
     */
    protected Context localizedContext;

    /**
     * The screen itself shows in the saved language, so a language chosen before it opened applies.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.updateLocale(base, LocaleHelper.getSavedLanguage(base)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        localizedContext = LocaleHelper.updateLocale(this, LocaleHelper.getSavedLanguage(this));
        super.onCreate(savedInstanceState);
    }

    /**
     * A screen started from here may have changed the saved language (settings, language choice):
     * localizedContext follows it before a subclass re-reads its labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        localizedContext = LocaleHelper.updateLocale(this, LocaleHelper.getSavedLanguage(this));
    }

    /**
     * Sets the screen orientation, one of the ActivityInfo.SCREEN_ORIENTATION_* values (1 is portrait).
     */
    protected void setScreenMode(int mode) {
        setRequestedOrientation(mode);
    }
}
