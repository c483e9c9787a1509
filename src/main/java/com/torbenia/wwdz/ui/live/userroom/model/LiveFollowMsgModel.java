/*
 * Plain bean for a live follow message: the room's name, numeric ID, shop image, a descriptive
 * text and a viewTime value, each with a getter and a setter. The ints default to 0 when unset.
 */
package com.torbenia.wwdz.ui.live.userroom.model;

public class LiveFollowMsgModel {

    private String roomName;
    private int viewTime;
    private String msgDesc;
    /**
     * The room ID is an int here, while IMTextMessageModel holds it as a String, so moving between
     * the two needs parsing or formatting.
     */
    private int roomId;
    private String shopImg;

    public String getMsgDesc() {
        return msgDesc;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getViewTime() {
        return viewTime;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }
}
