/*
 * Describes one recommendation tab: its id and title, a top circle id, a list of circle ids and
 * agentTraceInfo_.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import java.util.Collections;
import java.util.List;

public class RecTabModel {
    private String tabId;
    private String tabTitle;
    private String topCircleId;
    private List<String> circleIds;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public List<String> getCircleIds() {
        // Returns Collections.emptyList() when unset, which rejects add and remove, so callers
        // should copy the list before changing it.
        return circleIds == null ? Collections.emptyList() : circleIds;
    }

    public String getTabId() {
        // tabId and topCircleId fall back to "", but getTabTitle can still return null.
        return tabId == null ? "" : tabId;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getTopCircleId() {
        return topCircleId == null ? "" : topCircleId;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCircleIds(List<String> circleIds) {
        this.circleIds = circleIds;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public void setTopCircleId(String topCircleId) {
        this.topCircleId = topCircleId;
    }

}
