/*
 * Carries one page of search results along with the filter state. Gson parses it, and setters let
 * a caller build or adjust a page in code. The data list holds VIPSelectedFeedBaseModel items, and
 * the paging numbers sit beside it.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;

import java.io.Serializable;
import java.util.List;

public class VIPSelectedSearchResultModel implements Serializable{

    @SerializedName("filterItems")
    private FilterItemsBean filterItems;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("pageIndex")
    private int pageIndex;
    /**
     * The int paging fields read 0 when their keys are missing, but total is an Integer and is
     * null when absent, so unboxing it without a check throws NullPointerException.
     */
    @SerializedName("total")
    private Integer total;
    @SerializedName("dataList")
    private List<VIPSelectedFeedBaseModel> dataList;
    @SerializedName("noneBashuGoods")
    private boolean noneBashuGoods;

    public List<VIPSelectedFeedBaseModel> getDataList() {
        return dataList;
    }

    public FilterItemsBean getFilterItems() {
        // Creates an empty FilterItemsBean on first read and stores it, so this never returns null
        // and later calls share the same object; after setFilterItems(null), the next call makes a
        // fresh one.
        if (filterItems == null) {
            filterItems = new FilterItemsBean();
        }
        return filterItems;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Integer getTotal() {
        return total;
    }

    public boolean isNoneBashuGoods() {
        return noneBashuGoods;
    }

    public void setDataList(List<VIPSelectedFeedBaseModel> dataList) {
        this.dataList = dataList;
    }

    public void setFilterItems(FilterItemsBean filterItems) {
        this.filterItems = filterItems;
    }

    public void setNoneBashuGoods(boolean noneBashuGoods) {
        this.noneBashuGoods = noneBashuGoods;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
