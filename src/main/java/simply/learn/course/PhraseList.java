package simply.learn.course;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phrases of the course, built once by PhraseInitializer and shared by every screen.
 */
public class PhraseList {
    private static final List<Phrase> phrases = new ArrayList<>();
    private static final PhraseList instance = new PhraseList();

    public static PhraseList getInstance() {
        return instance;
    }

    /**
     * The shared list itself, not a copy.
     */
    public static List<Phrase> getPhrases() {
        return phrases;
    }

    /**
     * FAVORITE gives the flagged phrases, FAILED_IN_QUIZ the completed ones (a wrong quiz answer
     * sets that flag), ALL_PHRASES all of them, and any other category the phrases of that unit.
     */
    public List<Phrase> getPhrases(PhraseGroup category, Context context) {
        List<Phrase> result = new ArrayList<>();
        for (Phrase phrase : phrases) {
            if (Category.ALL_PHRASES.equals(category)
                    || (Category.FAVORITE.equals(category) && phrase.isFlagged())
                    || (Category.FAILED_IN_QUIZ.equals(category) && phrase.isCompleted())
                    || category.equals(phrase.getUnit())) {
                result.add(phrase);
            }
        }
        return result;
    }

    /**
     * Phrases whose text, transcript or translation contains the query, ignoring case.
     */
    public List<Phrase> search(String query) {
        String needle = query.toLowerCase(Locale.getDefault());
        List<Phrase> result = new ArrayList<>();
        for (Phrase phrase : phrases) {
            if (contains(phrase.getText(), needle) || contains(phrase.getTranscript(), needle)
                    || contains(phrase.getTranslation(), needle)) {
                result.add(phrase);
            }
        }
        return result;
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(needle);
    }

    public boolean isEmpty() {
        return phrases.isEmpty();
    }
}
