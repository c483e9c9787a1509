/*
 * Plain holder for a room id, an int live flag and an int room type, each with a getter and
 * setter. The ints read 0 and the id reads null until set.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * @descript: 直播间关闭状态
 */
public class LiveRoomState {

    //直播间状态
    private int liveFlag;
    //房间id
    private String roomId;
    //直播间分类
    private int roomType;

    public int getLiveFlag() {
        return liveFlag;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
