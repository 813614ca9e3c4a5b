/*
 * Records quiz results per category as DailyStats rows in the given Realm and reads them back as a
 * best score per category. Every store, whether it comes from addAnswers or from restoring a
 * QuizBackup, appends a new row inside a transaction. getCorrectAnswers then reduces the rows of
 * each category to their largest total.
 */
package simply.learn.logic.realm;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import simply.learn.course.Category;
import simply.learn.database.model.DailyStats;
import simply.learn.logic.realm.migration.QuizBackup;

import org.joda.time.DateTime;

public class QuizStats {

    private Realm realm;

    public QuizStats(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns a map from every Category to an int. Rows are matched by their correctCount field,
     * which holds the category id, and the largest totalCount wins, so rows of 3 and 7 yield 7.
     */
    public Map getCorrectAnswers() {
        Map answers = new HashMap();
        for (final Category c : Category.values()) {
            RealmResults item = realm.where(DailyStats.class)
                    .equalTo("correctCount", Integer.valueOf(c.getId()))
                    .findAll();

            Number answer = item.max("totalCount");
            // A category with no rows gets null from max and is stored as 0.
            answers.put(c, answer == null ?
                    0 : answer.intValue());
        }
        return answers;
    }

    public void restore(QuizBackup quizBackup) {
        Category category = quizBackup.getCategory();
        int answers = quizBackup.getCorrectAnswers();
        DateTime lastReview = quizBackup.getLastReview();
        storeAnswers(category, answers, lastReview);
    }

    public void addAnswers(final Category category, final int correctAnswers) {
        // Without a date, the value of DateTime.now() is stored as the last date.
        addAnswers(category, correctAnswers, DateTime.now());
    }

    public void addAnswers(final Category category, final int correctAnswers, DateTime date) {
        storeAnswers(category, correctAnswers, date);
    }

    /**
     * Each call creates a new row and never updates an older one, so repeated calls for a category
     * add rows that getCorrectAnswers reduces to their maximum.
     */
    private void storeAnswers(final Category category, final int correctAnswers, final DateTime date) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DailyStats dailyStats = realm.createObject(DailyStats.class);
                dailyStats.setCorrectCount(category.getId());
                dailyStats.setTotalCount(correctAnswers);
                dailyStats.setLastDate(date.toDate());
            }
        });
    }
}
