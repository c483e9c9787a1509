/*
 * Plain holder for a live-room card: avatar, id, link, name and viewer count, set and read through
 * matching accessors with no checks or defaults.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class LiveCardBody implements Serializable {

    private String liveRoomAvator; //直播间头像
    private String liveRoomId;     //直播间id
    private String liveRoomLink;   //直播间链接
    private String liveRoomName;   //直播间名称
    private int viewerCount;       //观看人数

    public String getLiveRoomAvator() {
        return liveRoomAvator;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveRoomLink() {
        return liveRoomLink;
    }

    public String getLiveRoomName() {
        return liveRoomName;
    }

    /**
     * Returns 0 both when the count is zero and when it was never set; the two cases cannot be
     * told apart here.
     */
    public int getViewerCount() {
        return viewerCount;
    }

    public void setLiveRoomAvator(String liveRoomAvator) {
        this.liveRoomAvator = liveRoomAvator;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLiveRoomLink(String liveRoomLink) {
        this.liveRoomLink = liveRoomLink;
    }

    public void setLiveRoomName(String liveRoomName) {
        this.liveRoomName = liveRoomName;
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }
}
