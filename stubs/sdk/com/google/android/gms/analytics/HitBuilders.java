/*
 * Collects hit parameters in a map; set is package-private here, where the library's set is
 * public.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit builders: they collect parameters into the map that
 * Tracker.send takes.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        final Map<String, String> params = new HashMap<>();
        private int products;

        T set(String key, String value) {
            params.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String value) {
            return set("&cd" + index, value);
        }

        /**
         * Stores the whole URL under &dl, unlike the library, which parses its campaign parameters
         * into separate fields.
         */
        public T setCampaignParamsFromUrl(String url) {
            return set("&dl", url);
        }

        public T addProduct(Product product) {
            products++;
            for (Map.Entry<String, String> e : product.params.entrySet()) {
                params.put("&pr" + products + e.getKey(), e.getValue());
            }
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            params.putAll(action.params);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
