/*
 * Base of the two migration strategies that carry user progress across a replacement of the Realm
 * file. The caller reads phrase and quiz backups from the old store and closes it. It then
 * installs the new file, calls refresh with the new Realm and QuizStats, writes phrases and
 * quizzes back and finally calls cleanup. The shared realm and quizStats fields must point at the
 * new file before any write.
 */
package simply.learn.logic.realm.migration;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import simply.learn.course.CardFactory;
import simply.learn.course.Phrase;
import simply.learn.database.model.CardRecord;
import simply.learn.logic.realm.QuizStats;

import org.joda.time.DateTime;

public abstract class Migrator {

    protected Context context;
    protected CardFactory cardFactory;
    protected QuizStats quizStats;
    protected Realm realm;

    protected Migrator(Realm realm, Context context, CardFactory cardFactory, QuizStats quizStats) {
        this.context = context;
        this.realm = realm;
        this.cardFactory = cardFactory;
        this.quizStats = quizStats;
    }

    /**
     * Without this swap, writes would go to the Realm that was closed before the file copy.
     */
    public void refresh(Realm realm, QuizStats quizStats) {
        this.realm = realm;
        this.quizStats = quizStats;
    }

    public void writeQuizzes(List oldQuizzes) {
        for (Object obj : oldQuizzes) {
            QuizBackup quizBackup = (QuizBackup) obj;
            quizStats.restore(quizBackup);
        }
    }

    /**
     * Matches each phrase to its backup by the card's phrase key. Phrases with no backup, or with
     * only default values, keep the state from the new file.
     */
    public void writePhrases(List phrases, Map backups) {
        for (Object item : phrases) {
            final Phrase phrase = (Phrase) item;

            final CardRecord card = phrase.getSource();
            final PhraseBackup backup = (PhraseBackup) backups.get(card.getPhrase());
            if(backup != null && backup.isNonDefault()) {
                phrase.setRepeats(backup.getTimesViewed());
                phrase.setFlagged(backup.isFavorite());
                phrase.setCompleted(backup.isToReview());

                // Card fields take the backup as follows: timesViewed goes to streak, favorite to
                // learningMode and toReview to suspended.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        card.setStreak(backup.getTimesViewed());
                        card.setCount(backup.getCardCount());
                        card.setEFactor(backup.getEFactor());
                        card.setInterval(backup.getInterval());
                        card.setLastReviewDate(backup.getLastReviewDate().toDate());
                        card.setLearningMode(backup.isFavorite());
                        card.setSuspended(backup.isToReview());
                    }
                });

                // Runs after the transaction, so the card is rebuilt from a record that already
                // holds the restored values.
                cardFactory.createCard(card, phrase);
            }
        }
    }

    /**
     * Drops all-default backups, so the map holds only phrases with progress worth restoring.
     */
    protected void addBackup(Map backups, String key, boolean favorite,
                             float eFactor, int interval, int cardCount, DateTime date, boolean toReview, int timesViewed) {
        PhraseBackup backup = new PhraseBackup(favorite, eFactor, interval, cardCount, date, toReview, timesViewed);
        //nur backup wenn relevante daten darin sind
        if (backup.isNonDefault()) {
            backups.put(key, backup);
            Log.i(getClass().getSimpleName(), "SoundFileId " + key + " was put in backup map");
        }
    }

    public abstract Map readPhrases();
    public abstract List readQuizzes();
    public abstract void cleanup();
}
