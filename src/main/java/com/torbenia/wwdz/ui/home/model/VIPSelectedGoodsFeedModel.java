/*
 * One page of the home VIP feed: a list of base feed items along with page index, page size and a
 * flag telling whether more pages exist, all mapped from JSON keys.
 */
package com.torbenia.wwdz.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VIPSelectedGoodsFeedModel implements Serializable {

    /**
     * 数据集合
     */
    @SerializedName("dataList")
    private List<VIPSelectedFeedBaseModel> dataList;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("pageIndex")
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * hasMore starts true, so a page without that key is treated as having more.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Takes a boxed Integer that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 是否有更多
     */
    @SerializedName("hasMore")
    private boolean hasMore = true;


    public void setDataList(List<VIPSelectedFeedBaseModel> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns the stored list, which is null when the key was absent.
     */
    public List<VIPSelectedFeedBaseModel> getDataList() {
        return dataList;
    }

}
