package com.torbenia.wwdz.ui.home.fragment.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the follow feed: the entries and the paging cursor (lastId).
 */
public class FollowListModel implements Serializable {
    private List<DataListBean> dataList;
    private long lastId;
    private int pageSize;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public long getLastId() {
        return lastId;
    }

    public int getPageSize() {
        return pageSize;
    }
}
