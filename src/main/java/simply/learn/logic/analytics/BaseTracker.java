package simply.learn.logic.analytics;

import android.app.Activity;

/**
 * A tracker bound to the activity it reports for.
 */
public abstract class BaseTracker implements Tracker {
    protected Activity activity;

    protected BaseTracker(Activity activity) {
        this.activity = activity;
    }
}
