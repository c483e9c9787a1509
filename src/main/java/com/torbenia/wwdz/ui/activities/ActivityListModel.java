/*
 * Serializable wrapper around a list of ActivtyListItemBean items, read and written through plain
 * accessors.
 */
package com.torbenia.wwdz.ui.activities;

import java.io.Serializable;
import java.util.List;

public class ActivityListModel implements Serializable {
    private List<ActivtyListItemBean> dataList;

    /**
     * Returns the stored list itself, not a copy, and null until setDataList is called.
     */
    public List<ActivtyListItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ActivtyListItemBean> dataList) {
        this.dataList = dataList;
    }
}
