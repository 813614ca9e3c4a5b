package simply.learn;

import simply.learn.course.Language;

public final class LanguageSettings {
    /**
     * The fixed language of this build; Category reads it to decide free categories and to log
     * tags.
     */
    public final static Language DEFAULT_LANGUAGE = Language.JAPANESE;

    public final static class Variant {
        /**
         * A fixed build switch like the flavor checks: this build is not the variant.
         */
        public static boolean isVariantEnabled() {
            return "google".equals("variant");
        }
    }
}
