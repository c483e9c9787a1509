package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the follow feed: the entries and the paging cursor (lastId).
 */
public class FollowListModel implements Serializable {
    private List<String> dataList;
    private String lastId;
    private String pageSize;

    public List<String> getDataList() {
        return dataList;
    }

    public String getLastId() {
        return lastId;
    }

    public String getPageSize() {
        return pageSize;
    }
}
