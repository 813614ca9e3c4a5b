package simply.learn.logic.analytics;

import simply.learn.course.PhraseGroup;
import simply.learn.course.Track;

/**
 * The app's analytics calls; CompositeTracker hands each one to every tracker it holds.
 */
public interface Tracker {
    void initTrackers();

    void trackEvent(String category, String action, String label);

    void trackEventValue(String category, String action, String label, long value);

    void trackEventAmount(String category, String action, String label, Double amount);

    void trackScreen(String screenName);

    void trackCategory(String screenName, PhraseGroup category);

    void trackItem(String screenName, Track track);
}
