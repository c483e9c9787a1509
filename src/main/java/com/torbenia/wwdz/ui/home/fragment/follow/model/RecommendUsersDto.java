/*
 * Holds one recommended user as a serializable bean: avatar, nickname, description, follower
 * total, role code, certification icon, linked shop id, follow state and a trace string. Every
 * field goes through plain accessors with no defaults or conversion, so unset fields read as null
 * or 0, and isFollowed starts false.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;

public class RecommendUsersDto implements Serializable {
    private String avatar;
    private String userId;
    /**
     * Kept as an int, unlike RecommendShopsDto, which keeps its fan count as a String.
     */
    private int followTotal;
    private String unick;
    private String description;
    private String agentTraceInfo_;
    private int role;
    private String certificationIcon;
    private String shopId;
    /**
     * Exposed as isFollowed() and setFollowed(), so the bean property name drops the is prefix.
     */
    private boolean isFollowed;

    public String getAgentTraceInfo_() {
        return this.agentTraceInfo_;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCertificationIcon() {
        return this.certificationIcon;
    }

    public String getDescription() {
        return this.description;
    }

    public int getFollowTotal() {
        return this.followTotal;
    }

    public int getRole() {
        return this.role;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getUnick() {
        return this.unick;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isFollowed() {
        return this.isFollowed;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificationIcon(String certificationIcon) {
        this.certificationIcon = certificationIcon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowTotal(int followTotal) {
        this.followTotal = followTotal;
    }

    public void setFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
