/*
 * Holds a list of preview notices together with whether another can be added, a text reason for
 * when it cannot, and a rule route.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

public class LivePreNoticeListModel implements Serializable {
    /**
     * Independent of unableAddReason: changing canAdd neither clears nor fills the reason.
     */
    private boolean canAdd;
    private List<LivePreNoticeItemModel> previewVOList;
    private String ruleRoute;

    public List<LivePreNoticeItemModel> getPreviewVOList() {
        // Returns the stored list, or null when unset; there is no empty-list fallback.
        return previewVOList;
    }

    public String getRuleRoute() {
        return ruleRoute;
    }

    public String getUnableAddReason() {
        return unableAddReason;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public void setPreviewVOList(List<LivePreNoticeItemModel> previewVOList) {
        this.previewVOList = previewVOList;
    }

    public void setRuleRoute(String ruleRoute) {
        this.ruleRoute = ruleRoute;
    }

    public void setUnableAddReason(String unableAddReason) {
        this.unableAddReason = unableAddReason;
    }

    /**
     * Declared after the methods, which makes no difference to the getter and setter above.
     */
    private String unableAddReason;
}
