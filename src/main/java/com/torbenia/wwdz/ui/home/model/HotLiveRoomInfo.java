/*
 * A Serializable pair of a room id and an anchor head image, with getters, setters and a toString
 * for logging.
 */
package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;

/**
 * 直播间信息
 */
public class HotLiveRoomInfo implements Serializable {

    private String roomId;

    /**
     * Public, so code can read or write it directly as well as through the accessors.
     */
    public String anchorHeadImg;

    public String getAnchorHeadImg() {
        return anchorHeadImg;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setAnchorHeadImg(String anchorHeadImg) {
        this.anchorHeadImg = anchorHeadImg;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        // Wraps anchorHeadImg in quotes but prints roomId bare, so a null id shows as null.
        return "HotLiveRoomInfo{" +
                "roomId=" + roomId +
                ", anchorHeadImg='" + anchorHeadImg + '\'' +
                '}';
    }
}
