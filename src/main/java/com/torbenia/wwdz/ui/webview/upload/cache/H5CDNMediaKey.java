package com.torbenia.wwdz.ui.webview.upload.cache;

import java.util.Objects;

/**
 * Key of an uploaded H5 media in the CDN memory cache. Two keys are equal when their key strings
 * are, so a new key built from the same media id finds the cached entry.
 */
public class H5CDNMediaKey {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof H5CDNMediaKey)) {
            return false;
        }
        return Objects.equals(key, ((H5CDNMediaKey) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return "H5CDNMediaKey{" + key + "}";
    }
}
