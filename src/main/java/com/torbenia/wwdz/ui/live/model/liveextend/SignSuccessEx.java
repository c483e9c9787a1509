/*
 * Holds the extension of a sign-in success message in a live room: the user's avatar, nickname and
 * level, the message text and the room id. It adds only plain string fields with getters and
 * setters to BaseExtend, so every value stays null until set.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

public class SignSuccessEx extends BaseExtend {

    /**
     * 用户头像
     */
    private String headImg;

    /**
     * 消息
     */
    private String msg;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 直播间id
     */
    private String roomId;

    /**
     * 用户等级
     */
    private String userLevel;

    public String getHeadImg() {
        return headImg;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
