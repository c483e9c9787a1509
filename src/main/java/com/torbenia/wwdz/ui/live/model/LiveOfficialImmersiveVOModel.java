/*
 * Data for the immersive live-room module of the official channel. It holds the streamer's name
 * and avatar, cover, a native and an H5 play URL, theme, mask image, room id and type, route and
 * viewer-count text. The shared adapter contract renders it as view type 1.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.model.ImageBean;

public class LiveOfficialImmersiveVOModel implements LiveOfficialCommonModel {

    private String agentTraceInfo_;

    private String avatar;

    private String cover;

    /**
     * Kept beside playUrl. This class does not choose between the two and exposes both as
     * received.
     */
    private String h5PlayUrl;

    /**
     * liveFlag and roomType are raw ints with no meaning assigned here.
     */
    private int liveFlag;

    private String liveTheme;

    private ImageBean maskImage;

    private String name;

    private String playUrl;

    private String roomId;

    private int roomType;

    private String routing;

    /**
     * A preformatted string; no numeric count is stored alongside it.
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

    public ImageBean getMaskImage() {
        return maskImage;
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

    public void setMaskImage(ImageBean maskImage) {
        this.maskImage = maskImage;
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
        // Type 1 marks this module, while banners use 2 and the bottom image uses 7.
        return 1;
    }
}
