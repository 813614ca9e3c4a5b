/*
 * Holds one phrase's learning progress read from an old store, and decides whether any of it
 * differs from the values a phrase starts with.
 */
package simply.learn.logic.realm.migration;

import simply.learn.logic.Serializer;

import org.joda.time.DateTime;

public class PhraseBackup {
    private boolean favorite;
    private float eFactor;
    private int interval;
    private int cardCount;
    private DateTime lastReviewDate;
    private boolean toReview;
    private int timesViewed;

    public PhraseBackup(boolean favorite, float eFactor, int interval,
                        int cardCount, DateTime date, boolean toReview, int timesViewed) {
        this.favorite = favorite;
        this.eFactor = eFactor;
        this.interval = interval;
        this.cardCount = cardCount;
        lastReviewDate = date;
        this.toReview = toReview;
        this.timesViewed = timesViewed;
    }

    /**
     * True if any field differs from its starting value. The starting values are: not favorite,
     * eFactor 2.5, interval, cardCount and timesViewed 0, not toReview, and a last review date
     * that serializes to the given literal. For example, an eFactor of 2.6 alone makes it true.
     */
    public boolean isNonDefault() {
        return favorite ||
                eFactor != 2.5f ||
                interval != 0 ||
                cardCount != 0 ||
                !"'1970-01-01T00:00:00.000Z'".equals(Serializer.serialize(lastReviewDate)) ||
                toReview ||
                timesViewed != 0;
    }

    public boolean isToReview() {
        return toReview;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public float getEFactor() {
        return eFactor;
    }

    public int getInterval() {
        return interval;
    }

    public int getCardCount() {
        return cardCount;
    }

    public DateTime getLastReviewDate() {
        return lastReviewDate;
    }

    public int getTimesViewed() {
        return timesViewed;
    }
}
