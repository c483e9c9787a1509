/*
 * Holds one live room shown with an order: anchor avatar, nickname and introduction, theme, room
 * id, name, type, status and user id. Each String getter turns a null or empty field into an empty
 * string, so views can bind the values without null checks.
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

/**
 * 直播间
 */
public class LivingInfoVo {
    private String anchorHeadImg;
    private String anchorIntroduce;
    private String anchorNick;
    /**
     * The only field with a setter, so the status is the one value callers can change once the
     * object exists; an unset status reads as 0.
     */
    private int liveRoomStatus;
    private String liveTheme;
    private String roomId;
    private String roomName;
    private int roomType;
    private String userId;

    public String getAnchorHeadImg() {
        return TextUtils.isEmpty(anchorHeadImg) ? "" : anchorHeadImg;
    }

    public String getAnchorIntroduce() {
        return TextUtils.isEmpty(anchorIntroduce) ? "" : anchorIntroduce;
    }

    public String getAnchorNick() {
        return TextUtils.isEmpty(anchorNick) ? "" : anchorNick;
    }

    public int getLiveRoomStatus() {
        return liveRoomStatus;
    }

    public String getLiveTheme() {
        return TextUtils.isEmpty(liveTheme) ? "" : liveTheme;
    }

    public String getRoomId() {
        return TextUtils.isEmpty(roomId) ? "" : roomId;
    }

    public String getRoomName() {
        return TextUtils.isEmpty(roomName) ? "" : roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getUserId() {
        return TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setLiveRoomStatus(int liveRoomStatus) {
        this.liveRoomStatus = liveRoomStatus;
    }
}
