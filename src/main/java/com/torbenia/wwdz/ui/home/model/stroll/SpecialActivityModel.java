package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

/**
 * A null jumpUrl or title is returned as an empty string. activityId stays 0 when it is never set.
 */
public class SpecialActivityModel implements Serializable {
    private int activityId;
    private String jumpUrl;
    private String title;

    public int getActivityId() {
        return activityId;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
