package com.torbenia.wwdz.ui.activities.entity;

import java.io.Serializable;

/**
 * Serializable pair of an int sessionType and a String tabName, read and written through plain
 * getters and setters. Unset values default to 0 and null.
 */
public class TabListModel implements Serializable {
    private int sessionType;
    private String tabName;

    public int getSessionType() {
        return sessionType;
    }

    public String getTabName() {
        return tabName;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
