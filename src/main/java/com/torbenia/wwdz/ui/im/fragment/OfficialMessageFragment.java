/*
 * Shows the paged list of official notices. CommonListFragment calls loadData with isRefresh, and
 * this class posts the current page index and size to NotifyService.queryNotices. It then fills
 * the shared listAdapter and emptyView from the reply. A refresh replaces the rows, and an empty
 * page either shows the empty text or stops paging. A failed request puts the error message in the
 * list area.
 */
package com.torbenia.wwdz.ui.im.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.CommonListFragment;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.adapter.OfficialMessageListAdapter;
import com.torbenia.wwdz.ui.im.model.OfficialMsgModel;
import com.torbenia.wwdz.ui.player.service.NotifyService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

// 官方公告列表
public class OfficialMessageFragment extends CommonListFragment {

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return new OfficialMessageListAdapter(getContext(), this);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // The page index and size are read from the base class when the request is built, so they
        // must be set before loadData is called.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", listPageSize);
        WwdzNet.getInstance().createService(NotifyService.class)
                .queryNotices(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<OfficialMsgModel>>>(getActivity()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<OfficialMsgModel>> resp) {

                        // A reply that comes back after the activity is gone is ignored, so views
                        // of a dead screen are never touched.
                        if (getActivity() == null || getActivity().isDestroyed()) return;
                        if(emptyView != null) emptyView.showContent();

                        // Clearing happens only once data has arrived, so on a refresh the old
                        // rows stay visible until the new page replaces them.
                        if(isRefresh) {
                            listAdapter.clear();
                        }

                        ListData<OfficialMsgModel> data = resp.getData();
                        if (data != null) {
                            // A null list and a zero-size list are handled the same way: nothing
                            // is added.
                            if (data.getDataList() != null && data.getDataList().size() > 0) {
                                listAdapter.addAll(data.getDataList());
                            } else {
                                // On a refresh an empty first page means there are no notices at
                                // all, while on a load-more it means the last page has been
                                // passed.
                                if(isRefresh){
                                    if(emptyView != null) emptyView.showEmpty("暂无内容");
                                } else {
                                    // 停止更多
                                    listAdapter.stopMore();
                                }

                            }
                        } else {
                            // With no data object on a refresh, the empty text is shown when an
                            // emptyView exists; otherwise paging is stopped instead.
                            if(isRefresh){
                                if(emptyView != null) {
                                    emptyView.showEmpty("暂无内容");
                                } else {
                                    listAdapter.stopMore();
                                }
                            } else {
                                // 停止更多
                                listAdapter.stopMore();
                            }
                        }
                        // Reached on every success path that was not dropped, so clears and
                        // additions are redrawn together.
                        listAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<OfficialMsgModel>> response) {
                        // The error text is built from both the error type and the raw response,
                        // so server-side messages can reach the user.
                        showEmptyText(ToastUtil.getErrorMessage(errorType, response));
                    }

                });
    }

    @Override
    public String getPageTitle() {
        return "官方公告";
    }
}
