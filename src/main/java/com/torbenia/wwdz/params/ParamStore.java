package com.torbenia.wwdz.params;

import java.util.HashMap;
import java.util.Map;

/**
 * A reusable builder for small parameter maps (track reports, request params). getShared hands out
 * the calling thread's builder, emptied; with adds entries; takeParams returns them as a new map
 * and empties the builder again.
 */
public class ParamStore {

    private static final ThreadLocal<ParamBuilder> SHARED = new ThreadLocal<ParamBuilder>() {
        @Override
        protected ParamBuilder initialValue() {
            return new ParamBuilder();
        }
    };

    private ParamStore() {
    }

    /**
     * The calling thread's builder, with nothing left from an earlier use.
     */
    public static ParamBuilder getShared() {
        ParamBuilder builder = SHARED.get();
        builder.params.clear();
        return builder;
    }

    public static class ParamBuilder {
        private final Map<String, Object> params = new HashMap<>();

        /**
         * Adds or replaces one entry.
         */
        public ParamBuilder with(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /**
         * The entries added since getShared, as a map of their own; the builder is empty after.
         */
        public Map<String, Object> takeParams() {
            Map<String, Object> result = new HashMap<>(params);
            params.clear();
            return result;
        }
    }
}
