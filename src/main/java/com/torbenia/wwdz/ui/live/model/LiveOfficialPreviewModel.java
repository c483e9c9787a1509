/*
 * Pairs a section heading inherited from LiveOfficialTitleModel with a list of preview entries. It
 * does not override getAdapterViewType, so it reports 3 like a bare title.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class LiveOfficialPreviewModel extends LiveOfficialTitleModel implements Serializable {
    private List<LiveOfficialPreviewChildModel> dataList;

    /**
     * Returns null when unset, with no empty-list fallback.
     */
    public List<LiveOfficialPreviewChildModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<LiveOfficialPreviewChildModel> dataList) {
        this.dataList = dataList;
    }
}
