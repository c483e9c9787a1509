/*
 * Describes how a pushed notice is presented: its title, text, image and jump target, plus sound,
 * vibration and tracking switches whose starting values are set by field initializers. bizTime and
 * liveStatus add context that only some message kinds use.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class CusPushBody implements Serializable {

    private String agentTraceInfo_;
    /**
     * Because of this initializer, an object built with new and never given a sound holds
     * "default" rather than null.
     */
    private String alertSound = "default"; // 收到推送时的响铃，指定输入文件名，"default"表示是系统默认响铃，空表示无声音
    /**
     * Starts as true, so vibration stays on unless setAlertShake(false) is called.
     */
    private boolean alertShake = true; // 收到推送时的震铃，true表示震动，默认true
    private long bizTime; // 精度毫秒，仅在TYPE_ONLY_TIPS、TYPE_RED_PACKET_RECEIVED类型有效，其他类型不需要
    private String content;
    private String image; // 推送图片
    private String jumpUrl;
    /**
     * 0 is also the unset default, so a body without this field reads as the first case in the
     * note.
     */
    private int liveStatus; // 0 代表直播预告，1 代表直播开始
    private String topic; // 弹出推送时的标题

    /**
     * Starts as true; only setUploadTrack(false) turns reporting off.
     */
    private boolean uploadTrack = true; // 上报track日志，true表示上报，默认true

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAlertSound() {
        return alertSound;
    }

    public long getBizTime() {
        return bizTime;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isAlertShake() {
        return alertShake;
    }

    public boolean isUploadTrack() {
        return uploadTrack;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAlertShake(boolean alertShake) {
        this.alertShake = alertShake;
    }

    public void setAlertSound(String alertSound) {
        this.alertSound = alertSound;
    }

    public void setBizTime(long bizTime) {
        this.bizTime = bizTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUploadTrack(boolean uploadTrack) {
        this.uploadTrack = uploadTrack;
    }
}
