package com.torbenia.wwdz.ui.live.identifylive.model;

import java.util.List;

/**
 * 鉴定记录列表接口（IDENTIFY_RECORD_LIST）的一页数据。IdentifyRecordListFragment 直接读 dataList
 * 交给 ListResultHandler。
 */
public class IdentifyRecordListBean {

    public List<IdentifyRecord> dataList;

    public List<IdentifyRecord> getDataList() {
        return dataList;
    }

    public void setDataList(List<IdentifyRecord> dataList) {
        this.dataList = dataList;
    }
}
