/*
 * Shows the batch-send records as a paged list. initView sets up the list and adapter, then calls
 * onRefresh. Both refresh and load-more call loadRecords, which fetches one page through
 * NotifyServiceImpl.fetchFansPushRecords using the current page index and size. The callback then
 * fills the adapter.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.player.adapter.BatchSendRecordAdapter;
import com.torbenia.wwdz.ui.player.service.NotifyServiceImpl;
import com.torbenia.wwdz.ui.player.service.ResultCallback;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

@Route(path = "/app/batch_send_record")
public class BatchSendRecordActivity extends BaseListActivity implements RecyclerArrayAdapter.OnMoreListener {
    @Override
    public void initToolBar() {
        setWhiteTitleBar("群发记录");
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType(), 1);
        listAdapter = new BatchSendRecordAdapter(this,this);
        recyclerView.setAdapter(listAdapter);

        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadRecords(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadRecords(true);
    }

    private void loadRecords(boolean refresh) {
        NotifyServiceImpl.fetchFansPushRecords(this, listPageIndex, listPageSize, new ResultCallback() {
            @Override
            public void onError(Object data) {
                // On error the loading state is cleared and the list's own error state is shown.
                showContent();
                if (recyclerView != null) {
                    recyclerView.showError();
                }
            }
            @Override
            public void onSuccess(Object... objects) {
                hideProgressDialog();
                // Each non-null object is cast to WwdzNetResponse holding a ListData; an object of
                // any other type throws ClassCastException here.
                for (Object response : objects) {
                    if (response != null) {
                        ListData data = (ListData) ((WwdzNetResponse) response).getData();
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        if (refresh) {
                            // The adapter is cleared inside the callback, so the old rows stay
                            // visible until the new page arrives.
                            listAdapter.clear();
                        }
                        if (data.getDataList() != null && data.getDataList().size() > 0) {
                            listAdapter.addAll(data.getDataList());
                        }else {
                            if (refresh) {
                                if (emptyView != null) {
                                    emptyView.showEmpty("暂无数据");
                                }
                            }else {
                                listAdapter.stopMore();
                            }
                        }
                        // The adapter is notified for every non-null response, whether rows were
                        // added or not.
                        listAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_send_record;
    }

}
