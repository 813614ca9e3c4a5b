package simply.learn.logic.analytics;

/**
 * The Google Analytics trackers that MyApplication builds and caches.
 */
public enum TrackerId {
    APP_TRACKER,
    GLOBAL_TRACKER
}
