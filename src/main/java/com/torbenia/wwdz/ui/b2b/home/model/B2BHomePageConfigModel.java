/*
 * Carries the home page's category heading text (catTitle, catTDesc), an unread count for followed
 * content and the list of SelectInterestContentModel categories, with each accessor passing its
 * field through unchanged.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import com.torbenia.wwdz.ui.b2b.other.model.SelectInterestContentModel;

import java.io.Serializable;
import java.util.List;

public class B2BHomePageConfigModel implements Serializable {
    private String catTDesc;
    private String catTitle;
    /**
     * Defaults to 0 when never set, because it is a primitive int rather than a nullable Integer.
     */
    private int userFollowUnreadNum;
    private List<SelectInterestContentModel> categories;

    public String getCatTDesc() {
        return catTDesc;
    }

    public String getCatTitle() {
        return catTitle;
    }

    /**
     * Returns the stored list itself, which may be null, and changes a caller makes to it change
     * this model.
     */
    public List<SelectInterestContentModel> getCategories() {
        return categories;
    }

    public int getUserFollowUnreadNum() {
        return userFollowUnreadNum;
    }

    public void setCatTDesc(String catTDesc) {
        this.catTDesc = catTDesc;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public void setCategories(List<SelectInterestContentModel> categories) {
        this.categories = categories;
    }

    public void setUserFollowUnreadNum(int userFollowUnreadNum) {
        this.userFollowUnreadNum = userFollowUnreadNum;
    }
}
