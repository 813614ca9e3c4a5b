/*
 * Carries one quiz result, made up of a category, its correct-answer total and a last review date,
 * from an old store to QuizStats.restore.
 */
package simply.learn.logic.realm.migration;

import simply.learn.course.Category;
import simply.learn.database.model.DailyStats;

import org.joda.time.DateTime;

public class QuizBackup {
    private DateTime lastReview;
    private Category category;
    private int correctAnswers;

    public QuizBackup(DateTime date, Category cat, int total) {
        lastReview = date;
        category = cat;
        correctAnswers = total;
    }

    /**
     * Reads the category id from correctCount and the total from totalCount, the same fields that
     * QuizStats.storeAnswers writes.
     */
    public QuizBackup(DailyStats dailyStats) {
        category = (Category) Category.getById(dailyStats.getCorrectCount());
        correctAnswers = dailyStats.getTotalCount();
        lastReview = new DateTime(dailyStats.getLastDate());
    }

    public Category getCategory() {
        return category;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public DateTime getLastReview() {
        return lastReview;
    }
}
