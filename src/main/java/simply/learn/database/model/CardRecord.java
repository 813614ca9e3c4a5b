/*
 * Stores one card's learning progress in Realm. It holds the scheduling values (eFactor, interval,
 * count and last review date) plus an id, the phrase text, a position, and learning-mode,
 * suspended and streak fields. Card.save writes only the four scheduling values and CardFactory
 * reads only those, so neither touches the other fields.
 */
package simply.learn.database.model;

import io.realm.RealmObject;

import java.util.Date;

public class CardRecord extends RealmObject {

    private int cardId;
    private String phrase;
    private int position;
    /**
     * Kept separate from Card's own learningMode: CardFactory does not copy it from here and save
     * does not write it.
     */
    private boolean learningMode;
    private boolean suspended;
    private int streak;
    /**
     * This and the next two fields are overwritten by Card.save with the Card's current values.
     */
    private float eFactor;
    private int interval;
    private int count;
    /**
     * CardFactory wraps this value in a DateTime, so it is read on every Card creation.
     */
    private Date lastReviewDate;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLearningMode() {
        return learningMode;
    }

    public void setLearningMode(boolean learningMode) {
        this.learningMode = learningMode;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public float getEFactor() {
        return eFactor;
    }

    public void setEFactor(float eFactor) {
        this.eFactor = eFactor;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A null date reaches Joda's DateTime constructor in CardFactory, which treats null as the
     * current time.
     */
    public Date getLastReviewDate() {
        return lastReviewDate;
    }

    public void setLastReviewDate(Date lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }
}
