/*
 * Shows the user's items on sale as a paged list and lets each row be taken offline or have its
 * price changed. Pages are fetched by cursor: loadOrders sends the stored nextCursor, the
 * response's next value replaces it, and renderListResult fills the adapter, drives the empty view
 * and stops paging at the last page. Pull-to-refresh, activity result 103 and event 7008 all lead
 * to resetAndLoad, which clears the cursor before fetching. The adapter calls back into the
 * fragment through OrderStatusCallback for the offline and price-change actions.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.model.model.SaleisWebModel;
import com.torbenia.wwdz.ui.order.adapter.OrderStatusCallback;
import com.torbenia.wwdz.ui.order.adapter.SaleOrderAdapter;
import com.torbenia.wwdz.ui.order.model.SaleOrderModel;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/order/SaleOrder")
public class SaleOrderFragment extends BaseListFragment implements OrderStatusCallback {

    private SaleOrderAdapter adapter;
    @BindView(R.id.ll_submit_document)
    LinearLayout llSubmitDocument;
    @BindView(2131302797)
    TextView tvSubmitDocument;

    /**
     * Both are read from the fragment arguments in onViewCreated; exchangeType is checked each
     * time a request is built, to choose itemType.
     */
    private String orderTypeKey = "";
    private String exchangeType = "";
    /**
     * Paging cursor from the last response; when it is empty, the next request omits the next
     * parameter and fetches the first page.
     */
    private String nextCursor = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_sell;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public String getPageTitle() {
        // Without arguments the base title is used; otherwise the order_type_key argument is the
        // title, which is null if that key was never put.
        if (getArguments() == null) {
            return super.getPageTitle();
        }
        return getArguments().getString("order_type_key");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // The submit-document bar starts hidden and is hidden again after every successful load.
        llSubmitDocument.setVisibility(View.GONE);

        // The fragment passes itself as the OrderStatusCallback, so the adapter can reach
        // onStatusChange and onPayResult for row actions.
        adapter = new SaleOrderAdapter(getContext(), getLifecycle(), this);
        adapter.setOnSaleOrderItemClickListener(this);

        recyclerView.setAdapter(adapter);

        TrackViewData clickData = new TrackViewData();
        clickData.setTitle("出售中");
        TrackUtil.get().report().uploadElementShow(getView(), clickData);

        // The first load happens here, starting from page 1 with no cursor.
        resetAndLoad();
    }

    private void resetAndLoad() {
        // Both the inherited page index and the cursor are reset, so loadOrders builds a
        // first-page request and renderListResult clears the adapter.
        listPageIndex = 1;
        nextCursor = "";
        loadOrders(true);
    }

    private void postOrderTypeEvent() {
        // Broadcasts the current order type key under code 11001 on each refresh.
        EventBusUtils.postEvent(new EventMessage<>(11001, orderTypeKey));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            exchangeType = getArguments().getString("exchange_type");
            orderTypeKey = getArguments().getString("order_type_key");
        }
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        switch (message.getCode()) {
            case 7007:
                // Code 7007 removes the row whose item id matches the model's. For example, itemId
                // "42" is parsed to 42 and then matched against "42". An empty id does nothing.
                if (message.getData() instanceof SaleisWebModel) {
                    String itemId = ((SaleisWebModel) message.getData()).getItemId();
                    if (!TextUtils.isEmpty(itemId)) {
                        removeItemById(Integer.parseInt(itemId));
                    }
                }
                break;
            case 7008:
                // Code 7008 discards the loaded pages and reloads from the start.
                resetAndLoad();
                break;
            default:
                break;
        }
    }


    private void loadOrders(boolean isRefresh) {
        try {
            Map<String, Object> params = new HashMap<>();
            // No cursor means the first page, so the next parameter is left out.
            if (!TextUtils.isEmpty(nextCursor)) {
                params.put("next", nextCursor);
            }
            // Only exchangeType "81" selects itemType 15; "80", an empty value, null or any other
            // value falls to 13.
            if (!TextUtils.equals("80", exchangeType) && TextUtils.equals("81", exchangeType)) {
                params.put("itemType", 15);
            } else {
                params.put("itemType", 13);
            }
            WwdzNet.getInstance().createService(OrderService.class).getMySaleList(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ListData<SaleOrderModel>>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ListData<SaleOrderModel>> data) {
                            // An error is shown only when there is both an empty view and a
                            // response body to take the message from; otherwise the failure leaves
                            // the list unchanged.
                            if (null != emptyView && data != null) {
                                emptyView.showErrorMessage(data.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ListData<SaleOrderModel>> netResultData) {
                            if (netResultData.getData() != null) {
                                // The new cursor is stored before rendering; renderListResult
                                // stores it again and clears it when the page is the last.
                                nextCursor = netResultData.getData().getNext();
                            }
                            ResponseData<ListData<SaleOrderModel>> result = new ResponseData<>();
                            result.setData(netResultData.getData());
                            // The network response is wrapped with code 1001 because
                            // renderListResult treats only 1001 as success.
                            result.setCode(1001);
                            renderListResult(isRefresh, result, emptyView, 0, adapter, listPageSize);
                            llSubmitDocument.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            // Exceptions while building or subscribing are only logged, so the list keeps its
            // current state.
            LogConfig.logInfo("C2CSellOrderListFragment" + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 returning OK refreshes the whole list, including the order type
        // broadcast.
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            onRefresh();
        }
    }

    /**
     * 取消出价
     *
     * @param itemId itemID
     */
    @Override
    public void onStatusChange(String itemId, int itemStatus) {
        // 取消出价埋点
        TrackViewData clickData = new TrackViewData();
        clickData.setButtonName("取消出价");
        TrackUtil.get().report().uploadElementClick(getView(), clickData);

        // 调用关闭接口
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("itemId", itemId);
            // Takes the item offline on the server; the row is removed locally only after the
            // response reports true.
            WwdzNet.getInstance().createService(OrderService.class).setItemOffline(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> data) {
                            ToastUtil.showErrorToast(errorType, data);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            if (response.getData() != null && response.getData()) {
                                ToastUtil.showToastMessage("取消出售成功");
                                // Matches rows by item id string. When the last row goes, an empty
                                // success result is rendered so the empty view appears.
                                for (int i = 0; i < adapter.getAllData().size(); i++) {
                                    if (adapter.getAllData().get(i).getItemDetailResDTO().getItemId().equals("" + itemId)) {
                                        adapter.remove(i);
                                        if (adapter.getAllData().size() <= 0) {
                                            ResponseData<ListData<SaleOrderModel>> result = new ResponseData<>();
                                            result.setCode(1001);
                                            renderListResult(true, result, emptyView, 0, adapter, listPageSize);
                                        }
                                    }
                                }
                            } else {
                                // A false or null result shows the server's message instead of
                                // removing anything.
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("C2CSellOrderListFragment" + e.getMessage());
        }
    }

    /**
     * 移除指定商品的订单
     *
     * @param itemId 订单商品ID
     */
    public void removeItemById(int itemId) {
        // Rows without item details are skipped, and the int id is compared in its decimal form,
        // so 42 matches "42".
        if (!ValueUtils.isEmptyCollection(adapter.getAllData())) {
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                if (!ValueUtils.isEmptyObject(adapter.getAllData().get(i).getItemDetailResDTO())
                        && adapter.getAllData().get(i).getItemDetailResDTO().getItemId().equals("" + itemId)) {
                    adapter.remove(i);
                    // Rendering a 1001 result with no data clears the adapter and shows the
                    // empty-data message.
                    if (adapter.getAllData().size() <= 0) {
                        ResponseData<ListData<SaleOrderModel>> result = new ResponseData<>();
                        result.setCode(1001);
                        renderListResult(true, result, emptyView, 0, adapter, listPageSize);
                    }
                }
            }
        }
    }

    /**
     * 修改出价回调
     */
    @Override
    public void onPayResult(String result) {
        // 修改出价埋点
        TrackViewData clickData = new TrackViewData();
        clickData.setButtonName("修改出价");
        TrackUtil.get().report().uploadElementClick(getView(), clickData);

        // result is handed to SchemeUtil as the link to open for changing the price.
        SchemeUtil.openUrl(getContext(), result);
    }

    /**
     * @param isRefresh     是否刷新
     * @param data          ResponseData<ListData<T>>
     * @param emptyView     EmptyView
     * @param start         开始的索引
     * @param adapter       RecyclerArrayAdapter
     * @param listPageSize  每一页请求数
     */
    @SuppressWarnings("unchecked")
    public void renderListResult(boolean isRefresh, ResponseData<ListData<SaleOrderModel>> data, EmptyView emptyView, int start, RecyclerArrayAdapter adapter, int listPageSize) {
        try {
            // Code 1001 is success: hide the empty view, clear the adapter on refresh and append
            // the page.
            if (data.getCode() == 1001) {
                if (emptyView !=null){
                    emptyView.hide();
                }
                { // 加载成功
                    if (isRefresh) {
                        adapter.clear();
                    }

                    if (data.getData() != null) {
                        nextCursor = data.getData().getNext();
                        // 有数据
                        if (data.getData().getDataList() != null && data.getData().getDataList().size() > 0) {
                            adapter.addAll(data.getData().getDataList());

                            // 是否显示底部
                            if (data.getData().isEnd()) {
                                nextCursor = "";
                                adapter.stopMore();
                            }
                        } else {
                            // 无数据
                            {
                                // An empty page on refresh shows the empty view; every caller in
                                // this class passes start 0, so the empty-data message is the one
                                // shown. An empty later page only stops load-more.
                                if (isRefresh) {
                                    // 第一页，显示列表为空
                                    if (null == emptyView) {
                                        // This return also skips the notifyDataSetChanged at the
                                        // end.
                                        return;
                                    }
                                    if (start == 0) {
                                        emptyView.showEmpty(R.string.empty_data_msg);
                                    } else {
                                        emptyView.showNoResult();
                                    }
                                } else {
                                    // 不是第一页请求，显示加载最后一页
                                    adapter.stopMore();
                                }
                            } // end 第一次数据加载为空
                        }
                    } else {
                        // 无数据
                        if (emptyView != null) {
                            // A success with no data at all, as the row-removal paths build it,
                            // shows the empty-data message.
                            emptyView.showEmpty(R.string.empty_data_msg);
                        }
                    }
                } // end 加载成功
            } else { // 加载异常, 请求成功，首页显示 code != 1001
                { // 异常了
                    // For codes other than 1001, the server message or the default network message
                    // is shown; with no empty view, the method returns before notifying the
                    // adapter.
                    if (null == emptyView) {
                        return;
                    }
                    if (TextUtils.isEmpty(data.getMessage())) {
                        emptyView.showError(R.string.empty_net_msg);
                    } else {
                        emptyView.showErrorMessage(data.getMessage());
                    }
                } // end 异常了
            } // end 加载异常, 请求成功，首页显示 code != 1001

            // Reached on every path except the early returns taken when emptyView is null.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The visibility hint follows the lifecycle: false while paused, true while resumed.
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        setUserVisibleHint(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Broadcasts before reloading so listeners receive the order type on each refresh.
        postOrderTypeEvent();
        resetAndLoad();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();

        // Fetches the page after nextCursor without resetting it; because isRefresh is false, the
        // rows are appended.
        loadOrders(false);
    }
}
