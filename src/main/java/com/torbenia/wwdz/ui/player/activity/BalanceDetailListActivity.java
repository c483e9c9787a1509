/*
 * Lists the margin balance detail records page by page. initView builds the list and adapter,
 * shows loading, and calls onRefresh, which restarts at page 1; reaching the list end calls
 * onMoreShow for the next page. Both paths go through loadDetailList, which queries
 * PayService.getSellerList with fixed type filters. A refresh replaces the adapter contents, while
 * loading more appends to them.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.player.adapter.BalanceDetailAdapter;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/WwUser/marginBalanceDetailList")
public class BalanceDetailListActivity extends BaseListActivity {

    private BalanceDetailAdapter adapter;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("保证金余额明细");
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType(), 1);
        adapter = new BalanceDetailAdapter(this, this);
        recyclerView.setAdapter(adapter);
        showLoading();
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadDetailList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The page index is reset before the request, so a refresh after paging starts again from
        // the first page.
        listPageIndex = 1;
        loadDetailList(true);
    }

    private void loadDetailList(boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);
        params.put("subType", 0);
        params.put("type", 7);
        WwdzNet.getInstance().createService(PayService.class)
                .getSellerList(params).subscribe(new WwdzObserver<WwdzNetResponse<ListData<IncomeListItemModel>>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<IncomeListItemModel>> response) {
                // An error is shown only when the server sent a message; otherwise the current
                // view state stays.
                if (emptyView != null && response != null && !TextUtils.isEmpty(response.getMessage())) {
                    emptyView.showError(response.getMessage());
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<IncomeListItemModel>> response) {
                if (response.getData() != null) {
                    ListData<IncomeListItemModel> data = response.getData();
                    if (emptyView != null) {
                        emptyView.showContent();
                    }
                    // The adapter is cleared only once data arrives, so a failed refresh keeps the
                    // old rows.
                    if (refresh) {
                        adapter.removeAll();
                    }
                    // An empty page means no results on a refresh, but the end of the data when
                    // loading more.
                    if (data.getDataList() == null || data.getDataList().size() <= 0) {
                        if (refresh) {
                            showEmptyText();
                        } else {
                            adapter.stopMore();
                        }
                    } else {
                        adapter.addAll(data.getDataList());
                        // Paging stops once the adapter holds the server total: with a total of 25
                        // and 25 rows held, no further page is requested.
                        if (data.getTotal() <= adapter.getCount()) {
                            adapter.stopMore();
                        }
                    }
                } else {
                    // Null data is treated the same as an empty list.
                    showEmptyText();
                }
                // This runs on every success path, including the empty ones.
                adapter.notifyDataSetChanged();
            }

            private void showEmptyText() {
                if (emptyView != null) {
                    emptyView.showEmpty("暂无内容");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_detail_list;
    }

}
