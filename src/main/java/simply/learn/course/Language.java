/*
 * Enum catalogue of the course languages and of the script variants that go with them. Each main
 * constant holds a locale, a short code, optional links to a transcript constant and an alternate
 * transcript constant, four flags and a module name. Transcript-only constants use the
 * two-argument constructor, so all their flags are false and their module name is null. A constant
 * can only name constants declared above it, because an enum constant's arguments may not refer
 * forward to a later constant. That is why each transcript variant comes before the language that
 * links to it.
 */
package simply.learn.course;

import java.util.Locale;

public enum Language {
    ENGLISH(Locale.ENGLISH, Locale.ENGLISH.getLanguage(), null, null, true, false, false, true, "simply.learn.english"),
    GERMAN(Locale.GERMAN, Locale.GERMAN.getLanguage(), null, null, true, false, true, true, "simply.learn.german"),

    // Thai
    THAI_TRANSCRIPT_MALE(null, "thPtMale"),
    /**
     * A transcript constant can itself link to another one: THAI_TRANSCRIPT has
     * THAI_TRANSCRIPT_MALE as its alternate transcript, so the chain goes from THAI to
     * THAI_TRANSCRIPT to THAI_TRANSCRIPT_MALE.
     */
    THAI_TRANSCRIPT(null, "thPt", null, THAI_TRANSCRIPT_MALE),
    THAI_MALE(null, "thMale"),
    THAI(new Locale("th"), "th", THAI_TRANSCRIPT, THAI_MALE, true, true, true, true, "thai.projectThai"),

    // Chinese
    CHINESE_PINYIN(null, "zhPt"),
    CHINESE(Locale.SIMPLIFIED_CHINESE, "zh", CHINESE_PINYIN, null, true, true, true, true, "simply.learn.chinese"),
    /**
     * Not available and has no module name, but it is pairable, so canPairWith can still return
     * true when it is the translation side.
     */
    CHINESE_TRADITIONAL(Locale.TRADITIONAL_CHINESE, "zhTw", null, null, false, false, false, true, null),

    SPANISH(new Locale("es"), "es", null, null, true, false, true, false, "simply.learn.spanishMex"),

    // Japanese
    JAPANESE_TRANSCRIPT(null, "jaPt"),
    JAPANESE(Locale.JAPANESE, Locale.JAPANESE.getLanguage(), JAPANESE_TRANSCRIPT, null, true, false, false, false, "simply.learn.japanese"),

    // Korean
    KOREAN_TRANSCRIPT(null, "koPt"),
    KOREAN(Locale.KOREAN, Locale.KOREAN.getLanguage(), KOREAN_TRANSCRIPT, null, true, false, false, false, "simply.learn.korean"),

    // Burmese
    BURMESE_TRANSCRIPT(null, "myPt"),
    BURMESE(new Locale("my"), "my", BURMESE_TRANSCRIPT, null, true, false, false, true, "simply.learn.burmese"),

    // Russian
    RUSSIAN_TRANSCRIPT(null, "ruPt"),
    RUSSIAN(new Locale("ru"), "ru", RUSSIAN_TRANSCRIPT, null, true, false, false, false, "simply.learn.russian"),

    // Khmer
    KHMER_TRANSCRIPT(null, "kmPt"),
    KHMER(new Locale("km"), "km", KHMER_TRANSCRIPT, null, true, false, false, false, "simply.learn.khmer"),

    TURKISH(new Locale("tr"), "tr", null, null, true, false, false, true, "simply.learn.turkish"),

    // Vietnamese
    VIETNAMESE_SOUTH(null, "viSouth"),
    VIETNAMESE(new Locale("vi"), "vi", null, VIETNAMESE_SOUTH, true, false, false, false, "simply.learn.vietnamese"),

    /**
     * The four-argument constructor leaves every flag false and the module name null, so
     * isAvailable returns false for both of these.
     */
    PORTUGUESE(new Locale("pt"), "pt", null, null),
    FRENCH(new Locale("fr"), "fr", null, null),
    ;

    private Locale locale;
    private String code;
    private boolean spaceless;
    private Language transcript;
    private Language altTranscript;
    private boolean available;
    private boolean reviewed;
    private boolean pairable;
    private String moduleName;

    Language(Locale locale, String code) {
        this(locale, code, null, null);
    }
    Language(Locale locale, String code, Language transcript, Language altTranscript) {
        this(locale, code, transcript, altTranscript, false, false, false, false, null);
    }

    /**
     * The flags come in the order available, spaceless, reviewed, pairable, which differs from the
     * field order. For example, GERMAN's true, false, true, true means available, not spaceless,
     * reviewed and pairable.
     */
    Language(Locale locale, String code, Language transcript, Language altTranscript, boolean available, boolean spaceless, boolean reviewed, boolean pairable, String moduleName) {
        this.locale = locale;
        this.code = code;
        this.transcript = transcript;
        this.altTranscript = altTranscript;
        this.available = available;
        this.spaceless = spaceless;
        this.reviewed = reviewed;
        this.pairable = pairable;
        this.moduleName = moduleName;
    }

    public String getCode() {
        return code;
    }

    public Language getTranscript() {
        return transcript;
    }

    public Locale getLocale() {
        return locale;
    }

    public Language getAltTranscript() {
        return altTranscript;
    }

    /**
     * Among the declared constants, only THAI and CHINESE return true here. PhraseBuilder uses
     * this to strip all whitespace from their text.
     */
    public boolean removesSpaces() {
        return spaceless;
    }

    /**
     * Not symmetric, because it reads this constant's pairable flag but the other constant's
     * spaceless flag. ENGLISH.canPairWith(THAI) is true, since ENGLISH is pairable and THAI is
     * spaceless. THAI.canPairWith(ENGLISH) is false, since ENGLISH is not spaceless. A null
     * argument throws NullPointerException when pairable is true.
     */
    public boolean canPairWith(Language other) {
        return pairable && other.spaceless;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    /**
     * True exactly when a transcript constant was passed in. PhraseBuilder uses it to decide
     * whether to set a transcript and whether the transcript must split word-for-word with the
     * text.
     */
    public boolean hasTranscript() {
        return transcript != null;
    }

    public boolean hasAltTranscript() {
        return altTranscript != null;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getModuleName() {
        return moduleName;
    }
}
