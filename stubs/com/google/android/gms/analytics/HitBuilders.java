// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics.HitBuilders): its
// event and screen-view builders, each building the field map of one hit.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /** Builds the field map of an event hit. */
    public static class EventBuilder {

        private final Map<String, String> fields = new HashMap<String, String>();

        public EventBuilder(String category, String action) {
            fields.put("&t", "event");
            fields.put("&ec", category);
            fields.put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            fields.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("&ev", Long.toString(value));
            return this;
        }

        public EventBuilder addProduct(Product product) {
            // Each product goes under pr1, so a second one replaces the first; Analytics numbers
            // products pr1, pr2 and so on.
            fields.putAll(product.fields("pr1"));
            return this;
        }

        /** The hit's fields. */
        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    /** Builds the field map of a screen hit. */
    public static class ScreenViewBuilder {

        private final Map<String, String> fields = new HashMap<String, String>();

        public ScreenViewBuilder() {
            fields.put("&t", "screenview");
        }

        public ScreenViewBuilder setCustomDimension(int index, String value) {
            fields.put("&cd" + index, value);
            return this;
        }

        /** The hit's fields. */
        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }
}
