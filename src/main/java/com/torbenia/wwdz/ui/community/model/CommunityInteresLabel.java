/*
 * Carries a number, needSelectNum, and a list of CommunityTabModel tabs. There are only getters,
 * so the fields keep the defaults 0 and null unless a deserializer sets the private fields.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CommunityInteresLabel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int needSelectNum;
    private List<CommunityTabModel> homePageTabVOList;

    public int getNeedSelectNum() {
        return needSelectNum;
    }

    public List<CommunityTabModel> getHomePageTabVOList() {
        return homePageTabVOList;
    }
}
