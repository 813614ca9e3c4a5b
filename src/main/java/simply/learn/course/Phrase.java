/*
 * In-memory form of one phrase card: text, transcript, translation, the raw sound resource id kept
 * in position, its unit, an optional per-word split and progress state. Progress values
 * (completed, flagged, repeats) each have two setters. The plain setter only updates the field and
 * is used while building. The Realm overload updates the field, then runs a transaction that looks
 * up the CardRecord whose cardId equals phraseId and writes the value there. phraseId must
 * therefore be set before any Realm overload is called.
 */
package simply.learn.course;

import android.content.Context;

import java.util.List;

import simply.learn.database.model.CardRecord;
import simply.learn.database.model.Word;

public class Phrase {
    private String text;
    private String transcript;
    private String translation;
    private PhraseGroup unit;
    private int position;
    private Card speaker;
    private boolean completed;
    private int phraseId;
    private List words;
    private boolean flagged;
    /**
     * Package-private so that PhraseStreakCallback can read the count directly when its
     * transaction runs.
     */
    int repeats;
    private CardRecord source;


    public Phrase() {

    }

    /**
     * Sets text from the first word and translation from the second. PhraseBuilder overwrites both
     * afterwards.
     */
    public Phrase(CardRecord source, Word phrase, Word translation) {
        this.source = source;
        text = phrase.getText();
        this.translation = translation.getText();
    }


    /**
     * The field is updated before the transaction runs. If the transaction throws, the object
     * keeps the new value even though the database was not changed.
     */
    public void setCompleted(io.realm.Realm realm, boolean completed) {
        this.completed = completed;
        realm.executeTransaction(new PhraseSuspendCallback(this, completed));
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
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

    public List getWords() {
        return words;
    }

    /**
     * Each element is cast to PhraseWord and given a back-link to this phrase before the list is
     * stored. Any other element type throws ClassCastException.
     */
    void setWords(List words) {
        for (PhraseWord word : (List<PhraseWord>) words) {
            word.setPhrase(this);
        }
        this.words = words;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged, io.realm.Realm realm) {
        this.flagged = flagged;
        realm.executeTransaction(new PhraseLearningCallback(this, flagged));
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getPhraseId() {
        return phraseId;
    }

    public void setPhraseId(int phraseId) {
        this.phraseId = phraseId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public Card getSpeaker() {
        return speaker;
    }

    public void setSpeaker(Card speaker) {
        this.speaker = speaker;
    }

    public PhraseGroup getUnit() {
        return unit;
    }

    public void setUnit(PhraseGroup unit) {
        this.unit = unit;
    }

    /**
     * Delegates to the unit, so calling this before setUnit throws NullPointerException.
     */
    public boolean isUnlocked(Context context) {
        return getUnit().isAvailable(context);
    }

    public int getRepeats() {
        return repeats;
    }

    /**
     * The count is incremented first because PhraseStreakCallback writes the current repeats value
     * into the record's streak. For example, 2 becomes 3, and 3 is stored.
     */
    public void incrementRepeats(io.realm.Realm realm) {
        repeats++;
        realm.executeTransaction(new PhraseStreakCallback(this));
    }

    public void setRepeats(int repeats) {
        this.repeats = repeats;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText(Word word) {
        this.text = word.getText();
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }

    public void setTranslation(Word word) {
        this.translation = word.getText();
    }

    public void setTranscript(Word word) {
        this.transcript = word.getText();
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public CardRecord getSource() {
        return source;
    }

    /**
     * Queries by phraseId rather than through the source field. Realm's findFirst returns null
     * when no record matches, and the callbacks dereference the result directly.
     */
    public CardRecord findSource(io.realm.Realm realm) {
        return realm.where(CardRecord.class).equalTo("cardId", phraseId).findFirst();
    }
}
