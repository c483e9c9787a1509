package com.torbenia.wwdz.ui.vipSelected.model;

import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the recommendation feed shown after search results: the feed items and the page
 * index / size the server used.
 */
public class VIPSelectedRecommendModel implements Serializable {
    private List<VIPSelectedFeedBaseModel> dataList;
    private int pageIndex;
    private int pageSize;

    public List<VIPSelectedFeedBaseModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<VIPSelectedFeedBaseModel> dataList) {
        this.dataList = dataList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
