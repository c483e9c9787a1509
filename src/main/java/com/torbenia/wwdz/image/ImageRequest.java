package com.torbenia.wwdz.image;

import androidx.annotation.NonNull;

/**
 * Glide model for an http image url. ImageUrlLoader turns it into the url actually fetched
 * ("url?imageView2/{mode}/w/../ignore-error/1/format/.."); the retry count and format are set by
 * ImageLoader.buildRequest. Equal url, mode and format make equal models (Glide cache keys).
 */
public class ImageRequest {

    /** imageView2 mode 2: scale down to fit the given box, keeping the aspect ratio. */
    public static final int DEFAULT_MODE = 2;

    private final String url;
    private int mode = DEFAULT_MODE;
    private int retryCount;
    private String format;

    public ImageRequest(@NonNull String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageRequest that = (ImageRequest) o;
        if (mode != that.mode) return false;
        if (!url.equals(that.url)) return false;
        return format != null ? format.equals(that.format) : that.format == null;
    }

    @Override
    public int hashCode() {
        int result = url.hashCode();
        result = 31 * result + mode;
        result = 31 * result + (format != null ? format.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return url;
    }
}
