/*
 * Extends the base media request with video limits. The durations are in seconds and the sizes in
 * bytes, and both byte limits fall back to defaults when the field is absent.
 */
package com.torbenia.wwdz.ui.webview.upload.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class H5SelectVideoBean extends H5BaseMediaBean implements Serializable {

    /**
     * 最大点播视频时长（单位：秒）
     */
    @SerializedName("maxDuration")
    private int maxDuration;

    /**
     * 最小点播视频时长（单位：秒）
     */
    @SerializedName("minDuration")
    private int minDuration;

    /**
     * 最大允许点播视频文件大小，默认30M
     */
    @SerializedName("maxSize")
    private Long maxSize;

    /**
     * 视频压缩阈值，默认5M
     */
    @SerializedName("zipThreshold")
    private Long zipThreshold;

    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * A null maxSize gives 30 * 1024 * 1024 = 31457280 bytes. A negative value is clamped, so -5
     * yields 0.
     */
    public long getMaxSize() {
        return maxSize == null ? 30 * 1024 * 1024L : Math.max(0, maxSize);
    }

    public int getMinDuration() {
        return minDuration;
    }

    /**
     * A null zipThreshold gives 5 * 1024 * 1024 = 5242880 bytes, computed as an int and widened to
     * long. Negative values become 0.
     */
    public long getZipThreshold() {
        return zipThreshold == null ? 5 * 1024 * 1024 : Math.max(0, zipThreshold);
    }

}
