/*
 * Maps between Language enum values, their string codes and Locale objects, and decides which
 * locales the app offers and which one it runs in. Lookups scan Language.values() in order and
 * return the first match, or null when nothing matches or the input is null. getSupportedLocales
 * keeps locales the device knows, drops the default language and sorts by display name;
 * getDisplayNames and getLanguageCodes both iterate that same list, so their arrays line up index
 * by index. The saved choice comes from AppPreferences, while getAppLocale derives one from the
 * device default.
 */
package simply.learn.logic.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import simply.learn.LanguageSettings;
import simply.learn.course.Language;
import simply.learn.logic.AppPreferences;

public class LocaleHelper {

    /**
     * Exact, case-sensitive match against each Language code; a null code yields false because
     * equals(null) is false.
     */
    public static boolean isValidLanguageCode(String languageCode) {
        boolean found = false;
        for (Language language : Language.values()) {
            if (language.getCode().equals(languageCode)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Names are rendered in the saved locale's language, e.g. Locale.GERMAN shows as "allemand"
     * when French is saved; the saved locale is read again on each iteration.
     */
    public static CharSequence[] getDisplayNames(Context context) {
        List<CharSequence> res = new ArrayList<CharSequence>();
        for (Locale locale : getSupportedLocales(context)) {
            res.add(locale.getDisplayName(getSavedLocale(context)));
        }
        return res.toArray(new CharSequence[res.size()]);
    }

    /**
     * Each entry is the code of the Language whose locale equals the supported locale, giving a
     * value array parallel to getDisplayNames.
     */
    public static CharSequence[] getLanguageCodes(Context context) {
        List<CharSequence> res = new ArrayList<CharSequence>();
        for (Locale locale : getSupportedLocales(context)) {
            res.add(getCodeForLocale(locale));
        }

        return res.toArray(new CharSequence[res.size()]);
    }

    public static List<Locale> getSupportedLocales(Context cx) {
        List<Locale> locales = new ArrayList<Locale>();
        for (Language language : Language.values()) {
            Locale locale = language.getLocale();

            // Skips languages without a locale, locales the device lacks and the course's own
            // default language.
            if (locale != null && isAvailableLocale(locale) && !language.equals(LanguageSettings.DEFAULT_LANGUAGE)) {
                locales.add(locale);
            }
        }

        // Sorting uses display names in the device default locale, not the saved one, so the order
        // can differ from alphabetical order of the names getDisplayNames shows.
        Collections.sort(locales, new Comparator<Locale>() {

            @Override
            public int compare(Locale lhs, Locale rhs) {
                String d1 = lhs.getDisplayName();
                String d2 = rhs.getDisplayName();
                return d1.compareTo(d2);
            }
        });

        return locales;
    }

    /**
     * Unlike getSupportedLocales, this filters by Language.isAvailable and by identity with
     * current, and keeps enum order.
     */
    public static List<Language> getOtherLanguages(Language current) {
        List<Language> res = new ArrayList<Language>();
        for (Language language : Language.values()) {
            if (language.isAvailable() && language != current) {
                res.add(language);
            }
        }

        return res;
    }

    /**
     * Compares only language and country, so a device locale with a variant still counts as a
     * match.
     */
    private static boolean isAvailableLocale(Locale myLocale) {
        boolean res = false;
        for (Locale l : Locale.getAvailableLocales()) {
            if (null != l) {
                if (l.getLanguage().equals(myLocale.getLanguage())
                        && l.getCountry().equals(myLocale.getCountry())) {
                    res = true;
                    break;
                }
            }
        }

        return res;
    }

    public static Locale getLocaleForCode(String code) {
        Locale res = null;
        if (code != null) {
            for (Language language : Language.values()) {
                if (code.equals(language.getCode())) {
                    res = language.getLocale();
                    break;
                }
            }
        }

        return res;
    }

    public static Language getLanguageByCode(String code) {
        Language res = null;
        if (code != null) {
            for (Language language : Language.values()) {
                if (code.equals(language.getCode())) {
                    res = language;
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Uses Locale.equals, so language, country and variant must all match; en_US against a
     * Language locale of plain en returns null.
     */
    public static String getCodeForLocale(Locale locale) {
        String res = null;
        if (locale != null) {
            for (Language language : Language.values()) {
                if (locale.equals(language.getLocale())) {
                    res = language.getCode();
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Starts from the device default; for Chinese in Taiwan, Hong Kong or Macau it switches to
     * traditional Chinese, e.g. zh_HK becomes zh_TW. Languages with no Language code, and the
     * course's own language, fall back to English, which also overrides the Chinese choice when
     * Chinese is the default language.
     */
    public static Locale getAppLocale() {
        Locale res = Locale.getDefault();
        Locale current = Locale.getDefault();
        String language = current.getLanguage();

        if (Language.CHINESE.getCode().equals(language)) {
            Locale[] chineseLocales = new Locale[] { Locale.TRADITIONAL_CHINESE };
            List<String> taiwan = Arrays.asList("TW", "HK", "MO");

            if (taiwan.contains(current.getCountry())) {
                res = chineseLocales[0];
            }
        }

        if (!isValidLanguageCode(language) || language.equals(LanguageSettings.DEFAULT_LANGUAGE.getCode())) {
            res = Locale.ENGLISH;
        }

        return res;
    }

    public static String getAppLanguage() {
        return getAppLocale().getLanguage();
    }

    /**
     * Returns whatever AppPreferences stores; the Language and Locale helpers below turn it into
     * null when it matches no code.
     */
    public static String getSavedLanguage(Context cx) {
        String result = new AppPreferences(cx).getLanguage();

        return result;
    }

    public static Language getSavedLanguageEnum(Context cx) {
        return getLanguageByCode(getSavedLanguage(cx));
    }

    public static Locale getSavedLocale(Context cx) {
        return getLocaleForCode(getSavedLanguage(cx));
    }

    /**
     * The default language code and an underscore go in front only inside the flavor branch;
     * otherwise the code passes through unchanged.
     */
    public static String withFlavorPrefix(String code) {
        StringBuilder sb = new StringBuilder();
        // Build flavor compared against "amazon"; only that flavor gets the prefix
        if ("google".equals("amazon")) {
            sb.append("");
            sb.append(LanguageSettings.DEFAULT_LANGUAGE.getCode());
            sb.append("_");
        }
        sb.append(code);

        return sb.toString();
    }

}
