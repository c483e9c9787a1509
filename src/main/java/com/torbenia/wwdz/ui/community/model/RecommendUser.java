/*
 * Wraps one list of FollowUserBean entries, with no setter. The getter returns the stored list
 * itself, which stays null until deserialization fills it.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RecommendUser {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CommunityRecommendListModel.DataListBean.FollowUserBean> dataList;

    public List<CommunityRecommendListModel.DataListBean.FollowUserBean> getDataList() {
        return dataList;
    }
}
