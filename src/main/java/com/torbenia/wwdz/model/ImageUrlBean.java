/*
 * Describes an image request: the URL is fixed at construction, while size mode and format can
 * change through setters that return this so calls chain. equals and hashCode cover all three
 * fields with null-safe comparisons. A hashed instance therefore keeps its place only while
 * sizeMode and format are left unchanged.
 */
package com.torbenia.wwdz.model;

import androidx.annotation.NonNull;

public final class ImageUrlBean implements Cloneable {
    final private String url;
    private int sizeMode;
    private String format;

    public ImageUrlBean(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageUrlBean that = (ImageUrlBean) o;

        if (sizeMode != that.sizeMode) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return format != null ? format.equals(that.format) : that.format == null;
    }

    public String getFormat() {
        return format;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    @NonNull
    public String getUrl() {
        // A null URL is reported as an empty string to honour @NonNull, while equals and hashCode
        // still see the null.
        return url == null ? "" : url;
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + sizeMode;
        result = 31 * result + (format != null ? format.hashCode() : 0);
        return result;
    }

    public ImageUrlBean setFormat(String format) {
        this.format = format;
        return this;
    }

    public ImageUrlBean setSizeMode(int mode) {
        this.sizeMode = mode;
        return this;
    }

    @Override
    public ImageUrlBean clone() {
        // The copy is built through the constructor instead of super.clone and copies each field,
        // so it equals the original and has the same hash.
        ImageUrlBean imageUrlBean = new ImageUrlBean(url);
        imageUrlBean.sizeMode = sizeMode;
        imageUrlBean.format = format;
        return imageUrlBean;
    }
}
