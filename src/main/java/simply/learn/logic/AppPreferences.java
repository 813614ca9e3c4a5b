/*
 * Reads the app's settings from the default SharedPreferences and turns the stored study level
 * into the phrase text shown on each side of a flashcard or quiz card. Levels are stored as
 * numeric strings under "pref_quiz" and "pref_flashcards". getLevelFor picks between them, and
 * getAnswerText and getQuestionText switch on the result to choose text, transcript, translation
 * or a combined format. ensureDefaults seeds the stored values once, guarded by a flag, so the
 * getters find values instead of their fallbacks.
 */
package simply.learn.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;

import simply.learn.LanguageSettings;
import simply.learn.course.Phrase;
import simply.learn.japanese.R;
import simply.learn.logic.dialog.LocaleHelper;

public class AppPreferences {
    private SharedPreferences prefs;
    private Context context;

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("pref_play_sound", true);
    }

    public boolean isSlowSound() {
        return prefs.getBoolean("pref_slowSound", false);
    }

    public boolean isRomanEnabled() {
        return prefs.getBoolean("pref_roman", true);
    }

    public String getQuizPref() {
        return prefs.getString("pref_quiz", getDefaultLevel());
    }

    public String getFlashcardPref() {
        return prefs.getString("pref_flashcards", getDefaultLevel());
    }

    public int getTextSize() {
        return prefs.getInt("pref_textsize", 18);
    }

    public String getLanguage() {
        return prefs.getString("pref_language", LocaleHelper.getAppLanguage());
    }

    public boolean isMaleSpeaker() {
        return prefs.getBoolean("pref_male_speaker", false);
    }

    /**
     * Either the purchase flag or the coupon flag grants premium, and both default to false.
     */
    public boolean isPremium() {
        return prefs.getBoolean("isPremium", false) || prefs.getBoolean("isPremiumCoupon", false);
    }

    /**
     * The level comes back as a string because levels are stored as strings: "5" when the variant
     * is enabled, else "1".
     */
    public String getDefaultLevel() {
        return (!LanguageSettings.Variant.isVariantEnabled() ? 1 : 5) + "";
    }

    public int getFlashcardLevel() {
        return getLevel("pref_flashcards");
    }

    public int getQuizLevel() {
        return getLevel("pref_quiz");
    }

    /**
     * Reads the same key and default as getTextSize.
     */
    public int getTextSizeValue() {
        return getIntPref("pref_textsize", 18);
    }

    private int getLevel(String prefName) {
        return parseLevel(prefName, getDefaultLevel());
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored string is not numeric, so every
     * stored level must be a plain integer string.
     */
    private int parseLevel(String prefName, String defaultValue) {
        return Integer.parseInt(prefs.getString(prefName, defaultValue));
    }

    public int getIntPref(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String formatPhrase(Phrase phrase) {
        return formatPhrase(phrase, false);
    }

    /**
     * When the variant and romanization are both enabled, the transcript comes before the text:
     * "transcript - text" in a quiz, or "transcript", a blank line, then "text" on a flashcard.
     * Otherwise only the text is returned.
     */
    public String formatPhrase(Phrase phrase, boolean isQuiz) {
        return String.format("%s%s", new Object[]{(LanguageSettings.Variant.isVariantEnabled() && isRomanEnabled()) ? String.format("%s" + (isQuiz ? " - " : "\n\n"), new Object[]{phrase.getTranscript()}) : "", phrase.getText()});
    }

    public String getAnswerText(Phrase phrase) {
        return getQuestionText(phrase, false);
    }

    /**
     * Each level from 1 to 6 picks the answer side. For example, level 5 answers with the
     * formatted transcript and text, while its question side in getQuestionText is the
     * translation. Any other stored value throws.
     */
    public String getAnswerText(Phrase phrase, boolean isQuiz) {
        String text;
        int level = getLevelFor(isQuiz);
        switch (level) {
            case 1:
                text = phrase.getText();
                break;
            case 2:
                text = phrase.getTranscript();
                break;
            case 3:
                text = phrase.getTranslation();
                break;
            case 4:
                text = phrase.getTranslation();
                break;
            case 5:
                text = formatPhrase(phrase);
                break;
            case 6:
                text = phrase.getTranslation();
                break;
            default:
                throw new IllegalArgumentException("LanguagePref cannot have the value " + level);
        }
        return text;
    }

    private int getLevelFor(boolean isQuiz) {
        return isQuiz ? getQuizLevel() : getFlashcardLevel();
    }

    /**
     * This mirrors getAnswerText for the same level: at level 1 the question is the translation
     * and the answer is the text, and at level 3 the two sides swap.
     */
    public String getQuestionText(Phrase phrase, boolean isQuiz) {
        String text;
        int level = getLevelFor(isQuiz);
        switch (level) {
            case 1:
                text = phrase.getTranslation();
                break;
            case 2:
                text = phrase.getTranslation();
                break;
            case 3:
                text = phrase.getText();
                break;
            case 4:
                text = phrase.getTranscript();
                break;
            case 5:
                text = phrase.getTranslation();
                break;
            case 6:
                text = formatPhrase(phrase, isQuiz);
                break;
            default:
                throw new IllegalArgumentException("LanguagePref cannot have the value " + level);
        }
        return text;
    }

    /**
     * Only levels 1, 2 and 5 pass, although both switches accept 1 to 6.
     */
    public boolean isValidLevel(int level) {
        return Arrays.asList(new Integer[]{5, 1, 2}).contains(Integer.valueOf(level));
    }

    /**
     * With readAgain false, setDefaultValues fills in XML defaults only for keys not yet set. The
     * editor then overrides the levels to "5" and turns on romanization for the variant, stores
     * the current app language, and sets the flag so later calls do nothing. apply writes
     * asynchronously.
     */
    public void ensureDefaults() {
        if (!prefs.getBoolean("pref_default_values_set", false)) {
            PreferenceManager.setDefaultValues(this.context, R.xml.preferences, false);
            SharedPreferences.Editor editor = this.prefs.edit();
            if (LanguageSettings.Variant.isVariantEnabled()) {
                editor.putString("pref_quiz", "5");
                editor.putString("pref_flashcards", "5");
                editor.putBoolean("pref_roman", true);
            }
            editor.putString("pref_language", LocaleHelper.getAppLanguage());
            editor.putBoolean("pref_default_values_set", true);
            editor.apply();
        }
    }
}
