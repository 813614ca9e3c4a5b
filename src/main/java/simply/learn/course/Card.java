/*
 * Holds a phrase's scheduling state in memory: eFactor, interval, review count and last review
 * date, plus a learning-mode flag. save writes the four scheduling values back to the phrase's
 * CardRecord. CardFactory builds instances from stored records, and save finds the record again
 * through the phrase, so it needs a non-null phrase and a non-null lastReviewDate.
 */
package simply.learn.course;

import org.joda.time.DateTime;
import io.realm.Realm;
import simply.learn.database.model.CardRecord;
import simply.learn.logic.AppPreferences;

/**
 * Representation of user's progress on a phrase.
 */
public class Card {
    /**
     * These fields are package-private, so classes in this package can read and change them
     * directly, bypassing the setters.
     */
    float eFactor;
    int interval;
    int count;
    DateTime lastReviewDate;
    Phrase phrase;
    /**
     * Kept only in memory: save does not write it, and it starts as true whenever a Card is
     * constructed.
     */
    private boolean learningMode = true;

    /**
     * Copies the scheduling values but leaves phrase null, so save on the copy would throw
     * NullPointerException at phrase.findSource. The DateTime is shared by reference, and
     * learningMode resets to true.
     */
    public Card(Card card) {
        this.eFactor = card.getEFactor();
        this.interval = card.getInterval();
        this.count = card.getCount();
        this.lastReviewDate = card.getLastReviewDate();
        this.phrase = null;
    }

    public Card(Phrase phrase, float eFactor, int interval, int count, DateTime lastReviewDate) {
        this.phrase = phrase;
        this.eFactor = eFactor;
        this.interval = interval;
        this.count = count;
        this.lastReviewDate = lastReviewDate;
    }

    /**
     * Runs inside a Realm write transaction and looks the record up again on each call. An
     * exception from findSource or from a null lastReviewDate cancels the transaction, so no field
     * is left half-written.
     */
    public void save(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                CardRecord cardRecord = phrase.findSource(realm);
                cardRecord.setEFactor(eFactor);
                cardRecord.setInterval(interval);
                cardRecord.setCount(count);
                cardRecord.setLastReviewDate(lastReviewDate.toDate());
            }
        });
    }


    @Override
    public String toString() {
        return "Card{" +
                ", eFactor=" + eFactor +
                ", interval=" + interval +
                ", count=" + count +
                ", lastReviewDate=" + lastReviewDate +
                ", phrase=" + phrase +
                ", isLearningMode=" + learningMode +
                '}';
    }

    /**
     * Both display helpers pass the phrase to AppPreferences.getAnswerText; this one adds an
     * explicit false flag, and the result depends on the preferences.
     */
    public String getDisplayPhrase(AppPreferences conf) {
        return conf.getAnswerText(phrase, false);
    }

    public String getDisplayTranslation(AppPreferences conf) {
        return conf.getAnswerText(phrase);
    }

    public float getEFactor() {
        return eFactor;
    }

    public void setEFactor(float eFactor) {
        this.eFactor = eFactor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public DateTime getLastReviewDate() {
        return lastReviewDate;
    }

    public void setLastReviewDate(DateTime lastReviewDate) {
        this.lastReviewDate = lastReviewDate;
    }

    public Phrase getPhrase() {
        return phrase;
    }

    /**
     * Has no upper bound; after Integer.MAX_VALUE the count wraps to a negative value.
     */
    public void incrementCount() {
        count++;
    }

    public boolean isLearningMode() {
        return learningMode;
    }

    public void setLearningMode(boolean learningMode) {
        this.learningMode = learningMode;
    }
}
