package com.torbenia.wwdz.ui.activities.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for two lists of TabListModel, historyList and list, filled through its
 * setters. Either list stays null until it is set.
 */
public class ActivityTabListModel implements Serializable {
    private List<TabListModel> historyList;
    private List<TabListModel> list;

    public List<TabListModel> getHistoryList() {
        return historyList;
    }

    public List<TabListModel> getList() {
        return list;
    }

    public void setHistoryList(List<TabListModel> historyList) {
        this.historyList = historyList;
    }

    public void setList(List<TabListModel> list) {
        this.list = list;
    }
}
