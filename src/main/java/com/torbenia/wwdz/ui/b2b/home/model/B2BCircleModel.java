/*
 * Holds the data for one circle card: a background image, a title, a description, a jump URL, a
 * follower count, a share image, pin and follow flags, a circle id and agentTraceInfo_. Each
 * getter returns its field as stored, so a string that was never set comes back as null.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import java.io.Serializable;

public class B2BCircleModel implements Serializable {
    private String bgImage;
    private String title;
    private String description;
    private String jumpUrl;
    private String agentTraceInfo_;
    /**
     * The follower count is kept as a String, so it is shown as received and must be parsed before
     * any arithmetic.
     */
    private String followNum;
    private String shareImage;
    /**
     * Both flags are false until set, and setTop and setFollowed write these fields even though
     * those setter names drop the is prefix.
     */
    private boolean isTop;
    private boolean isFollowed;
    private String circleId;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getDescription() {
        return description;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The boolean readers are named isFollowed() and isTop(), not getFollowed or getTop.
     */
    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
