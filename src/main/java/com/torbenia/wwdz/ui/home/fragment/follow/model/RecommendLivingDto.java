/*
 * Serializable holder that pairs a follow flag with a list of DoPushModel live entries, read and
 * written only through plain getters and setters.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

import java.io.Serializable;
import java.util.List;

public class RecommendLivingDto implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isFollow;
    /**
     * setItemList stores the caller's list reference as given, and the field stays null until it
     * is set.
     */
    private List<DoPushModel> itemList;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public List<DoPushModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<DoPushModel> itemList) {
        this.itemList = itemList;
    }
}
