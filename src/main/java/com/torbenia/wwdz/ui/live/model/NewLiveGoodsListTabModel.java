/*
 * Serializable carrier of a room id, a room type and a tab type, so it can be stored as a single
 * value. The ints read 0 until set.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

/**
 * @descript: 新直播货品列表tab跳转数据
 */
public class NewLiveGoodsListTabModel implements Serializable {

    private String roomId;
    private int roomType;
    private int tabType;

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getTabType() {
        return tabType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
