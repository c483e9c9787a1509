/*
 * Serializable holder for a guide flag, a select count and a list of InterestLabelModel entries.
 * The list's element type is Serializable too, so the whole object can go through Java
 * serialization.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class InterestGuideModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean needGuide;
    private int selectNum;
    private List<InterestLabelModel> guideDetails;

    public boolean isNeedGuide() {
        return needGuide;
    }

    public void setNeedGuide(boolean needGuide) {
        this.needGuide = needGuide;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    /**
     * Returns the stored list reference, so toggling an entry's selected flag changes the data
     * held here.
     */
    public List<InterestLabelModel> getGuideDetails() {
        return guideDetails;
    }

    public void setGuideDetails(List<InterestLabelModel> guideDetails) {
        this.guideDetails = guideDetails;
    }

}
