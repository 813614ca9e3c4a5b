// Stand-in for Google Analytics' HitBuilders.EventBuilder (shrunk to
// com.google.android.gms.analytics.e): builds the field map of an event hit.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class e {

    private final Map<String, String> fields = new HashMap<String, String>();

    public e(String category, String action) {
        fields.put("&t", "event");
        fields.put("&ec", category);
        fields.put("&ea", action);
    }

    /** Label (setLabel). */
    public e c(String label) {
        fields.put("&el", label);
        return this;
    }

    /** Value (setValue). */
    public e a(long value) {
        fields.put("&ev", Long.toString(value));
        return this;
    }

    /** Adds a product (addProduct). */
    public e a(a_2 product) {
        fields.putAll(product.fields("pr1"));
        return this;
    }

    /** The hit's fields (build). */
    public Map<String, String> a() {
        return new HashMap<String, String>(fields);
    }
}
