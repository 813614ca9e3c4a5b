// Stand-in for the Google Analytics Tracker (com.google.android.gms.analytics.Tracker): logs each
// hit (tag "GATracker") with the screen name set last, and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name that later hits carry. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit built by one of the HitBuilders. */
    public void send(Map params) {
        Map hit = new HashMap(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        Log.d("GATracker", hit.toString());
    }
}
