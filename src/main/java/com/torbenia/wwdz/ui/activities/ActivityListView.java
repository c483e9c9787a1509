/*
 * Contract through which an activity list screen receives a page of list items, with a flag
 * telling whether it is a refresh, or the response of a failed load.
 */
package com.torbenia.wwdz.ui.activities;

import com.torbenia.wwdz.base.mvp.MvpView;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

public interface ActivityListView extends MvpView {
    void showList(WwdzNetResponse<ListData<ActivtyListItemBean>> listWwdzNetResponse,boolean isRefresh);
    void onError(WwdzNetResponse<ListData<ActivtyListItemBean>> listWwdzNetResponse);
}
