package com.torbenia.wwdz.ui.live.sign.model;

/**
 * Request body for the sign-in detail of a room.
 */
public class LiveSignDetailReq {
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
