/*
 * Moves progress from the legacy SQLite database into Realm. The constructor opens the database
 * for reading, and readPhrases and readQuizzes walk the phrases and quiz tables through cursors.
 * cleanup then closes the helper and deletes the file. After that, LegacyDbHelper.databaseExists
 * returns false, so later migrations take the Realm path.
 */
package simply.learn.logic.realm.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import simply.learn.course.Category;
import simply.learn.course.CardFactory;
import simply.learn.logic.realm.QuizStats;

import org.joda.time.DateTime;

public class SqlToRealmMigrator extends Migrator {
    private SQLiteOpenHelper dbHelper;
    private SQLiteDatabase database;

    public SqlToRealmMigrator(SQLiteOpenHelper dbHelper, Realm realm, Context context,
                              CardFactory aCardFactory, QuizStats quizStats) {
        super(realm, context, aCardFactory, quizStats);

        this.dbHelper = dbHelper;
        // The database stays open from here until cleanup, so both read methods must run before
        // cleanup.
        database = dbHelper.getReadableDatabase();
    }

    @Override
    public void cleanup() {
        // The helper is closed first, so the open database is released before its file is deleted.
        dbHelper.close();
        LegacyDbHelper.deleteDatabase(context);
        Log.i("SqlToRealmMigrator", "Database deleted.");
    }

    @Override
    public Map readPhrases() {
        Map backups = new HashMap();

        String INSERT_ROW_PHRASE =
                "select * from phrases";

        Cursor cursor = database.rawQuery(INSERT_ROW_PHRASE, null);

        // An empty table makes moveToFirst return false, so the map is returned empty.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                // The soundFile column is the key that writePhrases later matches against each new
                // card's phrase value.
                String key = LegacyDbHelper.getString(cursor, "soundFile");
                // Integer flags count as true when above zero, so 1 or 2 gives true and 0 gives
                // false.
                boolean favorite = LegacyDbHelper.getInt(cursor, "isFavorite") > 0;
                float eFactor = LegacyDbHelper.getFloat(cursor, "cardEFactor");
                int interval = LegacyDbHelper.getInt(cursor, "cardInterval");
                int cardCount = LegacyDbHelper.getInt(cursor, "cardCount");
                boolean toReview = LegacyDbHelper.getInt(cursor, "toReview") > 0;
                int timesViewed = LegacyDbHelper.getInt(cursor, "timesViewed");
                // The review date is stored as text and turned into a DateTime by Serializer.
                DateTime reviewDate = LegacyDbHelper.getReviewDate(cursor, "cardLastReviewDate");

                addBackup(backups, key, favorite, eFactor, interval,
                        cardCount, reviewDate, toReview, timesViewed);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return backups;
    }

    @Override
    public List readQuizzes() {
        List quizzes = new ArrayList();

        String INSERT_ROW_QUIZ =
                "select * from quiz";

        Cursor cursor = database.rawQuery(INSERT_ROW_QUIZ, null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // The category column holds an id that Category.getById turns back into a
                // Category.
                Category cat = (Category) Category.getById(LegacyDbHelper.getInt(cursor, "category"));
                int total = LegacyDbHelper.getInt(cursor, "correct_answers");
                // No date is read from the quiz table; each backup gets DateTime.now() as its last
                // review.
                quizzes.add(new QuizBackup(DateTime.now(),  cat, total));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return quizzes;
    }

    @Override
    public void writeQuizzes(List quizzes) {
        super.writeQuizzes(quizzes);

        Log.d("SqlToRealmMigrator", "Quiz migration finshed");
    }
}
