/*
 * Holds one order-completion task, read from JSON keys through Gson's @SerializedName, with plain
 * getters and setters for the UI to read or adjust. Three text getters (contendText, timingText,
 * titleText) turn a null or empty value into "". Every other getter returns the stored field as
 * is, so callers must handle null for buttonText, backgroundImg, drawPrizeUrl and scheduleImg.
 * Implementing Serializable lets the object go through Java serialization; every field is a String
 * or a primitive, so default serialization covers all of them.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderFinishTaskModel implements Serializable {
    @SerializedName("buttonText")
    private String buttonText;
    @SerializedName("contendText")
    private String contendText;
    @SerializedName("diffOrderCount")
    private int diffOrderCount;
    @SerializedName("orderCount")
    private int orderCount;
    @SerializedName("isFirst")
    private boolean isFirst;
    @SerializedName("timingText")
    private String timingText;
    @SerializedName("titleText")
    private String titleText;
    @SerializedName("backgroundImg")
    private String backgroundImg;
    @SerializedName("currentTime")
    private long currentTime;
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("drawPrizeUrl")
    private String drawPrizeUrl;
    @SerializedName("scheduleImg")
    private String scheduleImg;
    @SerializedName("done")
    private boolean done;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getContendText() {
        // TextUtils.isEmpty is true for both null and "", so a missing contendText reaches the
        // caller as "" and can be bound to a view without a null check.
        return TextUtils.isEmpty(contendText) ? "" : contendText;
    }

    public void setContendText(String contendText) {
        this.contendText = contendText;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getDiffOrderCount() {
        return diffOrderCount;
    }

    public void setDiffOrderCount(int diffOrderCount) {
        this.diffOrderCount = diffOrderCount;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getDrawPrizeUrl() {
        return drawPrizeUrl;
    }

    public void setDrawPrizeUrl(String drawPrizeUrl) {
        this.drawPrizeUrl = drawPrizeUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getScheduleImg() {
        return scheduleImg;
    }

    public void setScheduleImg(String scheduleImg) {
        this.scheduleImg = scheduleImg;
    }

    public String getTimingText() {
        // Same null-to-empty rule as getContendText: calling setTimingText(null) and then
        // getTimingText() returns "".
        return TextUtils.isEmpty(timingText) ? "" : timingText;
    }

    public void setTimingText(String timingText) {
        this.timingText = timingText;
    }

    public String getTitleText() {
        return TextUtils.isEmpty(titleText) ? "" : titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
