/*
 * Holds one entry of a push-request status list, with Gson binding each field to the JSON key in
 * its @SerializedName. Getters turn null or empty strings into display-ready values: most fall
 * back to "", and getColor falls back to a fixed hex color. The three date and explanation getters
 * prepend a fixed Chinese label, but only when a value exists. Each of those has an Origin twin
 * that returns the bare value, so callers choose between label text and raw data. Title getters,
 * getEnabled and getShopId return the field as stored, so they can return null.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PushRequestStatusListModel {
    @SerializedName("tabInfo")
    private String tabInfo;
    @SerializedName("buttonInfo")
    private String buttonInfo;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("color")
    private String color;
    /**
     * Boxed Boolean, so a missing key leaves null rather than false, and unboxing getEnabled()
     * directly then throws NullPointerException.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("activityPageExplainTitle")
    private String activityPageExplainTitle;
    @SerializedName("activityPageExplain")
    private String activityPageExplain;
    @SerializedName("sceneExplainTitle")
    private String sceneExplainTitle;
    @SerializedName("sceneExplain")
    private String sceneExplain;
    @SerializedName("pushDateTitle")
    private String pushDateTitle;
    @SerializedName("pushDate")
    private String pushDate;
    @SerializedName("readyDateTitle")
    private String readyDateTitle;
    @SerializedName("readyDate")
    private String readyDate;

    /**
     * Primitive int, so an absent key reads as 0.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("image")
    private String image;
    @SerializedName("h5Url")
    private String h5Url;
    @SerializedName("appUrl")
    private String appUrl;
    @SerializedName("shopId")
    private String shopId;

    public String getTabInfo() {
        return TextUtils.isEmpty(tabInfo) ? "" : tabInfo;
    }

    public String getButtonInfo() {
        return TextUtils.isEmpty(buttonInfo) ? "" : buttonInfo;
    }

    public void setButtonInfo(String buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public String getBackgroundColor() {
        return TextUtils.isEmpty(backgroundColor) ? "" : backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Unlike the other text getters, this one never returns an empty string: null or "" becomes a
     * fixed hex color string.
     */
    public String getColor() {
        return TextUtils.isEmpty(color) ? "#ffffff" : color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getActivityPageExplainTitle() {
        return activityPageExplainTitle;
    }

    public void setActivityPageExplainTitle(String activityPageExplainTitle) {
        this.activityPageExplainTitle = activityPageExplainTitle;
    }

    /**
     * Example: activityPageExplain "xyz" yields the label followed by "xyz", while null or ""
     * yields "" with no bare label left behind.
     */
    public String getActivityPageExplain() {
        return TextUtils.isEmpty(activityPageExplain) ? "" : "活动页：" + activityPageExplain;
    }

    public String getActivityPageExplainOrigin() {
        return TextUtils.isEmpty(activityPageExplain) ? "" : activityPageExplain;
    }

    public String getSceneExplainTitle() {
        return sceneExplainTitle;
    }

    public void setSceneExplainTitle(String sceneExplainTitle) {
        this.sceneExplainTitle = sceneExplainTitle;
    }

    public String getSceneExplain() {
        return TextUtils.isEmpty(sceneExplain) ? "" : sceneExplain;
    }

    public String getPushDateTitle() {
        return pushDateTitle;
    }

    public void setPushDateTitle(String pushDateTitle) {
        this.pushDateTitle = pushDateTitle;
    }

    /**
     * Same rule as getActivityPageExplain: the label is added only when pushDate is non-empty, so
     * a missing date gives "".
     */
    public String getPushDate() {
        return TextUtils.isEmpty(pushDate) ? "" : "推送时间：" + pushDate;
    }

    public String getPushDateOrigin() {
        return TextUtils.isEmpty(pushDate) ? "" : pushDate;
    }

    public String getReadyDateTitle() {
        return readyDateTitle;
    }

    public void setReadyDateTitle(String readyDateTitle) {
        this.readyDateTitle = readyDateTitle;
    }

    /**
     * Shares the prefix-only-when-present rule; use getReadyDateOrigin when the raw date string is
     * needed.
     */
    public String getReadyDate() {
        return TextUtils.isEmpty(readyDate) ? "" : "选品时间：" + readyDate;
    }

    public String getReadyDateOrigin() {
        return TextUtils.isEmpty(readyDate) ? "" : readyDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public String getH5Url() {
        return TextUtils.isEmpty(h5Url) ? "" : h5Url;
    }

    public String getAppUrl() {
        return TextUtils.isEmpty(appUrl) ? "" : appUrl;
    }

    /**
     * Unlike the other string getters, returns the field unchanged, so null is possible here.
     */
    public String getShopId() {
        return shopId;
    }
}
