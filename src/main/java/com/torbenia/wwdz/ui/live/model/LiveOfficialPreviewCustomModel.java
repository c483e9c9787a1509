/*
 * Wraps a list of preview entries as a single list item that always reports view type 5.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class LiveOfficialPreviewCustomModel implements Serializable , LiveOfficialCommonModel {
    private List<LiveOfficialPreviewChildModel> dataList;

    public List<LiveOfficialPreviewChildModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<LiveOfficialPreviewChildModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getAdapterViewType() {
        // Constant, so the result is 5 whether dataList is null, empty or full.
        return 5;
    }
}
