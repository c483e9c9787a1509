/*
 * Gson-mapped data holder for a circle entry: title, subtitle, icon, numeric circle id and circle
 * url, each read from the JSON key named in its annotation and exposed through plain getters and
 * setters. It is Serializable so it can be passed wherever Java serialization is used.
 */
package com.torbenia.wwdz.ui.community.view.circleEnter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleInfoVO implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("icon")
    private String icon;
    /**
     * circleId is a primitive int, so a missing or null key leaves it at 0 after parsing.
     */
    @SerializedName("circleId")
    private int circleId;
    @SerializedName("circleUrl")
    private String circleUrl;
    public int getCircleId() {
        return circleId;
    }

    public String getCircleUrl() {
        return circleUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setCircleUrl(String circleUrl) {
        this.circleUrl = circleUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
