/*
 * Holds the result of the recent-session request: the sessions to show, the sessions to remove and
 * an update time, all filled through setters. Both list getters return an immutable empty list
 * when their field is unset, so callers can loop without null checks but must not add to what they
 * get back.
 */
package com.torbenia.wwdz.uikit.modules.session.model;

import java.util.Collections;
import java.util.List;

public class RecentSessionModel {
    private List<SessionInfo> imSessionList;
    private List<SessionInfo> removeSessionList;
    private long lastUpdateTime;

    public RecentSessionModel() {
    }

    public List<SessionInfo> getImSessionList() {
        return imSessionList != null ? imSessionList : Collections.emptyList();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public List<SessionInfo> getRemoveSessionList() {
        return removeSessionList != null ? removeSessionList : Collections.emptyList();
    }

    public void setImSessionList(List<SessionInfo> imSessionList) {
        this.imSessionList = imSessionList;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setRemoveSessionList(List<SessionInfo> removeSessionList) {
        this.removeSessionList = removeSessionList;
    }
}
