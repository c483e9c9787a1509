/*
 * Holds the result of accepting a link: whether it succeeded, the push address and configuration
 * for the user's own stream, the user's profile, and the other participants' streams as
 * LiveCurrentLinkDetailModel entries. Every member is a plain getter or setter.
 */
package com.torbenia.wwdz.ui.live.link.model;

import com.torbenia.wwdz.ui.live.model.LivePushConfig;

import java.io.Serializable;
import java.util.List;

public class LiveUserAcceptLinkModel implements Serializable {

    private LivePushConfig pushConfig;
    private String nickName;
    private int applyType;
    /**
     * The accessors are isSuccess/setSuccess, so the boolean property name matches the field name.
     */
    private boolean isSuccess;
    private String level;
    /**
     * Other participants in the link, each with a playUrl to pull; may be null or empty when no
     * one else is connected.
     */
    private List<LiveCurrentLinkDetailModel> otherStreamInfo;
    /**
     * Address the user's own stream is pushed to, paired with pushConfig.
     */
    private String pushUrl;
    private String avatar;

    public int getApplyType() {
        return applyType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public List<LiveCurrentLinkDetailModel> getOtherStreamInfo() {
        return otherStreamInfo;
    }

    public LivePushConfig getPushConfig() {
        return pushConfig;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtherStreamInfo(List<LiveCurrentLinkDetailModel> otherStreamInfo) {
        this.otherStreamInfo = otherStreamInfo;
    }

    public void setPushConfig(LivePushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

}
