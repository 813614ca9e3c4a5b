/*
 * A Realm record of a day's quiz tally: correct answers, total answers and the date they belong
 * to. The setters accept any values; nothing here keeps correctCount at or below totalCount.
 */
package simply.learn.database.model;

import io.realm.RealmObject;

import java.util.Date;

public class DailyStats extends RealmObject {
    private int correctCount;
    private int totalCount;
    private Date lastDate;

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }
}
