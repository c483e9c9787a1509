/*
 * Loads push-request status records into a pull-to-refresh list. initView builds the recycler view
 * and adapter and then triggers the first refresh; every later refresh reloads through
 * NotifyServiceImpl.fetchPushRequestStatus. Either result first empties the adapter. On success,
 * the data lists from all responses are appended; on error, code 999 goes to the empty view and
 * any other code goes to the error state.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.ui.player.adapter.BatchSendTipAdapter;
import com.torbenia.wwdz.ui.player.service.NotifyServiceImpl;
import com.torbenia.wwdz.ui.player.service.ResultCallback;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.List;

/**
 * @description 群发助手
 */
@Route(path = "/app/batch_send_tip")
public class BatchSendTipActivity extends BaseListActivity {

    /**
     * Created in initView and null before then, which is why clearAdapter checks it.
     */
    private BatchSendTipAdapter adapter;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("群发助手");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_send_tip;
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new BatchSendTipAdapter(this);
        recyclerView.setAdapter(adapter);
        // The initial load reuses the refresh path, so the first load and pull-to-refresh behave
        // the same.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadTipList();
    }

    private void clearAdapter() {
        if (null != adapter) adapter.clear();
    }

    private void loadTipList() {
        NotifyServiceImpl.fetchPushRequestStatus(this, new ResultCallback() {
            @Override
            public void onError(Object errorObj) {
                clearAdapter();
                // The cast assumes the error object is a WwdzNetResponse; any other type throws
                // ClassCastException here.
                WwdzNetResponse result = ((WwdzNetResponse) errorObj);
                String message = result.getMessage();

                // Code 999 shows the server message in the empty view rather than in the error
                // state.
                if (result.getCode() == 999) {
                    EmptyView emptyView = BatchSendTipActivity.this.emptyView;
                    if (null != emptyView) {
                        emptyView.showEmpty(message);
                    }
                } else {
                    showError(message);
                }
            }

            @Override
            public void onSuccess(Object... responses) {
                showContent();
                // Clearing before appending makes each refresh replace the rows instead of
                // duplicating them.
                BatchSendTipActivity.this.clearAdapter();
                List list;
                // Responses arrive as varargs and are appended in order, skipping null responses
                // and empty lists; for example, responses holding 3 items and 0 items produce 3
                // rows.
                for(Object response : responses){
                    if(null != response){
                        list = (List)((WwdzNetResponse) response).getData();
                        if (null != list && list.size() > 0) {
                            adapter.addAll(list);
                        }
                    }
                }
            }
        });
    }
}
