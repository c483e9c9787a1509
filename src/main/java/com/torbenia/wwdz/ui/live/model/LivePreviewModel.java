package com.torbenia.wwdz.ui.live.model;

import java.util.List;

/**
 * One page of preview goods of a room (getPreviewItemList).
 */
public class LivePreviewModel {
    private List<LiveGoodsModel> dataList;

    public List<LiveGoodsModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<LiveGoodsModel> dataList) {
        this.dataList = dataList;
    }
}
