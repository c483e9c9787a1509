package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * An appraiser that can be linked to a community post.
 */
public class CommunityAppriserModel implements Serializable {
    private String anchorHeadImg;
    private String anchorNick;
    private String liveLabel;
    private String waitNum;
    private String roomId;
    private long estimatedTime;
    private boolean appointmentLive;
    private String userId;

    public String getAnchorHeadImg() {
        return anchorHeadImg;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getLiveLabel() {
        return liveLabel;
    }

    public String getWaitNum() {
        return waitNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public boolean isAppointmentLive() {
        return appointmentLive;
    }

    public void setAppointmentLive(boolean appointmentLive) {
        this.appointmentLive = appointmentLive;
    }

    public String getUserId() {
        return userId;
    }
}
