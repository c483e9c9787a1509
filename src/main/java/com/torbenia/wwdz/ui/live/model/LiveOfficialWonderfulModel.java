/*
 * Section model whose getter never hands out its list of room cards as null.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LiveOfficialWonderfulModel extends LiveOfficialTitleModel implements Serializable {
    private List<LiveOfficialWonderfulChildModel> dataList;

    public List<LiveOfficialWonderfulChildModel> getDataList() {
        // When unset, returns the shared immutable Collections.emptyList(). Callers can loop
        // without a null check, but adding to it throws UnsupportedOperationException. When set,
        // the stored list itself is returned.
        return dataList == null ? Collections.emptyList() : dataList;
    }

    public void setDataList(List<LiveOfficialWonderfulChildModel> dataList) {
        this.dataList = dataList;
    }
}
