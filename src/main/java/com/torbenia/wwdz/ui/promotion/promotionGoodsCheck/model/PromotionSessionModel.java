package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model;

import java.io.Serializable;
import java.util.List;

/**
 * Entry data of a promotion activity: name, the goods type it takes, its time window, the entry
 * conditions, and (sessionType 0) the sessions a goods can be entered for.
 */
public class PromotionSessionModel implements Serializable {
    private String activityName;
    private int itemType;
    private int sessionType;
    private long startTime;
    private long endTime;
    private List<String> conditions;
    private List<ActivitySessionsBean> activitySessions;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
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

    public List<String> getConditions() {
        return conditions;
    }

    public List<ActivitySessionsBean> getActivitySessions() {
        return activitySessions;
    }

    /**
     * One session: number label, time window, entered / total places (full when equal) and the
     * local selected flag of the session picker.
     */
    public static class ActivitySessionsBean implements Serializable {
        private long sessionId;
        private String sessionPrefix;
        private long startTime;
        private long endTime;
        private int enrolment;
        private int totality;
        private boolean selected;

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

        public int getEnrolment() {
            return enrolment;
        }

        public int getTotality() {
            return totality;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
