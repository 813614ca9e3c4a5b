// Stand-in for Google Analytics' ecommerce Product (com.google.android.gms.analytics.ecommerce.Product):
// a product's name and price.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> fields = new HashMap<String, String>();

    public Product setName(String name) {
        fields.put("nm", name);
        return this;
    }

    public Product setPrice(double price) {
        fields.put("pr", Double.toString(price));
        return this;
    }

    /** The fields under the given prefix, e.g. "pr1nm". */
    public Map<String, String> fields(String prefix) {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            result.put(prefix + field.getKey(), field.getValue());
        }
        return result;
    }
}
