/*
 * Opens the legacy SQLite file Phrases.db and offers static column readers used while its rows are
 * copied into Realm. The empty onCreate and onUpgrade mean this helper never builds or changes a
 * schema.
 */
package simply.learn.logic.realm.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import simply.learn.logic.Serializer;

import org.joda.time.DateTime;

public class LegacyDbHelper extends SQLiteOpenHelper {
    public LegacyDbHelper(Context context) {
        super(context, "Phrases.db", null, 50);
    }
    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {}
    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i1) {
    }

    /**
     * Checks the file on disk without opening it, so the check itself creates no empty database.
     */
    public static boolean databaseExists(Context context) {
        return context.getDatabasePath("Phrases.db").exists();
    }

    /**
     * Each reader throws IllegalArgumentException through getColumnIndexOrThrow when the named
     * column is missing.
     */
    static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    static Integer getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    static float getFloat(Cursor cursor, String columnName) {
        return cursor.getFloat(cursor.getColumnIndexOrThrow(columnName));
    }

    static DateTime getReviewDate(Cursor cursor, String columnName) {
        return Serializer.deserialize(getString(cursor, columnName));
    }

    static void deleteDatabase(Context context) {
        context.deleteDatabase("Phrases.db");
    }
}
