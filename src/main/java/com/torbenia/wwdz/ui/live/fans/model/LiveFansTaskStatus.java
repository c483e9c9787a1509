/*
 * Task section of the intimacy panel: a title, a link to the intimacy explanation page and the
 * list of LiveFansTask entries. Setters return this so the section can be built in one chained
 * expression.
 */
package com.torbenia.wwdz.ui.live.fans.model;

import java.io.Serializable;
import java.util.List;

public class LiveFansTaskStatus implements Serializable {
    private List<LiveFansTask> fansTaskList;
    private String intimacyExplainPageUrl;
    private String title;

    public List<LiveFansTask> getFansTaskList() {
        // Returns the stored list as is, so it is null until set and callers must check before
        // iterating.
        return this.fansTaskList;
    }

    public String getIntimacyExplainPageUrl() {
        return this.intimacyExplainPageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public LiveFansTaskStatus setFansTaskList(List<LiveFansTask> fansTaskList) {
        this.fansTaskList = fansTaskList;
        return this;
    }

    public LiveFansTaskStatus setIntimacyExplainPageUrl(String intimacyExplainPageUrl) {
        this.intimacyExplainPageUrl = intimacyExplainPageUrl;
        return this;
    }

    public LiveFansTaskStatus setTitle(String title) {
        this.title = title;
        return this;
    }
}
