/*
 * Immutable cache settings built through a nested fluent builder: each Builder2 setter stores a
 * value and returns the same builder, and build copies the current values into a fresh
 * CacheOptions that has only getters.
 */
package com.torbenia.wwdz.wwdznet.bean;

public class CacheOptions {
    private int maxEntries;
    private long maxAge;
    private boolean enabled;

    public static Builder2 builder() {
        return new Builder2();
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder2 {
        private int maxEntries;
        private long maxAge;
        private boolean enabled;

        /**
         * Defaults used when a setter is not called: maxEntries 1, maxAge -1 and enabled true.
         */
        private Builder2() {
            this.maxEntries = 1;
            this.maxAge = -1L;
            this.enabled = true;
        }

        /**
         * Each call returns a new instance, so later setter calls on the builder do not change
         * options already built.
         */
        public CacheOptions build() {
            CacheOptions cacheOptions = new CacheOptions();
            cacheOptions.maxEntries = this.maxEntries;
            cacheOptions.maxAge = this.maxAge;
            cacheOptions.enabled = this.enabled;
            return cacheOptions;
        }

        public Builder2 setMaxEntries(int maxEntries) {
            this.maxEntries = maxEntries;
            return this;
        }

        public Builder2 setMaxAge(long maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public Builder2 setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
