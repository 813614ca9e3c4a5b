package simply.learn.logic.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import simply.learn.course.CardFactory;
import simply.learn.course.Language;
import simply.learn.course.PhraseList;
import simply.learn.database.RealmLanguage;
import simply.learn.database.config.RealmConfigFactory;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.realm.migration.LegacyDbHelper;
import simply.learn.logic.realm.migration.Migrator;
import simply.learn.logic.realm.migration.RealmMigrator;
import simply.learn.logic.realm.migration.SqlToRealmMigrator;

public class RealmInitializer {
    private Context context;
    private Language language;
    private CardFactory cardFactory;
    private RealmLanguage realmLanguage;
    private RealmConfiguration realmConfiguration;
    private SharedPreferences prefs;

/*
If a newer version of the DB-file is available, then the DB-file must be replaced.
This is done by saving the version number of the database file
in the shared preferences.
The stored version number is checked against the current one before replacing.
*/


    public RealmInitializer(Context context, RealmLanguage realmLanguage, CardFactory aCardFactory) { // Context für preferenceManagement
        this.context = context;
        this.language = realmLanguage.getLanguage();
        this.realmLanguage = realmLanguage;
        this.cardFactory = aCardFactory;
        this.prefs = context.getSharedPreferences("realmprefs", Context.MODE_PRIVATE);
    }

    /**
     * The configuration is built before migrate(), which opens and overwrites the file it points
     * to.
     */
    public void initialize() {
        //RealmLanguage für die Sprache wird erzeugt
        RealmLanguage aRealmLanguage = RealmLanguage.fromLanguage(language);
        //Realm Konfiguration für die Sprache wird erstellt
        realmConfiguration = new RealmConfigFactory(context).buildConfig(aRealmLanguage);
        migrate();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    //realm db version
    private long storedVersion() {
        // A missing entry reads as 0, so a first run migrates whenever the bundled version is
        // above 0.
        return prefs.getLong("realmfilecontentversion", 0);
    }

    //saves realmLanguage version
    private void saveVersion() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("realmfilecontentversion", realmLanguage.getVersion());
        editor.apply();
    }


    private boolean needsMigration() {
        // Only a strictly newer bundled version triggers the copy; an equal or older one leaves
        // the file as it is.
        return storedVersion() < realmLanguage.getVersion();
    }

    private void migrate() {

        String TAG = "RealmInitializer";
        Log.i(TAG, "Starting to copy realm file from resources");

        if (needsMigration()) {
            Realm realm = Realm.getInstance(realmConfiguration);

            QuizStats quizStats = new QuizStats(realm);

            Migrator migrator;
            // A legacy SQL database takes precedence; the Realm path is used only when Phrases.db
            // is absent.
            if (LegacyDbHelper.databaseExists(context)) {
                Log.i(TAG, "Migrating from SQL");
                migrator = new SqlToRealmMigrator(
                        new LegacyDbHelper(context), realm, context, cardFactory, quizStats);
            } else {
                Log.i(TAG, "Migrating from Realm");
                migrator = new RealmMigrator(realm, context, cardFactory, quizStats);
            }
            //Backup der vergangenen Phrases
            Log.i(TAG, "Reading old phrase table");
            // User progress is read from the old file here, before copyRealmFile overwrites it.
            Map backups = migrator.readPhrases();
            //Backup der vergangenen Quizdaten
            Log.i(TAG, "Reading old quiz table");
            List oldQuizzes = migrator.readQuizzes();
            //close old realm and write new file into storage
            realm.close();

            Log.i(TAG, "Writing realm file");
            // The old instance is closed just above, so the file is not replaced while it is still
            // open.
            copyRealmFile();

            realm = Realm.getInstance(realmConfiguration);
            //Initialisierung der Phrases aus dem neuen Realm File.
            Log.i(TAG, "Fill all phrases");
            // This fills PhraseList from the new file; writePhrases below iterates that list.
            new PhraseInitializer(context, realm, new CardFactory(), new AppPreferences(context)).initialize();

            Log.i(TAG, "Refresh Realm");
            quizStats = new QuizStats(realm);
            // The migrator still holds the closed instance, so it gets the new one before writing
            // anything.
            migrator.refresh(realm, quizStats);

            Log.i(TAG, "Write New Phrase Table");
            migrator.writePhrases(PhraseList.getPhrases(), backups);

            Log.i(TAG, "Write New Quiz Table");
            migrator.writeQuizzes(oldQuizzes);

            Log.i(TAG, "Shutdown Database");
            // Runs last; on the SQL path it deletes the legacy database, so the next upgrade takes
            // the Realm path.
            migrator.cleanup();

            realm.close();

            // Saved only once the new file is in place, so a failed copy is retried on the next start.
            Log.i(TAG, "Store new realm file version");
            saveVersion();

            Log.i(TAG, "Realm Initialized");
        }
    }

    /**
     * Kopiert die raw Resource der Sprache ins DiskStorage.
     */
    private void copyRealmFile() {
        File file = new File(realmConfiguration.getPath());
        // The copy goes to a file beside it and replaces the old one only when complete.
        File part = new File(file.getPath() + ".part");
        // The resource is looked up by language code, e.g. code "de" resolves raw/de. If none
        // exists the id is 0 and openRawResource throws Resources.NotFoundException, which the
        // catch below does not handle.
        int resId = context.getResources().getIdentifier("raw/" + language.getCode(), null, context.getPackageName());
        InputStream i = context.getResources().openRawResource(resId);
        OutputStream o = null;
        try {
            o = new FileOutputStream(part);
            // An IOException stops initialize(), leaving the old file and the stored version as they were.
            IOUtils.copy(i, o);
            o.close();
            if (!part.renameTo(file)) {
                throw new IOException("Cannot replace " + file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        } finally {
            try {
                i.close();
                if (o != null) {
                    o.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
