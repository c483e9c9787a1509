/*
 * Holds one room card for an official section: room id and type, images, theme, name, two play
 * addresses, a route, a view count text and trace info. Every field is set and returned unchanged.
 * getAdapterViewType returns the fixed value 4, so these cards can share a list with the section
 * models, which report 3.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveOfficialWonderfulChildModel implements LiveOfficialCommonModel, Serializable {
    private String agentTraceInfo_;
    private String avatar;
    private String cover;
    /**
     * Kept alongside playUrl; the two are independent, and neither is derived from the other here.
     */
    private String h5PlayUrl;
    /**
     * liveFlag and roomType default to 0 when never set and are not range-checked.
     */
    private int liveFlag;
    private String liveTheme;
    private String name;
    private String playUrl;
    private String roomId;
    private int roomType;
    private String routing;
    /**
     * Held as text, so any formatting of the count happens before it is stored.
     */
    private String viewNumStr;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getH5PlayUrl() {
        return h5PlayUrl;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRouting() {
        return routing;
    }

    public String getViewNumStr() {
        return viewNumStr;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setH5PlayUrl(String h5PlayUrl) {
        this.h5PlayUrl = h5PlayUrl;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public void setViewNumStr(String viewNumStr) {
        this.viewNumStr = viewNumStr;
    }
    @Override
    public int getAdapterViewType() {
        // Constant, so every instance reports 4 whatever its fields hold.
        return 4;
    }
}
