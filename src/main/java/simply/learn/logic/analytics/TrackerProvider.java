package simply.learn.logic.analytics;

/**
 * Anything that hands out the app's tracker.
 */
public interface TrackerProvider {
    Tracker getTracker();
}
