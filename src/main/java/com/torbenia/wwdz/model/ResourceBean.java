/*
 * Generic resource record whose detail list holds elements of any type T, with a helper that picks
 * the first element.
 */
package com.torbenia.wwdz.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResourceBean<T> {

    @SerializedName("resourceId")
    private String resourceId;
    @SerializedName("type")
    private int type;
    @SerializedName("desc")
    private String desc;
    @SerializedName("detail")
    private List<T> detail;

    public String getDesc() {
        return desc;
    }

    public List<T> getDetail() {
        return detail;
    }

    /**
     * Returns null for a null list or an empty one, and element 0 otherwise; for a list [a, b] it
     * returns a. A list whose first element is null also yields null.
     */
    @Nullable
    public T getFirstDetail() {
        if (detail == null) {
            return null;
        }
        if (detail.isEmpty()) {
            return null;
        }
        return detail.get(0);
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(List<T> detail) {
        this.detail = detail;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
