package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import prefs.PreferenceHelper;

/**
 * Keeps the app language chosen on the language screen and builds Contexts in it.
 */
public class LocaleHelper {
    private static final String KEY_LANGUAGE = "app_language";

    /**
     * Saves the code and returns a Context whose resources use that language.
     */
    public static Context updateLocale(Context context, String languageCode) {
        PreferenceHelper.getPreferences(context).edit().putString(KEY_LANGUAGE, languageCode).apply();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(languageCode));
        return context.createConfigurationContext(configuration);
    }

    /**
     * The saved language code, English until one is chosen.
     */
    public static String getSavedLanguage(Context context) {
        return PreferenceHelper.getPreferences(context).getString(KEY_LANGUAGE, LanguageCodes.FIRST_LANGUAGE);
    }
}
