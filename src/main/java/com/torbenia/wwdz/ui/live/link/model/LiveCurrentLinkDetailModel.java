/*
 * Describes one participant already in a link: identity, levels, request type and the playUrl of
 * their stream. LiveUserAcceptLinkModel carries a list of these as otherStreamInfo.
 */
package com.torbenia.wwdz.ui.live.link.model;

import java.io.Serializable;

public class LiveCurrentLinkDetailModel implements Serializable {

    private int applyType;
    private String avatar;
    private String fansLevel;
    private String level;
    private String applyUserId;
    private String nickName;
    /**
     * Playback address of this participant's stream, as opposed to the push address in
     * LiveUserAcceptLinkModel.
     */
    private String playUrl;

    public int getApplyType() {
        return applyType;
    }


    public String getApplyUserId() {
        return applyUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public String getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFansLevel(String fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
