// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (shrunk to
// com.google.android.gms.analytics.g): builds the field map of a screen hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class g {

    private final Map<String, String> fields = new HashMap<String, String>();

    public g() {
        fields.put("&t", "screenview");
    }

    /** Custom dimension (setCustomDimension). */
    public g a(int index, String value) {
        fields.put("&cd" + index, value);
        return this;
    }

    /** The hit's fields (build). */
    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
