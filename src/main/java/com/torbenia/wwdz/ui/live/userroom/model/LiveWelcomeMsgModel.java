/*
 * Plain bean for a live welcome message: room and user IDs, a display time and a tag image. The
 * IDs are ints here, unlike the String IDs in IMTextMessageModel. Unset fields read as 0 or null.
 */
package com.torbenia.wwdz.ui.live.userroom.model;

public class LiveWelcomeMsgModel {

    private int roomId;
    private int userId;
    private int displayTime;
    private String tagImg;

    public int getDisplayTime() {
        return displayTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getTagImg() {
        return tagImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
