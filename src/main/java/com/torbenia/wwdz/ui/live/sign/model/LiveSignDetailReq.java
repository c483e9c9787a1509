package com.torbenia.wwdz.ui.live.sign.model;

/**
 * Request body for the sign-in detail of a room.
 */
public class LiveSignDetailReq {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
