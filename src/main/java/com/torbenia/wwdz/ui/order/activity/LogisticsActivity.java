/*
 * Shows the logistics of one order as a list of parcel cards. goLogistics puts the order id and a
 * logistics type into a Bundle and routes to PATH. initView builds the list and its adapter, then
 * requests the data once. On success each parcel in the response becomes a LogisticsBo, and the
 * order-level flags and order id from the outer response are copied onto every card. A failed
 * request shows an error text instead of the list.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.ui.order.adapter.LogisticsRecommendAdapter;
import com.torbenia.wwdz.ui.order.manager.LivePlayerManager;
import com.torbenia.wwdz.ui.order.model.LogisticsBo;
import com.torbenia.wwdz.ui.order.model.LogisticsModel;
import com.torbenia.wwdz.ui.order.model.LogisticsOuterModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = LogisticsActivity.PATH)
public class LogisticsActivity extends BaseListActivity {

    /**
     * Values for the "type" extra; LOGISTICS_TYPE1 is also the default when the intent carries no
     * type.
     */
    public static final int LOGISTICS_TYPE1 = 1;
    public static final int LOGISTICS_TYPE0 = 0;
    public static final String ORDER_ID = "orderId";
    public static final String LOGISTICS_TYPE = "type";
    public static final String PATH = "/order/logistics";

    /**
     * orderId must not be null, because putLong unboxes the Long; type is passed on unchanged as
     * the request's "type" parameter.
     */
    public static void goLogistics(Long orderId, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong(ORDER_ID, orderId);
        bundle.putInt(LOGISTICS_TYPE, type);
        RouteUtils.navigation(PATH, bundle);
    }

    /**
     * Created in initView before loadLogistics runs, so the response callback can rely on it being
     * set.
     */
    private LogisticsRecommendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("物流详情");
    }

    /**
     * One LogisticsView card per parcel of the order, in a two-column staggered list (the cards
     * span both columns).
     */
    @Override
    public void initView() {
        initRecyclerView(false, 3, 2);
        adapter = new LogisticsRecommendAdapter(new LivePlayerManager(getLifecycle(), recyclerView.getRecyclerView()));
        recyclerView.setAdapter(adapter);
        loadLogistics();
    }

    /**
     * The order id comes as a long from goLogistics and as a string from a link's query, so it is
     * sent as its text either way.
     */
    private void loadLogistics() {
        Map<String, Object> params = new HashMap<>();
        // Reads the raw extra rather than getLongExtra, so a Long and a String value both become
        // the same text; the intent must carry extras.
        params.put(ORDER_ID, String.valueOf(getIntent().getExtras().get(ORDER_ID)));
        params.put(LOGISTICS_TYPE, getIntent().getIntExtra(LOGISTICS_TYPE, LOGISTICS_TYPE1));
        WwdzNet.getInstance().createService(OrderService.class).orderLogistics(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LogisticsOuterModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LogisticsOuterModel> failure) {
                        // The failure body may be null, as with a network error, so the generic
                        // error string is the fallback.
                        showError(failure != null ? failure.getMessage() : getString(R.string.error_remind_text));
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<LogisticsOuterModel> response) {
                        // The list is switched to content before items are built, so a response
                        // with no parcels shows an empty list rather than an error.
                        showContent();
                        LogisticsOuterModel data = response.getData();
                        List<LogisticsBo> items = new ArrayList<>();
                        // A null data object or a null parcel list leaves items empty, which still
                        // clears the adapter below.
                        if (data != null && data.getOrderLogisticsResultVOList() != null) {
                            for (LogisticsModel model : data.getOrderLogisticsResultVOList()) {
                                LogisticsBo bo = new LogisticsBo(model);
                                // The update-button flag, update-company flag and order id exist
                                // once per order, so every card receives the same copies.
                                bo.setShowUpdateButton(data.isShowUpdateButton());
                                bo.setShowUpdateCompany(data.isShowUpdateCompany());
                                bo.setOrderId(data.getOrderId());
                                items.add(bo);
                            }
                        }
                        // Clearing before adding replaces the contents, so a repeated load does
                        // not append duplicate cards.
                        adapter.clearItems();
                        adapter.addItems(items);
                    }
                });
    }
}
