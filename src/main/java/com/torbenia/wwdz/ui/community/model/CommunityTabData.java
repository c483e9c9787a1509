/*
 * Read-only holder for two flags and a list of CommunityTabModel tabs. There are no setters, so
 * values come only from deserialization, and absent data reads false, false and null.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommunityTabData {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean hasNewTabRemind;
    private boolean hasSelected;
    private List<CommunityTabModel> homePageTabs;

    public boolean isHasNewTabRemind() {
        return hasNewTabRemind;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public List<CommunityTabModel> getHomePageTabs() {
        return homePageTabs;
    }

}
