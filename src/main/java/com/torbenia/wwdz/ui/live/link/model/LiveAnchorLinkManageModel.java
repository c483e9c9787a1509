/*
 * Holds one entry in the anchor's link-request list: the applicant's profile, the reason and type
 * of the request, its status and the connection id. It extends CountUpModel, and its only
 * non-trivial member converts the stored time into the start instant a count-up timer reads.
 */
package com.torbenia.wwdz.ui.live.link.model;

import com.torbenia.wwdz.view.base.timer.count.feed.CountUpModel;

import java.io.Serializable;

public class LiveAnchorLinkManageModel extends CountUpModel implements Serializable {

    /**
     * time is stored in seconds; getStartTimeMills converts it for the timer.
     */
    private String avatar;
    private long time;
    /**
     * The accessors are isOnline/setOnline, not named after the field.
     */
    private boolean isOnline;
    private String nickName;
    private String level;
    private String applyReason;
    private int status;
    private int applyType;
    private String liveConnectionId;
    private String applyTypeValue;


    public String getApplyReason() {
        return applyReason;
    }

    public int getApplyType() {
        return applyType;
    }

    public String getApplyTypeValue() {
        return applyTypeValue;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getLiveConnectionId() {
        return liveConnectionId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Scales seconds to milliseconds, e.g. time 90 gives 90000.
     */
    @Override
    public long getStartTimeMills() {
        return (long) time * 1000;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setApplyTypeValue(String applyTypeValue) {
        this.applyTypeValue = applyTypeValue;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLiveConnectionId(String liveConnectionId) {
        this.liveConnectionId = liveConnectionId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
