/*
 * Contract through which a screen receives loaded activity tabs, or the full response when loading
 * the tabs fails.
 */
package com.torbenia.wwdz.ui.activities;

import com.torbenia.wwdz.base.mvp.MvpView;
import com.torbenia.wwdz.ui.activities.entity.ActivityTabListModel;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public interface ActivityTabsView extends MvpView {
    void showTabs(ActivityTabListModel activityTabListModel);
    void onError(WwdzNetResponse<ActivityTabListModel> listWwdzNetResponse);
}
