/*
 * A Realm record of a word, its reading and language code, linked to a CardRecord that getProgress
 * exposes through HasProgress.
 */
package simply.learn.database.model;

import io.realm.RealmObject;

public class Word extends RealmObject implements HasProgress {

    private String text;
    private String reading;
    private CardRecord card;
    private String langCode;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    /**
     * Returns the link that setCard stores, or null when none is set.
     */
    @Override
    public CardRecord getProgress() {
        return card;
    }

    public void setCard(CardRecord card) {
        this.card = card;
    }
}
