package simply.learn.logic.analytics;

/**
 * Anything that hands out the app's tracker.
 */
public interface AnalyticsTracker2 {
    Tracker getTracker();
}
