/*
 * Rights section of the intimacy panel: a title, a status string, a fan-day notice and the list of
 * FansRight entries. Setters return this so a value can be built in one chained expression, for
 * example new LiveFansRightsStatus().setTitle(t).setStatus(s).
 */
package com.torbenia.wwdz.ui.live.fans.model;

import java.io.Serializable;
import java.util.List;

public class LiveFansRightsStatus implements Serializable {
    private String fansDayNotify;
    private List<FansRight> fansRightsList;
    private String status;
    private String title;

    public String getFansDayNotify() {
        return this.fansDayNotify;
    }

    public List<FansRight> getFansRightsList() {
        // Returns the field as stored, so unlike LiveFansInfoModel's list getters this can be null
        // and callers must check before iterating.
        return this.fansRightsList;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public LiveFansRightsStatus setFansDayNotify(String fansDayNotify) {
        this.fansDayNotify = fansDayNotify;
        return this;
    }

    public LiveFansRightsStatus setFansRightsList(List<FansRight> fansRightsList) {
        this.fansRightsList = fansRightsList;
        return this;
    }

    public LiveFansRightsStatus setStatus(String status) {
        this.status = status;
        return this;
    }

    public LiveFansRightsStatus setTitle(String title) {
        this.title = title;
        return this;
    }
}
