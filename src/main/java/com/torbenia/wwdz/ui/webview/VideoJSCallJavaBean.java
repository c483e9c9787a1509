/*
 * Gson-mapped video pick options. Both size limits fall back to defaults when absent and are
 * floored at zero. Type and durations read as 0 when missing.
 */
package com.torbenia.wwdz.ui.webview;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoJSCallJavaBean {

    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes.
     */
    public static final long DEFAULT_MAX_SIZE = 30 * 1024 * 1024;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    public static final long DEFAULT_ZIP_THRESHOLD = 5 * 1024 * 1024;

    @SerializedName("type")
    private int type;
    @SerializedName("maxSize")
    private Long maxSize;
    @SerializedName("maxDuration")
    private int maxDuration;
    @SerializedName("minDuration")
    private int minDuration;
    @SerializedName("zipThreshold")
    private Long zipThreshold;

    public int getMaxDuration() {
        return maxDuration;
    }

    public long getMaxSize() {
        // A sent value of -1 becomes 0, and a missing one becomes 31,457,280.
        return maxSize == null ? DEFAULT_MAX_SIZE : Math.max(0, maxSize);
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getType() {
        return type;
    }

    public long getZipThreshold() {
        // The same null-default and zero-floor rule as the size limit, with 5,242,880 as the
        // default.
        return zipThreshold == null ? DEFAULT_ZIP_THRESHOLD : Math.max(0, zipThreshold);
    }
}
