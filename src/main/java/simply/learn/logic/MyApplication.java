/*
 * Sets up app-wide services at startup: the Facebook SDK, Flurry analytics, the Stetho debugging
 * bridge with a Realm inspector, saved default settings, and the Realm database for the default
 * language. It also hides the permanent menu key from ViewConfiguration. It hands out one Google
 * Analytics Tracker per TrackerId, created on first request and cached.
 */
package simply.learn.logic;

import android.app.Application;
import android.util.Log;
import android.view.ViewConfiguration;

import com.facebook.FacebookSdk;
import com.facebook.stetho.Stetho;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import simply.learn.LanguageSettings;
import simply.learn.course.CardFactory;
import simply.learn.database.RealmLanguage;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.AnalyticsTracker;
import simply.learn.logic.analytics.TrackerId;
import simply.learn.logic.realm.RealmInitializer;

public class MyApplication extends Application {

    /**
     * Filled only inside the synchronized getTracker, with one entry per TrackerId.
     */
    private Map trackers = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();

        FacebookSdk.sdkInitialize(getApplicationContext());

        FlurryAgent.setLogEnabled(false);

        FlurryAgent.init(this, getResources().getString(R.string.flurry_key));

        disablePermanentMenuKey();
        // Stetho exposes dumpapp and a WebKit inspector, and its Realm view shows at most 5000
        // rows.
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(com.uphyca.stetho_realm.RealmInspectorModulesProvider.builder(this)
                                .withLimit(5000)
                                .build())
                        .build());

        // The saved settings (the translation language among them) must exist before the phrases
        // are built.
        new AppPreferences(this).ensureDefaults();

        RealmInitializer initializer = new RealmInitializer(this, RealmLanguage.fromLanguage(LanguageSettings.DEFAULT_LANGUAGE), new CardFactory());
        initializer.initialize();
    }

    /**
     * Sets the private sHasPermanentMenuKey field through reflection, so ViewConfiguration reports
     * no hardware menu key and the action bar shows its overflow menu. Any failure, such as the
     * field not existing, is only logged.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            Log.d(getClass().getSimpleName(), ex.getLocalizedMessage());
        }
    }

    /**
     * Creates the tracker on the first request for each id and returns the cached one after that,
     * so the debugging flag only matters on that first call. For example, if APP_TRACKER is first
     * requested with debugging true, later calls with false still get the tracker built with the
     * literal id written in the code.
     */
    public synchronized Tracker getTracker(TrackerId tracker, final boolean debugging) {
        if (!trackers.containsKey(tracker)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            initAnalytics(analytics);

            Tracker temp = null;

            switch (tracker) {
                case APP_TRACKER:
                    String trackingId = debugging ? "UA-00000000-0" : getString(R.string.google_analytics_tracker_id);
                    temp = analytics.newTracker(trackingId);
                    break;
                case GLOBAL_TRACKER:
                    temp = analytics.newTracker(AnalyticsTracker.trackingId);
                    break;
            }
            trackers.put(tracker, temp);

        }
        return (Tracker) trackers.get(tracker);

    }

    private void initAnalytics(GoogleAnalytics analytics) {
        // No extra configuration is applied to the analytics instance.
    }
}
