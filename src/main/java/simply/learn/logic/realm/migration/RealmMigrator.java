/*
 * Backs up progress from an existing Realm file before it is overwritten. readPhrases and
 * readQuizzes copy every card and every DailyStats row into plain objects that stay usable after
 * that Realm is closed.
 */
package simply.learn.logic.realm.migration;

import android.content.Context;
import android.util.Log;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.course.CardFactory;
import simply.learn.database.model.CardRecord;
import simply.learn.database.model.DailyStats;
import simply.learn.logic.realm.QuizStats;

import org.joda.time.DateTime;

public class RealmMigrator extends Migrator {
    public RealmMigrator(Realm realm, Context context, CardFactory aCardFactory, QuizStats quizStats) {
        super(realm, context, aCardFactory, quizStats);
    }

    @Override
    public Map readPhrases() {
        // Keys are the cards' phrase values, the same key that writePhrases looks up on the new
        // cards.
        Map backups = new HashMap();
        RealmResults cards =
                realm.where(CardRecord.class).findAll();

        for (CardRecord cardRecord : (Iterable<CardRecord>) cards) {
            // Card fields map back onto backup fields: learningMode becomes favorite, suspended
            // becomes toReview and streak becomes timesViewed.
            addBackup(backups,
                    cardRecord.getPhrase(),
                    cardRecord.isLearningMode(),
                    cardRecord.getEFactor(),
                    cardRecord.getInterval(),
                    cardRecord.getCount(),
                    new DateTime(cardRecord.getLastReviewDate()),
                    cardRecord.isSuspended(),
                    cardRecord.getStreak());
        }
        return backups;
    }

    @Override
    public List readQuizzes() {
        List quizzes = new ArrayList();
        RealmResults dailyStatsResults =
                realm.where(DailyStats.class).findAll();

        for (DailyStats dailyStats : (Iterable<DailyStats>) dailyStatsResults) {
            quizzes.add(new QuizBackup(dailyStats));
        }

        return quizzes;
    }

    /**
     * Nothing to release here; RealmInitializer closes the Realm itself.
     */
    @Override
    public void cleanup() {}

    @Override
    public void writeQuizzes(List quizzes) {
        super.writeQuizzes(quizzes);

        Log.d("RealmMigrator", "Quiz migration finshed");
    }
}
