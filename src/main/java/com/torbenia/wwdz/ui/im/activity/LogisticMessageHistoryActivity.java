package com.torbenia.wwdz.ui.im.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.CommonListActivity;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.adapter.LogisticMessageHistoryListAdapter;
import com.torbenia.wwdz.ui.im.model.LogisticsMsgHistoryModel;
import com.torbenia.wwdz.ui.player.service.NotifyService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Reached through the router path. Paging comes from listPageIndex and listPageSize, which are
 * sent with every request.
 */
@Route(path = "/app/logistic_message_history")
public class LogisticMessageHistoryActivity extends CommonListActivity {

    @Override
    protected RecyclerArrayAdapter createAdapter() {
        return new LogisticMessageHistoryListAdapter(mContext,this);
    }

    @Override
    protected void loadData(boolean isFrist) {
        Map<String, Object> query = new HashMap<>();
        query.put("pageIndex", listPageIndex);
        query.put("pageSize", listPageSize);
        WwdzNet.getInstance().createService(NotifyService.class).logistics(query).subscribe(new WwdzObserver<WwdzNetResponse<ListData<LogisticsMsgHistoryModel>>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ListData<LogisticsMsgHistoryModel>> listDataWwdzNetResponse) {
                // Only a non-empty server message replaces the empty text. With no response or a
                // blank message, the current view is left as it is.
                if (listDataWwdzNetResponse != null && !TextUtils.isEmpty(listDataWwdzNetResponse.getMessage())) {
                    LogisticMessageHistoryActivity.this.showEmptyText(listDataWwdzNetResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ListData<LogisticsMsgHistoryModel>> response) {
                // The response can arrive after the screen has closed, so all view updates are
                // skipped once the activity is destroyed.
                if (!isDestroyed()) {
                    if (emptyView != null) {
                        emptyView.showContent();
                    }
                    // A first load replaces the list, while later pages append to it.
                    if (isFrist) {
                        listAdapter.clear();
                    }
                    if (response.getData() != null) {
                        if (response.getData().getDataList() != null && response.getData().getDataList().size() > 0) {
                            listAdapter.addAll(response.getData().getDataList());
                        } else {
                            // An empty first page shows the placeholder. An empty later page ends
                            // load-more.
                            if (isFrist) {
                                if (emptyView != null) {
                                    emptyView.showEmpty("暂无内容");
                                }
                            } else {
                                listAdapter.stopMore();
                            }
                        }
                    } else {
                        // With no data block on a first load, the placeholder is shown if an empty
                        // view exists; otherwise load-more is stopped.
                        if (isFrist) {
                            if (emptyView != null) {
                                emptyView.showEmpty("暂无内容");
                            } else {
                                listAdapter.stopMore();
                            }
                        } else {
                            listAdapter.stopMore();
                        }
                    }

                    listAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("历史消息");
    }

    @Override
    public String getPageTitle() {
        return "交易物流历史消息";
    }
}
