/*
 * Maps each course Language to its bundled Realm database file and two schema version numbers,
 * with a lookup from a Language back to its entry.
 */
package simply.learn.database;

import simply.learn.course.Language;

public enum RealmLanguage {
    /**
     * Arguments run language, initialVersion, version, label, unlike the field order: GERMAN has
     * initialVersion 1 and version 2.
     */
    GERMAN(Language.GERMAN, 1, 2, "german"),
    THAI(Language.THAI, 1, 5, "thai"),
    CHINESE(Language.CHINESE, 1, 2, "chinese"),
    SPANISH(Language.SPANISH, 1, 1, "spanishMex"),
    JAPANESE(Language.JAPANESE, 1, 3, "japanese"),
    KOREAN(Language.KOREAN, 1, 2, "korean"),
    BURMESE(Language.BURMESE, 1, 3, "burmese"),
    ENGLISH(Language.ENGLISH, 1, 2, "english"),
    RUSSIAN(Language.RUSSIAN, 1, 1, "russian"),
    KHMER(Language.KHMER, 1, 2, "khmer"),
    TURKISH(Language.TURKISH, 1, 2, "turkish"),
    VIETNAMESE(Language.VIETNAMESE, 1, 1, "vietnamese"),
    PORTUGUESE(Language.PORTUGUESE, 1, 1, "portuguese"),
    FRENCH(Language.FRENCH, 1, 1, "french");

    private Language language;
    private long initialVersion;
    private String label;
    private long version;

    private RealmLanguage(Language language, long initialVersion, long version, String label) {
        this.language = language;
        this.initialVersion = initialVersion;
        this.label = label;
        this.version = version;
    }

    public Language getLanguage() {
        return language;
    }

    public long getInitialVersion() {
        return initialVersion;
    }

    public long getVersion() {
        return version;
    }

    /**
     * The file name is the Language code plus .realm; RealmConfigFactory opens the database under
     * this name.
     */
    public String getFileName() {
        return language.getCode() + ".realm";
    }

    /**
     * Scans the entries comparing Language by identity, and returns null for a Language with no
     * entry, so callers must check the result.
     */
    public static RealmLanguage fromLanguage(Language language) {
        for (RealmLanguage r : RealmLanguage.values()) {
            if (r.getLanguage() == language) {
                return r;
            }
        }
        return null;
    }
}
