/*
 * Wraps one list of link-request entries with a totalCount that is stored separately and not
 * derived from the list's size.
 */
package com.torbenia.wwdz.ui.live.link.model;

import java.io.Serializable;
import java.util.List;

public class LiveAnchorLinkManagerListModel implements Serializable {

    private List<LiveAnchorLinkManageModel> list;
    private int totalCount;

    public List<LiveAnchorLinkManageModel> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<LiveAnchorLinkManageModel> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
