/*
 * Pairs an inherited section heading with a list of story entries. getAdapterViewType is not
 * overridden, so it reports 3, and getDataList returns null until set.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class LiveOfficialStoryModel extends LiveOfficialTitleModel implements Serializable {
    private List<LiveOfficialStoryChildModel> dataList;

    public List<LiveOfficialStoryChildModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<LiveOfficialStoryChildModel> dataList) {
        this.dataList = dataList;
    }
}
