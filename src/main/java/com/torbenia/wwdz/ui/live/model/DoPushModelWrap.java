/*
 * Serializable page of push-list data: the DoPushModel rows, a list of RecommendHeadItemModel page
 * resources, a page size and a total count. Java serialization of the wrapper succeeds only if
 * both lists and all their elements are serializable too.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 推送列表分页数据
 */
public class DoPushModelWrap implements Serializable {
    /**
     * Stored by reference and null until set, with no copying or defaulting.
     */
    private List<DoPushModel> dataList;
    private List<RecommendHeadItemModel> pageResourceVOS;
    /**
     * Unlike ConsignMentGoodsModel, there is no pageIndex, so the caller tracks which page this
     * is.
     */
    private int pageSize;
    private int total;

    public List<DoPushModel> getDataList() {
        return dataList;
    }

    public List<RecommendHeadItemModel> getPageResourceVOS() {
        return pageResourceVOS;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setDataList(List<DoPushModel> dataList) {
        this.dataList = dataList;
    }

    public void setPageResourceVOS(List<RecommendHeadItemModel> pageResourceVOS) {
        this.pageResourceVOS = pageResourceVOS;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
