/*
 * Lists system messages page by page on top of CommonListFragment. createAdapter supplies the list
 * adapter, and loadData requests one page using the inherited listPageIndex and listPageSize. The
 * reply then fills or clears listAdapter and switches emptyView between content and empty states.
 */
package com.torbenia.wwdz.ui.im.fragment;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.CommonListFragment;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.adapter.SystemMessageListAdapter;
import com.torbenia.wwdz.ui.im.model.SystemMsgModel;
import com.torbenia.wwdz.ui.player.service.NotifyService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class SystemMessageFragment extends CommonListFragment {

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return new SystemMessageListAdapter(getContext(), this);
    }

    @Override
    protected void loadData(final boolean isPullRefresh) {
        Map map = new HashMap<>();
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", listPageSize);
        WwdzNet.getInstance().createService(NotifyService.class)
                .systemMessage(map).subscribe(new WwdzObserver<WwdzNetResponse<ListData<SystemMsgModel>>>(getActivity()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<SystemMsgModel>> rs) {
                // A failed request shows the error message as the empty view's text.
                showEmptyText(ToastUtil.getErrorMessage(type, rs));
            }

            @Override
            public void onSuccess(WwdzNetResponse<ListData<SystemMsgModel>> rs) {
                // A late reply after the activity has gone or been destroyed changes nothing.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                if (emptyView != null) {
                    emptyView.showContent();
                }
                // Clearing happens only after a successful reply, so a failed refresh keeps the
                // old rows.
                if (isPullRefresh) {
                    listAdapter.clear();
                }
                if (rs.getData() != null) {
                    // A non-empty page is appended. An empty page shows 暂无内容 on refresh and calls
                    // stopMore on a load-more.
                    if (rs.getData().getDataList() != null && rs.getData().getDataList().size() > 0) {
                        listAdapter.addAll(rs.getData().getDataList());
                    } else {
                        if (isPullRefresh) {
                            if (emptyView != null) {
                                emptyView.showEmpty("暂无内容");
                            }
                        } else {
                            listAdapter.stopMore();
                        }
                    }
                } else {
                    // With null data, a refresh shows 暂无内容 when emptyView exists and otherwise
                    // calls stopMore; a load-more always calls stopMore.
                    if (isPullRefresh) {
                        if (emptyView != null) {
                            emptyView.showEmpty("暂无内容");
                        } else {
                            listAdapter.stopMore();
                        }
                    } else {
                        listAdapter.stopMore();
                    }
                }
                // Runs after each successful reply, whichever branch was taken.
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "系统消息";
    }
}
