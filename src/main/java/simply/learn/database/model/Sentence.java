/*
 * A Realm record of a sentence with its translation, romanised reading and language codes, linked
 * to the CardRecord that tracks its progress. getProgress returns that link, so code written
 * against HasProgress treats sentences and words alike.
 */
package simply.learn.database.model;

import io.realm.RealmObject;

public class Sentence extends RealmObject implements HasProgress {

    private String text;
    private String translation;
    private String romaji;
    private CardRecord card;
    private String originalLangCode;
    private String translatedLangCode;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getRomaji() {
        return romaji;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    /**
     * Returns null until setCard has linked a record.
     */
    @Override
    public CardRecord getProgress() {
        return card;
    }

    public void setCard(CardRecord card) {
        this.card = card;
    }
}
