/*
 * Holds a delayed-shipping application's delay time, tip text and shipping deadline, all kept as
 * strings with plain getters and setters; no date parsing or checking happens here.
 */
package com.torbenia.wwdz.ui.order.model;

public class DelaySendApplyModel {
    private String delayTime;
    private String delayTips;
    private String sendDeadline;

    public String getDelayTime() {
        return delayTime;
    }

    public String getDelayTips() {
        return delayTips;
    }

    public String getSendDeadline() {
        return sendDeadline;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setDelayTips(String delayTips) {
        this.delayTips = delayTips;
    }

    public void setSendDeadline(String sendDeadline) {
        this.sendDeadline = sendDeadline;
    }
}
