// Stand-in for the Google Analytics Tracker (com.google.android.gms.analytics.Tracker, shrunk to i):
// logs each hit (tag "GATracker") with the screen name set last, and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class i {

    private final String trackingId;
    private String screenName;

    i(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name that later hits carry (setScreenName). */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit built by e or g (send). */
    public void a(Map params) {
        Map hit = new HashMap(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        Log.d("GATracker", hit.toString());
    }
}
