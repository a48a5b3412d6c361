/*
 * String constants for the languages the app offers. LocaleHelper saves one of these codes and
 * builds a Locale from it, and getSavedLanguage falls back to FIRST_LANGUAGE when nothing is
 * saved.
 */
package locale;

/**
 * Codes of the fifteen languages, in the order of the language screen's switch.
 */
public class LanguageCodes {
    /**
     * The fallback of getSavedLanguage, so the app starts in this language until another is
     * chosen.
     */
    public static final String FIRST_LANGUAGE = "en";
    public static final String SECOND_LANGUAGE = "es";
    public static final String THIRD_LANGUAGE = "fr";
    public static final String FOURTH_LANGUAGE = "de";
    public static final String FIFTH_LANGUAGE = "hi";
    public static final String SEVENTH_LANGUAGE = "it";
    public static final String EIGHTH_LANGUAGE = "pt";
    public static final String NINTH_LANGUAGE = "zh";
    public static final String TENTH_LANGUAGE = "ko";
    public static final String ELEVENTH_LANGUAGE = "in";
    public static final String TWELFTH_LANGUAGE = "ja";
    public static final String THIRTEENTH_LANGUAGE = "th";
    public static final String FOURTEENTH_LANGUAGE = "tr";
    public static final String FIFTEENTH_LANGUAGE = "ru";
    public static final String SIXTEENTH_LANGUAGE = "vi";
}
