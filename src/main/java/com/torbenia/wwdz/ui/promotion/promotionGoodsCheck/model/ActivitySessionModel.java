package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model;

import java.io.Serializable;

/**
 * One session of a promotion activity: its number label (sessionPrefix, or "全部场次" for the
 * local "all sessions" entry), start / end time (passed to DateUtils.formatDateMinute) and an
 * extra line of text.
 */
public class ActivitySessionModel implements Serializable {
    private long sessionId;
    private String sessionPrefix;
    private long startTime;
    private long endTime;
    private String extra;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionPrefix() {
        return sessionPrefix;
    }

    public void setSessionPrefix(String sessionPrefix) {
        this.sessionPrefix = sessionPrefix;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
