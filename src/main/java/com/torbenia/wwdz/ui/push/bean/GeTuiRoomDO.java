/*
 * A push payload part for a live room; PushJumpHelper reads liveingFlag to open the room for 1,
 * show a toast for 0 and open the preview page for any other value.
 */
package com.torbenia.wwdz.ui.push.bean;

public class GeTuiRoomDO extends GeTuiBaseBean {

    private String roomId;
    /**
     * 1 直播中
     * 2 预告
     * 0 已结束
     */
    private Integer liveingFlag;

    public Integer getLiveingFlag() {
        return liveingFlag;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setLiveingFlag(Integer liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "GeTuiRoomDO{" +
                "roomId='" + roomId + '\'' +
                ", liveingFlag=" + liveingFlag +
                '}';
    }
}
