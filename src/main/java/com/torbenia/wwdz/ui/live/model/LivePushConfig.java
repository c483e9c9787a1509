/*
 * Carries the settings for pushing a live video stream: resolution, frame rate, key-frame
 * interval, target, minimum and maximum bitrate, audio channels, a quality value, a second
 * resolution field and a newPushConfig flag. It only stores values. Nothing here checks that
 * minVideoBitrate is at most videoBitrate or that videoBitrate is at most maxVideoBitrate, so
 * whoever fills it must keep those limits.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

/**
 * 直播推流具体配置
 */
public class LivePushConfig implements Serializable {
    private int videoResolution;  //分辨率
    private int fps;              //帧率
    private int gop;              //关键帧
    private int videoBitrate;     //码率
    private int minVideoBitrate;  //最小码率
    private int maxVideoBitrate;  //最大码率  动态码率的最大值
    private int audioChannels;    //音频通道
    /**
     * Defaults to 0, like every int field except videoResolutionV2.
     */
    private int videoQuality;
    /**
     * A plain flag read through isNewPushConfig. This class does not consult it, so both
     * resolution fields are returned as stored whatever its value.
     */
    private boolean newPushConfig;
    /**
     * Unlike every other field, starts at 11 rather than 0, so an instance that never receives a
     * value still reports 11.
     */
    private int videoResolutionV2 = 11;

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getFps() {
        return fps;
    }

    public int getGop() {
        return gop;
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getVideoResolution() {
        return videoResolution;
    }

    public int getVideoResolutionV2() {
        return videoResolutionV2;
    }

    public boolean isNewPushConfig() {
        return newPushConfig;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setGop(int gop) {
        this.gop = gop;
    }

    public void setMaxVideoBitrate(int maxVideoBitrate) {
        this.maxVideoBitrate = maxVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public void setNewPushConfig(boolean newPushConfig) {
        this.newPushConfig = newPushConfig;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoResolutionV2(int videoResolutionV2) {
        this.videoResolutionV2 = videoResolutionV2;
    }
}
