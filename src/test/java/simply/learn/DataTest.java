/*
 * Runs the course data setup under Robolectric and checks what a user keeps. start() imitates an
 * app launch by running RealmInitializer and then PhraseInitializer. bumpVersion stores a course
 * version one below the current one, so the next start sees older content. The tests check the
 * built phrase list, that flags, card counts and quiz scores persist through both a plain restart
 * and an upgrade, and that a legacy SQLite database is imported and then removed.
 */
package simply.learn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import simply.learn.course.CardFactory;
import simply.learn.course.Category;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.course.Track;
import simply.learn.database.RealmLanguage;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.logic.realm.QuizStats;
import simply.learn.logic.realm.RealmInitializer;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The course, the stored progress across restarts, and the course upgrades (MyApplication has run). */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // PhraseList keeps its phrases in a static list, so it is cleared before each test to
        // force a rebuild.
        PhraseList.getPhrases().clear();
    }

    /** A start of the app with every instance closed: RealmInitializer runs, then the phrases are built. */
    private Realm start() {
        PhraseList.getPhrases().clear();
        new RealmInitializer(app, RealmLanguage.JAPANESE, new CardFactory()).initialize();
        Realm realm = Realm.getDefaultInstance();
        // Phrases are built only when the list is empty, so after the clear above every start()
        // rebuilds them from the realm.
        if (PhraseList.getInstance().isEmpty()) {
            new PhraseInitializer(app, realm, new CardFactory(), new AppPreferences(app)).initialize();
        }
        return realm;
    }

    private void bumpVersion() {
        // Writes under the same key whose value is checked at the end of
        // progressSurvivesRestartAndRealmUpgrade.
        app.getSharedPreferences("realmprefs", Context.MODE_PRIVATE).edit()
                .putLong("realmfilecontentversion", RealmLanguage.JAPANESE.getVersion() - 1).commit();
    }

    private static Phrase phrase(Category category, int index) {
        // The index is the position within the category: NUMBERS index 2 is the third phrase
        // there.
        return PhraseList.getInstance().getPhrases(category, null).get(index);
    }

    @Test
    public void startBuildsPhrasesFromCopiedCourse() {
        // Launching the activity runs the normal startup path instead of start().
        Robolectric.buildActivity(StartTabActivity.class).setup();
        assertEquals(10, PhraseList.getInstance().getPhrases(Category.GREETINGS, app).size());
        Phrase hello = phrase(Category.GREETINGS, 0);
        assertEquals("こんにちは", hello.getText());
        assertEquals("konnichiwa", hello.getTranscript());
        assertEquals("Hello", hello.getTranslation());
        // Every category of every track must hold at least ten phrases.
        for (Track track : Track.values()) {
            for (Object category : Category.getByTrack(track)) {
                assertTrue(category.toString(), PhraseList.getInstance().getPhrases((Category) category, app).size() >= 10);
            }
        }
    }

    /** Favourite, card review and quiz score stay after a restart and after an upgrade of the course. */
    @Test
    public void progressSurvivesRestartAndRealmUpgrade() {
        Realm realm = start();
        // The phrase gets a flag and one card review, and the category gets eight correct answers,
        // each written through this realm before it is closed.
        phrase(Category.NUMBERS, 2).setFlagged(true, realm);
        phrase(Category.NUMBERS, 2).getSpeaker().incrementCount();
        phrase(Category.NUMBERS, 2).getSpeaker().save(realm);
        new QuizStats(realm).addAnswers(Category.NUMBERS, 8);
        realm.close();

        // Run 0 is a plain restart. Run 1 first lowers the stored version, so the upgrade path
        // runs over the same data.
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                bumpVersion();
            }
            realm = start();
            Phrase three = phrase(Category.NUMBERS, 2);
            assertEquals("三", three.getText());
            assertTrue(three.isFlagged());
            assertEquals(1, three.getSpeaker().getCount());
            // FAVORITE is expected to hold exactly the one flagged phrase.
            assertEquals(1, PhraseList.getInstance().getPhrases(Category.FAVORITE, app).size());
            assertEquals(8, new QuizStats(realm).getCorrectAnswers().get(Category.NUMBERS));
            realm.close();
        }
        // After the upgrade run, the stored version is back at the current one.
        assertEquals(RealmLanguage.JAPANESE.getVersion(), app.getSharedPreferences("realmprefs", Context.MODE_PRIVATE)
                .getLong("realmfilecontentversion", 0));
    }

    /** A legacy Phrases.db is carried into the course on the next upgrade, then deleted. */
    @Test
    public void legacyDatabaseIsCarriedAndDeleted() throws Exception {
        // Creates the database directory first, so openOrCreateDatabase has a parent to write
        // into.
        app.getDatabasePath("Phrases.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Phrases.db"), null);
        db.execSQL("create table phrases (soundFile text, isFavorite integer, cardEFactor real, cardInterval integer,"
                + " cardCount integer, toReview integer, timesViewed integer, cardLastReviewDate text)");
        db.execSQL("create table quiz (category integer, correct_answers integer)");
        // One phrase row in column order: sound file, favourite 1, e-factor 2.1, interval 3, count
        // 2, toReview 1, four views, and a quoted text date. The assertions below expect this row
        // to land on the second GREETINGS phrase.
        db.execSQL("insert into phrases values (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"p0032.wav", 1, 2.1f, 3, 2, 1, 4, "'2015-06-01T00:00:00.000Z'"});
        db.execSQL("insert into quiz values (?, ?)", new Object[]{Category.GREETINGS.getId(), 7});
        db.close();
        // The legacy import is expected only during an upgrade, so the version is lowered first.
        bumpVersion();

        Realm realm = start();
        Phrase morning = phrase(Category.GREETINGS, 1);
        assertEquals("ohayō gozaimasu", morning.getTranscript());
        assertTrue(morning.isFlagged());
        assertTrue(morning.isCompleted());
        // The views column is expected as the repeats, the interval on the speaker card and the
        // e-factor on the realm source record.
        assertEquals(4, morning.getRepeats());
        assertEquals(3, morning.getSpeaker().getInterval());
        assertEquals(2.1f, morning.findSource(realm).getEFactor(), 0.001f);
        assertEquals(7, new QuizStats(realm).getCorrectAnswers().get(Category.GREETINGS));
        // The legacy file must be deleted once it has been carried over.
        assertFalse(app.getDatabasePath("Phrases.db").exists());
        realm.close();
    }
}
