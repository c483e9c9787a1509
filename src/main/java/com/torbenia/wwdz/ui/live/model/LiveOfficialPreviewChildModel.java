/*
 * Holds one entry of an official live preview: ids, images, a link, theme, name, start text and
 * two integer style fields, each set and read back unchanged. Unlike the story and wonderful child
 * models, it does not implement LiveOfficialCommonModel. It has no view type of its own and
 * reaches a list only through the dataList of LiveOfficialPreviewModel or
 * LiveOfficialPreviewCustomModel.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveOfficialPreviewChildModel implements Serializable {
    private String previewId;
    private String avatar;
    /**
     * Defaults to 0 when never set, and no range is checked here.
     */
    private int previewStatus;
    private String cover;
    private String jumpUrl;
    // 预告名称
    private String liveTheme;
    /**
     * Kept apart from liveTheme, and neither is derived from the other.
     */
    private String name;
    private String roomId;
    private String startLiveDesc;
    private String agentTraceInfo_;
    /**
     * Starts at 1 rather than 0, so an instance built by the no-argument constructor and never
     * given this value still reports 1.
     */
    private int uiStyleType=1;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public String getName() {
        return name;
    }

    public String getPreviewId() {
        return previewId;
    }

    public int getPreviewStatus() {
        return previewStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartLiveDesc() {
        return startLiveDesc;
    }

    public int getUiStyleType() {
        return uiStyleType;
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

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }

    public void setPreviewStatus(int previewStatus) {
        this.previewStatus = previewStatus;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartLiveDesc(String startLiveDesc) {
        this.startLiveDesc = startLiveDesc;
    }

    public void setUiStyleType(int uiStyleType) {
        this.uiStyleType = uiStyleType;
    }
}
