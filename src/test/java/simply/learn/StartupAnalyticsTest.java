/*
 * Robolectric tests for the rate prompt and analytics. Each launch builds a new StartTabActivity
 * while the "apprater" preferences and Robolectric's shown-dialog list carry over, so launches
 * count up within a test. The first-launch time is moved back to stand in for elapsed days.
 * Analytics hits are read from ShadowLog under the "GATracker" tag after the log is cleared.
 */
package simply.learn;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import simply.learn.course.Category;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.AnalyticsTracker;
import simply.learn.view.QuizDetailActivity;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate prompt at start and the analytics hits. */
@RunWith(RobolectricTestRunner.class)
public class StartupAnalyticsTest {

    @Before
    public void setUp() {
        Screens.registerMedia();
        PhraseList.getPhrases().clear();
    }

    @Test
    public void rateDialogShowsOnceOnFifthLaunchAfterThreeDays() {
        launch();
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Runs after the first launch has stored its time, and moves it back exactly three days, 3
        // × 86,400,000 ms, so no waiting is needed.
        rater.edit().putLong("date_firstlaunch", rater.getLong("date_firstlaunch", 0) - 3 * 86400000L).apply();
        for (int i = 2; i <= 4; i++) {
            launch();
        }
        // Four launches, three days old: still no prompt.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        StartTabActivity fifth = launch();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Learn Japanese Phrases", shadowOf(rate).getTitle().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(fifth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the market page for the app's own package.
        assertEquals("market://details?id=simply.learn.japanese", store.getDataString());

        launch();
        // The sixth launch adds no dialog, so the prompt shows only once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noRateDialogBeforeThreeDays() {
        // Six launches without aging the first-launch time: the launch count alone never triggers
        // the prompt.
        for (int i = 1; i <= 6; i++) {
            launch();
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void screenHitReachesBothTrackersWithDimensions() {
        // Written before the first launch, so the quiz screen's hit is sent with these settings in
        // place.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_play_sound", false).putString("pref_quiz", "2").apply();
        launch();
        // Clears the launch's log output, so only hits from creating the quiz screen are counted.
        ShadowLog.clear();
        Robolectric.buildActivity(QuizDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuizDetailActivity.class).putExtra("CATEGORY", Category.NUMBERS)).setup();
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GATracker")) {
            hits.add(item.msg);
        }
        assertEquals(2, hits.size());
        String appId = RuntimeEnvironment.getApplication().getString(R.string.google_analytics_tracker_id);
        // One hit per tracker: the first carries the app's resource tracking id, the second
        // AnalyticsTracker.trackingId.
        assertTrue(hits.get(0).contains("&tid=" + appId) && hits.get(1).contains("&tid=" + AnalyticsTracker.trackingId));
        for (String hit : hits) {
            for (String field : new String[]{"&t=screenview", "&cd=simply.learn.view.QuizDetailActivity",
                    "&cd1=NUMBERS", "&cd2=false", "&cd3=true", "&cd4=2", "&cd5=1", "&cd8=en", "&cd10=false"}) {
                // Each field must be followed by ',' or '}', so it only matches when the value
                // ends there; "&cd1=NUMBERS" cannot match inside a longer value.
                assertTrue(hit + " has " + field, hit.contains(field + ",") || hit.contains(field + "}"));
            }
        }
    }

    private StartTabActivity launch() {
        return Robolectric.buildActivity(StartTabActivity.class).setup().get();
    }
}
