package simply.learn.course;

/**
 * One word of a phrase split word by word: the word, its transcript and its translation.
 */
public class PhraseWord {
    private String text;
    private String transcript;
    private String translation;
    private Phrase phrase;

    public PhraseWord(String text, String transcript, String translation) {
        this.text = text;
        this.transcript = transcript;
        this.translation = translation;
    }

    public String getText() {
        return text;
    }

    public String getTranscript() {
        return transcript;
    }

    public String getTranslation() {
        return translation;
    }

    void setPhrase(Phrase phrase) {
        this.phrase = phrase;
    }
}
