/*
 * Lists the month's sales detail records fetched from the server in a refreshable list. initView
 * sets up the list and adapter, then triggers the first load through onRefresh, which every later
 * refresh reuses. The response callback either replaces the adapter contents or shows the empty or
 * error view. goSale opens the screen through its router path.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.player.adapter.MonthSaleInfoAdapter;
import com.torbenia.wwdz.ui.player.model.MonthSaleInfoModel;

import java.util.List;

/**
 * 月销数量明细
 */

@Route(path= "/app/player/sale")
public class MonthSaleInfoActivity extends BaseListActivity {

    public static void goSale() {
        ARouter.getInstance().build("/app/player/sale").navigation();
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("" + getString(R.string.player_month_sale));
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        // Created before the first onRefresh below, because the load callback writes into
        // listAdapter.
        listAdapter = new MonthSaleInfoAdapter(this);
        recyclerView.setAdapter(listAdapter);
        onRefresh();
    }

    private void loadSaleInfo() {
        HttpClient.getInstance().request(ApiUrls.MONTH_SALE_INFO, new ResponseCallback<ResponseData<List<MonthSaleInfoModel>>>() {
            @Override
            public void onSuccess(Response<ResponseData<List<MonthSaleInfoModel>>> response) {
                // Only code 1001 updates the screen; any other code leaves the list and empty view
                // as they were.
                if (response.body().getCode() == 1001) {
                    List<MonthSaleInfoModel> data = response.body().getData();
                    // The empty view is hidden first and shown again below only when the result
                    // has no rows.
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    if (data != null && data.size() > 0) {
                        // Clearing before adding makes each refresh replace the rows instead of
                        // appending; a null or empty result keeps the old rows and shows the empty
                        // message.
                        listAdapter.clear();
                        listAdapter.addAll(data);
                    } else {
                        emptyView.showEmpty(R.string.empty_view_error_null);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response) {
                emptyView.showError(response.getException().getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale;
    }


    @Override
    public void onRefresh() {
        // The base refresh runs first, then the data request is sent.
        super.onRefresh();

        loadSaleInfo();
    }
}
