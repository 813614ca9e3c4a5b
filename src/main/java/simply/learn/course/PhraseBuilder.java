/*
 * Builds a Phrase from database rows for one learned language, one translation language and a male
 * or female voice choice. build stores its inputs in fields that the private steps read, then runs
 * the steps in a fixed order: copy progress, resolve the sound resource into position, choose
 * text, choose transcript, split into word pairs, and finally strip whitespace for spaceless
 * languages. Splitting has to come before the whitespace stripping, because it splits the text on
 * spaces. Each build call overwrites the fields left by the previous call.
 */
package simply.learn.course;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.apache.commons.lang3.StringUtils;

import simply.learn.database.model.CardRecord;
import simply.learn.database.model.Sentence;
import simply.learn.database.model.Word;

public class PhraseBuilder {
    private Context context;
    private Language language;
    private Language translationLanguage;
    private Phrase phrase;
    private String soundName;
    private boolean male;
    private Word englishPhrase;
    private Word translationPhrase;
    private Word transcriptPhrase;
    private Sentence wordTranslations;
    private CardRecord sourceItem;




    public PhraseBuilder(Context context, boolean male, Language language, Language translationLanguage) {
        this.context = context;
        this.male = male;
        this.translationLanguage = translationLanguage;
        this.language = language;
    }

    public Phrase build(CardRecord phraseCard, Word phraseFilesWord, Word langWord, Word transWord, Word langPhraseWithSound, Word translationPhraseWithSound, Sentence translationsCard) {
        sourceItem = phraseCard;
        transcriptPhrase = transWord;
        translationPhrase = translationPhraseWithSound;
        englishPhrase = phraseFilesWord;
        wordTranslations = translationsCard;

        phrase = new Phrase(phraseCard, phraseFilesWord, langWord);
        // The card's position value is used as the category id to look up the unit.
        phrase.setUnit(Category.getById(phraseCard.getPosition()));
        phrase.setCompleted(phraseCard.isSuspended());
        phrase.setFlagged(phraseCard.isLearningMode());
        phrase.setPhraseId(phraseCard.getCardId());
        phrase.setRepeats(phraseCard.getStreak());
        // Depends on sourceItem and phrase being set above, since it reads the card's file name
        // and writes the resource id into the phrase.
        loadSoundName();
        phrase.setTranslation(langWord);
        phrase.setText(phraseFilesWord);
        // For a male voice with a non-blank sound word, that word replaces the text. Otherwise the
        // text stays as phraseFilesWord.
        if (hasMaleSound(langPhraseWithSound)) {
            phrase.setText(langPhraseWithSound);
        }
        applyTranscript();
        splitWords();
        applyTextOptions();
        return phrase;
    }

    private void applyTextOptions() {
        phrase.setText(normalizeText(phrase.getText(), language));
        phrase.setTranslation(normalizeText(phrase.getTranslation(), translationLanguage));
    }

    /**
     * Replaces every whitespace run with nothing, so "a b  c" becomes "abc". A null text throws
     * NullPointerException.
     */
    private String normalizeText(String text, Language language) {
        if (language.removesSpaces()) {
            return text.replaceAll("\\s+","");
        } else {
            return text;
        }
    }

    /**
     * A transcript is set only for languages that link to a transcript constant. For a male voice,
     * a non-blank translationPhrase replaces transcriptPhrase.
     */
    private void applyTranscript() {
        if (language.hasTranscript()) {
            phrase.setTranscript(transcriptPhrase);
            if (hasMaleSound(translationPhrase)) {
                phrase.setTranscript(translationPhrase);
            }
        }
    }

    /**
     * Always false for a female builder, whatever the word holds. isNotBlank treats null, empty
     * and whitespace-only text as blank, but a null word throws NullPointerException.
     */
    private boolean hasMaleSound(Word word) {
        return male && StringUtils.isNotBlank(word.getText());
    }

    /**
     * The card's file name must be exactly 9 characters, and only the first 5 are kept. For
     * example, "ab123cdef" gives "ab123", and "ab123m" for a male voice.
     */
    private void loadSoundName() {
        String fileName = sourceItem.getPhrase();
        if (fileName.length() != 9) {
            throw new IllegalStateException("SoundFile name length must be 9! Filename: " + fileName);
        }
        soundName = fileName.substring(0, 5);
        markMale();
        resolveRawResource();
    }

    /**
     * Appends "m" each time it is called, so a second call would give a name such as "ab123mm".
     */
    public void markMale() {
        if (male) {
            soundName += "m";
        }
    }

    /**
     * Android's getIdentifier returns 0 when no raw resource has that name, so position is 0 in
     * that case.
     */
    private void resolveRawResource() {
        Assert.assertNotNull(context);
        phrase.setPosition(context.getResources().getIdentifier(soundName, "raw", context.getPackageName()));
    }

    /**
     * Runs only when the translation language is pairable, the learned language is spaceless and a
     * translations sentence exists. The text splits on single spaces and the translations split on
     * commas, and the counts must match. For example, "a b c" with "x,y,z" gives three pairs. Two
     * spaces in a row produce an empty token and change the count.
     */
    private void splitWords() {
        if (translationLanguage.canPairWith(language) && wordTranslations != null) {
            String[] translatedWords = wordTranslations.getText().split(",");

            String[] originalWords = phrase.getText().split(" ");
            if (originalWords.length != translatedWords.length) {
                throw new IllegalArgumentException("translated words length " + translatedWords.length + " and original words length " + originalWords.length + " not equal for Phrase " + englishPhrase.getText());
            }
            String[] transcriptWords = null;
            if (language.hasTranscript()) {
                // The transcript must split into the same number of space-separated parts as the
                // text, or the build fails.
                transcriptWords = phrase.getTranscript().split(" ");
                if (originalWords.length != transcriptWords.length) {
                    throw new IllegalArgumentException("transcript words length " + transcriptWords.length + " and original words length " + originalWords.length + " not equal for Phrase " + englishPhrase.getText());
                }
            }

            List<PhraseWord> words = new ArrayList<>();

            for (int i = 0; i < originalWords.length; i++) {
                PhraseWord phraseWord = new PhraseWord(originalWords[i], transcriptWords == null ? null : transcriptWords[i], translatedWords[i]);
                words.add(phraseWord);
            }

            // joinWords rewrites the phrase text with no spaces before the words are stored, so
            // the whitespace strip that follows in applyTextOptions finds none left.
            joinWords(words);
            phrase.setWords(words);
        }
    }

    /**
     * The text is rejoined with no separator, so "a b" becomes "ab". Transcript words are joined
     * with single spaces and the trailing one is trimmed; words without a transcript add nothing.
     */
    private void joinWords(List words) {
        String foreign = "";
        String transcript = "";
        for (PhraseWord word : (List<PhraseWord>) words) {
            foreign = foreign.concat(word.getText());
            transcript = transcript.concat(word.getTranscript() == null ? "" : word.getTranscript() + " ");
        }

        phrase.setText(foreign);
        phrase.setTranscript(transcript.trim());
    }
}
