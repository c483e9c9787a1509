/*
 * Serializable bean of five string fields for a circle entry: an id, a url, an icon, a title and a
 * subtitle. Each getter returns its field as stored, so, unlike ItemInfoModel, an unset field
 * comes back as null rather than an empty string. No field carries a naming annotation, so any
 * reflective mapping uses the field names as keys.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

public class CircleInfoData implements Serializable {

    private String circleId;
    private String circleUrl;
    private String icon;
    private String subTitle;
    private String title;


    public String getCircleId() {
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

    public void setCircleId(String circleId) {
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
