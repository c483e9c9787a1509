/*
 * Holds one recommended shop as a serializable bean: id, name, logo, level, fan count kept as
 * text, a live flag with a room id, the owner's user id, whether the viewer follows it, a tag list
 * and a trace string. Callers fill it through setters and read it through getters, and getTags is
 * the only accessor that substitutes a value.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RecommendShopsDto implements Serializable {
    private String shopId;
    private String shopName;
    private int liveingFlag;
    private String logo;
    private String shopFansCount;
    private String description;
    private String agentTraceInfo_;
    private boolean isFollow;
    private int shopLevel;
    /**
     * May be null when never set, so read it through getTags rather than directly.
     */
    private List<ShopTagBean> tags;
    private String roomId;
    private String userId;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getDescription() {
        return description;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getLogo() {
        return logo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShopFansCount() {
        return shopFansCount;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * A null list becomes Collections.emptyList(), so callers can loop or call size() without a
     * null check, but that empty list rejects add or remove; a list passed to setTags comes back
     * as that same object.
     */
    public List<ShopTagBean> getTags() {
        return this.tags == null ? Collections.emptyList() : this.tags;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShopFansCount(String shopFansCount) {
        this.shopFansCount = shopFansCount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTags(List<ShopTagBean> tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
