/*
 * Forwards each Tracker call to every tracker in a list, in list order; the constructor fills that
 * list with one AnalyticsTracker that has debug mode off and a new AppPreferences for the
 * activity. trackScreen and trackCategory drop a null screen name with a warning before any
 * delegate is called. trackItem has no such check and passes its arguments on unchanged.
 */
package simply.learn.logic.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import simply.learn.course.PhraseGroup;
import simply.learn.course.Track;
import simply.learn.logic.AppPreferences;

/**
 * Delegates calls to multiple trackers.
 */
public class CompositeTracker implements Tracker {

    /**
     * The order of this list is the order in which each call reaches the delegates.
     */
    private List<Tracker> trackers = new ArrayList<>();

    public CompositeTracker(Activity activity) {
        // combines trackers
        trackers.add(new AnalyticsTracker(activity, new AppPreferences(activity), false));
    }

    @Override
    public void initTrackers() {
        // delegates to real trackers
        for (Tracker trackerClient : trackers) {
            trackerClient.initTrackers();
        }
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        for (Tracker trackerClient : trackers) {
            trackerClient.trackEvent(category, action, label);
        }
    }

    @Override
    public void trackEventValue(String category, String action, String label, long value) {
        for (Tracker trackerClient : trackers) {
            trackerClient.trackEventValue(category, action, label, value);
        }
    }

    @Override
    public void trackEventAmount(String category, String action, String label, Double amount) {
        for (Tracker trackerClient : trackers) {
            trackerClient.trackEventAmount(category, action, label, amount);
        }
    }

    @Override
    public void trackScreen(String screenName) {
        // The check runs once here, so no delegate ever sees a null screen name from this method.
        if (screenName == null) {
            Log.w("TrackerClient", "ScreenName was null. ScreenViewEvent will not be tracked.");
            return;
        }

        for (Tracker trackerClient : trackers) {
            trackerClient.trackScreen(screenName);
        }
    }

    @Override
    public void trackCategory(String screenName, PhraseGroup category) {
        if (screenName == null) {
            Log.w("TrackerClient", "ScreenName was null. ScreenViewEvent will not be tracked.");
            return;
        }

        for (Tracker trackerClient : trackers) {
            trackerClient.trackCategory(screenName, category);
        }
    }

    @Override
    public void trackItem(String screenName, Track track) {
        // Unlike trackScreen and trackCategory, this method forwards a null screenName to the
        // delegates.
        for (Tracker trackerClient : trackers) {
            trackerClient.trackItem(screenName, track);
        }
    }
}
