/*
 * Mutable holder for one live room's id, cover image and three separate play address strings, with
 * plain getters and setters that do no checks, so any field reads as null until it is set.
 */
package com.torbenia.wwdz.ui.live.model;

public class PreLoadLiveRoom {
    /**
     * Nothing here picks one of the three address fields over another, so callers decide which one
     * to use and must cope with any of them being null.
     */
    private String h5PlayUrl;
    private String playUrl;
    private String roomId;
    private String roomImg;
    private String rtmpPlayUrl;

    public String getH5PlayUrl() {
        return h5PlayUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public void setH5PlayUrl(String h5PlayUrl) {
        this.h5PlayUrl = h5PlayUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }
}
