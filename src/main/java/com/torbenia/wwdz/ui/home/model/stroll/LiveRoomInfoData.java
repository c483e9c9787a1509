package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

/**
 * Plain holder for live room fields. Values are 0 or null until set, and getPlayUrl can return
 * null.
 */
public class LiveRoomInfoData implements Serializable {
    private int liveFlag;
    private String playUrl;
    private int roomId;
    private int roomType;

    public int getLiveFlag() {
        return liveFlag;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
