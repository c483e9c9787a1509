/*
 * Holds live-room data for an item detail: room id and type, a live flag, anchor and room images,
 * a play URL, an invitation code, a recommended title, a live-user logo and a trace string. Each
 * getter returns its field unchanged, so unset strings read as null and unset ints as 0.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;

public class LiveBean implements Serializable {

    private String roomId;
    /**
     * An int flag with no conversion in this bean. The meaning of its values is decided by the
     * code that reads it.
     */
    private int liveingFlag;
    private String anchorHeadImg;
    private String livePlayUrl;
    private String roomImg;
    private int roomType;

    private String invitationCode;

    private String recommendedTitle;

    private String liveUserLogo;

    /**
     * The trailing underscore is part of the name and carries into the accessors
     * getAgentTraceInfo_ and setAgentTraceInfo_.
     */
    private String agentTraceInfo_;

    public String getRoomId() {
        return roomId;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getAnchorHeadImg() {
        return anchorHeadImg;
    }

    public String getLivePlayUrl() {
        return livePlayUrl;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setAnchorHeadImg(String anchorHeadImg) {
        this.anchorHeadImg = anchorHeadImg;
    }

    public void setLivePlayUrl(String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getRecommendedTitle() {
        return recommendedTitle;
    }

    public void setRecommendedTitle(String recommendedTitle) {
        this.recommendedTitle = recommendedTitle;
    }

    public String getLiveUserLogo() {
        return liveUserLogo;
    }

    public void setLiveUserLogo(String liveUserLogo) {
        this.liveUserLogo = liveUserLogo;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }
}
