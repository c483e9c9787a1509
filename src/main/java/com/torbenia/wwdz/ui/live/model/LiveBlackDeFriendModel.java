/*
 * Holds the texts and targets for a confirm-or-cancel prompt tied to a live room: two button
 * titles, a description, a jump URL and a room id. Every field is a String that stays null until
 * its setter runs. Each getter returns the stored value as is, with no default filled in.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveBlackDeFriendModel {

    private String cancelBtnTitle;
    private String confirmBtnTitle;
    private String desc;
    private String jumpUrl;
    private String roomId;

    public String getCancelBtnTitle() {
        return cancelBtnTitle;
    }

    public String getConfirmBtnTitle() {
        return confirmBtnTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setCancelBtnTitle(String cancelBtnTitle) {
        this.cancelBtnTitle = cancelBtnTitle;
    }

    public void setConfirmBtnTitle(String confirmBtnTitle) {
        this.confirmBtnTitle = confirmBtnTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
