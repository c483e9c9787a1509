/*
 * Shows one tab of the seller's order list. It reads its tab settings from the arguments bundle,
 * pages orders from the seller order list service, and can show a horizontal strip of per-category
 * counts; picking a count narrows the list through queryKey and queryValue. onRefresh is the hub:
 * it resets the page to 1, reloads the counts unless they are hidden, and reloads the list.
 * Event-bus messages, an activity result, count clicks and several row actions all end in it,
 * while onMoreShow appends further pages. On an empty waitSend tab in scene 0 with batch sending
 * off, the empty view becomes a publish prompt.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.order.activity.LogisticsActivity;
import com.torbenia.wwdz.ui.order.adapter.SellerOrderCountAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.dialog.ApplyCashBackDialog;
import com.torbenia.wwdz.ui.order.model.ContactTypeEnum;
import com.torbenia.wwdz.ui.order.model.PublishButtonVOBean;
import com.torbenia.wwdz.ui.order.model.RepairSupplyPricePayIdRequest;
import com.torbenia.wwdz.ui.order.model.SellerOrderCountBean;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.present.CheckServicePresenter;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

/**
 * The fragment is its own ShopOrderItemListener, so the row buttons in ShopOrderAdapter call
 * straight back into the handler methods below.
 */
public class ShopOrderChildFragment extends BaseListFragment implements ShopOrderItemListener {
    @BindView(R.id.rv_title_count)
    RecyclerView rvTitleCount;
    @BindView(R.id.ll_submit_document)
    LinearLayout llSubmitDocument;
    @BindView(2131302797)
    TextView tvSubmitDocument;
    private ShopOrderAdapter orderAdapter;
    /**
     * Starts as an empty string so every tab-name comparison is false until onViewCreated reads
     * the real status from the arguments.
     */
    private String orderStatus = "";
    /**
     * queryKey and queryValue come from the selected count chip and stay set across refreshes;
     * each is sent with list requests only when it is non-empty.
     */
    private String queryKey;
    private String queryValue;
    private SellerOrderCountAdapter countAdapter;
    private String sellerOrderType;
    /**
     * A value of "1" makes onRefresh skip loading the count strip.
     */
    private String hiddenCountView;
    /**
     * Defaults to true; only a false value lets checkEmptyOrders swap in the publish prompt.
     */
    private boolean canBatchSend = true;
    /**
     * Filled from "user_id_key", the merchantId argument; when non-empty it filters the list by
     * buyer and keeps the count strip hidden.
     */
    private String buyerUserId = "";
    /**
     * Sent with both list and count requests; the publish prompt is only considered when it is 0.
     */
    private int scene;

    /**
     * sellerOrderType is left out of the bundle when empty, so initView falls back to its ""
     * default. merchantId goes in under "user_id_key", which initView reads into buyerUserId.
     */
    public static Fragment newInstance(String text, String orderStatus, String sellerOrderType, String hiddenCountView, boolean canBatchSend, int scene, String merchantId) {
        Fragment fragment = new ShopOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);
        bundle.putString("order_tab_name_key", text);
        bundle.putString("order_status_key", orderStatus);
        bundle.putString("HIDDEN_COUNT_VIEW", hiddenCountView);
        bundle.putString("user_id_key", merchantId);
        bundle.putBoolean("IS_CAN_BATCH_SEND", canBatchSend);
        if(!TextUtils.isEmpty(sellerOrderType))
            bundle.putString("order_seller_order_type_key", sellerOrderType);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * isRefresh tells ListResultHandler whether to replace the rows or append them. Optional
     * filters are added only when non-empty; for a waitSend tab on page 2 with no filters the
     * params are status=waitSend, pageIndex=2, pageSize=listPageSize, scene. Any exception thrown
     * while building or subscribing is logged and swallowed, so the list just stays as it was.
     */
    private void loadOrderList(final boolean isRefresh) {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("status", orderStatus);
            param.put("pageIndex", listPageIndex);
            param.put("pageSize", listPageSize);
            if (ValueUtils.isNotEmptyText(buyerUserId)) {
                param.put("buyerUserId", buyerUserId);
            }
            if(!TextUtils.isEmpty(sellerOrderType)) {
                param.put("sellerOrderType", sellerOrderType);
            }
            if(ValueUtils.isNotEmptyText(queryKey)){
                param.put("queryKey", queryKey);
            }
            if(ValueUtils.isNotEmptyText(queryValue)){
                param.put("queryValue", queryValue);
            }
            param.put("scene", scene);
            WwdzNet.getInstance().createService(OrderService.class).sellerOrderList(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopOrderModel>>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ListData<ShopOrderModel>> netResponse) {
                            // Repacks the network data into the ResponseData type that
                            // applyListResultSimple takes, with a fixed success code.
                            ResponseData<ListData<ShopOrderModel>> responseData = new ResponseData<>();
                            responseData.setData(netResponse.getData());
                            responseData.setCode(1001);
                            // 同步倒计时数据
                            WwdzCountdownTimer.getInstance().syncCountdownModels(responseData.getData().getDataList());

                            ListResultHandler.getInstance().applyListResultSimple(isRefresh, responseData, emptyView, orderAdapter, listPageSize);
                            // The submit-document bar is only for the "exception" tab and only
                            // when the list has rows. It is made visible, focused and selected
                            // whenever it is not already visible, so a later non-empty result
                            // brings it back after it has been set to GONE.
                            if(TextUtils.equals(orderStatus, "exception") && orderAdapter.getAllData() != null
                                    && orderAdapter.getAllData().size() > 0) {
                                if(llSubmitDocument.getVisibility() != View.VISIBLE) {
                                    llSubmitDocument.setVisibility(View.VISIBLE);
                                    tvSubmitDocument.requestFocus();
                                    tvSubmitDocument.setSelected(true);
                                }
                            } else {
                                llSubmitDocument.setVisibility(View.GONE);
                            }
                            // Runs after the adapter has taken this result, so its empty-size
                            // check sees the current rows.
                            checkEmptyOrders();
                            // 性能监控
                            ActivityLaunchedUtil.get().trace_time_end("ShopOrder", null);
                        }
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<ShopOrderModel>> netResponse) {
                            // An error text is shown only when a response body came back; a
                            // failure with a null response leaves the empty view untouched.
                            if (emptyView != null && netResponse != null){
                                emptyView.showError(netResponse.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("ShopOrderChildFragment" + e.getMessage());
        }

    }
    
    /**
     * Asks the service to confirm the order as seller. Each object handed to onSuccess is cast to
     * a WwdzNetResponse, its message is toasted and the list is refreshed, so two results cause
     * two refreshes and none causes nothing. The error object is shown as a String.
     */
    private void deleteOrder(String orderId) {
        OrderServiceImpl.confirmBySeller(getActivity(), orderId, new OrderCallback() {
            @Override
            public void onSuccess(Object... t) {
                for (Object aBoolean : t) {
                    ToastUtil.showToastMessage(((WwdzNetResponse) aBoolean).getMessage());
                    onRefresh();
                }
            }
            @Override
            public void onError(Object errorMessage) {
                ToastUtil.showToastMessage((String)errorMessage);

            }
        });
    }
    
    /**
     * An empty orderId opens nothing. Action 2 starts the sale-records screen with request code
     * 103, so onActivityResult refreshes the list when it returns OK. Any other action starts it
     * without a request code and gets no result.
     */
    private void openSaleRecords(int action, String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("recordOrderId", orderId);
        bundle.putInt("recordOrderType", action);
        if (action == 2) {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, 103);
        }else
            WWDZRouterJump.toSaleRecords(getContext(), bundle, null);
    }
    
    /**
     * On success the row is removed from the adapter locally, with no reload, so the page index
     * and the other rows stay as they are.
     */
    private void removeOrder(final ShopOrderModel orderModel) {
        OrderServiceImpl.deleteOrder(getActivity(), orderModel.getOrderId(), new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                // string resource: deletion success message
                ToastUtil.showToastMessage(getString(2131820785));
                if (orderAdapter != null) {
                    orderAdapter.remove(orderModel);
                }
            }
            @Override
            public void onError(Object errorMessage) {
                ToastUtil.showToastMessage((String)errorMessage);
            }
        });
    }
    
    /**
     * Sends the order id to callPayment. On success any non-empty text in the data is toasted and
     * the list reloads. The observer is built with the TOAST notify style, and onFailure adds
     * nothing to it.
     */
    @Override
    public void onLogisticsClick(String orderId) {
        Map<String, String> data = new HashMap<>();
        data.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class).callPayment(data)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext(), NetNotifyStyle.TOAST) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> netResponse) {
                        String message = netResponse.getData();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToastText(getContext(), message);
                        }
                        onRefresh();
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> netResponse) {
                    }
                });
    }
    
    /**
     * Loads the publish prompt only when all three tab conditions hold (batch send off, waitSend
     * status, scene 0) and the adapter has no rows.
     */
    public void checkEmptyOrders() {
        if(!canBatchSend && ValueUtils.equalsSafe(orderStatus, "waitSend") && scene == 0) {
            if(orderAdapter != null && orderAdapter.getAllData().size() == 0) {
                loadPublishButton();
            }
        }
    }
    
    @Override
    public void onContactOwnerClick(String orderId) {
        // The string id is turned into a long with parseLongSafe before it is passed on.
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(orderId), 1);
    }
    
    /**
     * On success with data, the empty view gets a fixed message, image and an action button
     * labelled from the response. A tap opens jumpUrl only when it is non-empty. A failure leaves
     * the empty view unchanged.
     */
    public void loadPublishButton() {
        WwdzNet.getInstance().createService(OrderService.class).getPublishButtonVO()
                .subscribe(new WwdzObserver<WwdzNetResponse<PublishButtonVOBean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PublishButtonVOBean> netResponse) {
                        if (netResponse != null && netResponse.getData() != null) {
                            emptyView.showEmpty("暂无待发货商品，赶快发布吧");
                            // empty-state image resource
                            emptyView.setEmptyViewImage(2131624443);
                            emptyView.setActionButton(netResponse.getData().getName(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ValueUtils.isNotEmptyText(netResponse.getData().getJumpUrl())) {
                                        SchemeUtil.openUrl(getContext(), netResponse.getData().getJumpUrl());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PublishButtonVOBean> netResponse) {

                    }                    
                });
    }
    
    /**
     * The parameter shadows the field. Only waitSend and waitReceive tabs request counts; any
     * other tab makes no request and leaves the strip as it was.
     */
    public void loadOrderCounts(String orderStatus) {
        if(ValueUtils.equalsSafe(orderStatus, "waitSend") || ValueUtils.equalsSafe(orderStatus, "waitReceive")) {
            Map<String, Object> param = new HashMap<>();
            param.put("status", orderStatus);
            param.put("scene", scene);
            WwdzNet.getInstance().createService(OrderService.class).getSellerOrderCount(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<SellerOrderCountBean>>(getContext()) {
                        @Override
                        public void onSuccess(WwdzNetResponse<SellerOrderCountBean> netResponse) {
                            // No body, no data or an empty count list hides the strip and stops
                            // here.
                            if (netResponse == null || netResponse.getData() == null
                                    || ValueUtils.isEmptyCollection(netResponse.getData().getCount())){
                                ViewUtils.setVisible(rvTitleCount, false);
                                return;
                            }
                            // The strip shows only when the list is not filtered by a buyer.
                            ViewUtils.setVisible(rvTitleCount, ValueUtils.isEmptyText(buyerUserId));
                            // The first result builds the adapter, its click handler and the
                            // horizontal layout manager once; later results only replace the
                            // chips.
                            if(countAdapter == null) {
                                countAdapter = new SellerOrderCountAdapter(getContext());
                                countAdapter.addAll(netResponse.getData().getCount());
                                countAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // A chip tap marks it selected and copies its value and
                                        // query key into the filters when the position is in
                                        // range; the refresh then reloads both the counts and page
                                        // 1 of the list.
                                        try {
                                            countAdapter.setSelectedPosition(position);
                                            if(countAdapter.getAllData().size() > position) {
                                                queryValue = countAdapter.getAllData().get(position).getValue();
                                                queryKey = countAdapter.getAllData().get(position).getQueryKey();
                                            }
                                            onRefresh();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                rvTitleCount.setLayoutManager(new LinearLayoutManager(getContext(),
                                        LinearLayoutManager.HORIZONTAL, false));
                                rvTitleCount.setAdapter(countAdapter);
                            }else {
                                countAdapter.clear();
                                countAdapter.addAll(netResponse.getData().getCount());
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<SellerOrderCountBean> response) {

                        }
                    });
        }
    }
    
    
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    
    @Override
    protected int getLayoutId() {
        // layout resource
        return 2131493534;
    }
    
    /**
     * Codes 1005 and 8034 post the refresh to the UI thread, and only when the fragment is still
     * attached to an activity. 1058 and 1111 refresh directly. 1026 refreshes only the exception,
     * waitSend and end tabs. Any other code is ignored.
     */
    @Override
    protected void receiveEvent(EventMessage msg) {
        switch (msg.getCode()) {
            case 1005:
            case 8034:
                if (getActivity() != null){
                    getActivity().runOnUiThread(()->onRefresh());
                }
                break;
            case 1058:
            case 1111:
                onRefresh();
                break;    
            case 1026:
                if(TextUtils.equals(orderStatus, "exception")
                        || TextUtils.equals(orderStatus, "waitSend")
                        || TextUtils.equals(orderStatus, "end")) {
                    onRefresh();
                }
                break;
        }
    }
    
    /**
     * Arguments are read with defaults, and scene becomes 0 when it is absent. The exception tab
     * starts with the submit bar INVISIBLE so it keeps its space, while every other tab uses GONE.
     * The final onRefresh triggers the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        if(getArguments() != null) {
            sellerOrderType = getArguments().getString("order_seller_order_type_key", "");
            hiddenCountView = getArguments().getString("HIDDEN_COUNT_VIEW", "");
            buyerUserId = getArguments().getString("user_id_key", "");
            canBatchSend = getArguments().getBoolean("IS_CAN_BATCH_SEND", true);
            scene = getArguments().getInt("scene");
        }
        orderAdapter = new ShopOrderAdapter(getContext(), getLifecycle(), this);
        orderAdapter.setCompactMode(true);
        recyclerView.setAdapter(orderAdapter);
        if(TextUtils.equals(orderStatus, "exception")) {
            llSubmitDocument.setVisibility(View.INVISIBLE);
        } else {
            llSubmitDocument.setVisibility(View.GONE);
        }
        // The adapter already got this listener in its constructor; it is also set here as the
        // item click listener.
        orderAdapter.setItemClickListener(this);
        onRefresh();
    }
    
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Assumes arguments are present, as newInstance always sets them; getArguments is not
        // null-checked here.
        orderStatus = getArguments().getString("order_status_key", "");
    }
    
    @Override 
    public void onItemClick(String orderId) {
        // Opens the order detail for the tapped row, passing 2 as its type.
        WWDZRouterJump.toOrderDetail(getActivity(), orderId, 2);
    }
    
    /**
     * The cancel button goes through removeOrder, which calls the delete-order service and drops
     * the row.
     */
    @Override
    public void onCancelOrderClick(ShopOrderModel orderModel) {
        removeOrder(orderModel);
    }
    
    /**
     * The delete button opens the delivery screen for the order with mode 0.
     */
    @Override
    public void onDeleteOrderClick(String orderId) {
        DeliveryActivity.goDelivery(orderId, 0);
    }

    @Override
    public void onPayClick(ShopOrderModel orderModel) {
        // Uses action 2, the one tracked by onActivityResult.
        openSaleRecords(2, orderModel.getOrderId());
    }

    /**
     * The wait dialog is dismissed on both success and failure. The response data is cast to
     * Boolean, and only true toasts the success message and refreshes.
     */
    @Override
    public void onRefundClick(String orderId) {
        showWaitDialog();
        Map<String, String> data = new HashMap<>();
        data.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class).cancelSellerOrder(data)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Object> netResponse) {
                        dismissLoadingDialog();
                        if ((Boolean) netResponse.getData()) {
                            ToastUtil.showToastMessage("取消订单成功");
                            onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Object> netResponse) {
                        dismissLoadingDialog();
                    }
                });
    }
    
    @Override
    public void onDeliverClick(ShopOrderModel orderModel) {
        // Opens the cash-back dialog for this order id over the host activity.
        ApplyCashBackDialog.newInstance(orderModel.getOrderId()).show(getActivity());
    }

    @Override
    public void onAfterSaleDetailsClick(String data, String whyExplain) {
        // Runs the contact check for the given data with the DISTRIBUTION contact type.
        CheckServicePresenter.checkContact(getActivity(), data, ContactTypeEnum.DISTRIBUTION.getContactType());
    }
    
    @Override
    public void onRemindDeliverClick(ShopOrderModel orderModel) {
        // Uses action 1, so the sale-records screen opens with no request code.
        openSaleRecords(1, orderModel.getOrderId());
    }

    /**
     * The visible hint follows resume and pause, so the base class treats a paused tab as hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }
    
    /**
     * The tab title comes from the tab-name argument, or from the base class when there are no
     * arguments.
     */
    @Override
    public String getPageTitle() {
        if (getArguments() == null) {
            return super.getPageTitle();
        } else {
            return getArguments().getString("order_tab_name_key");
        }
    }
    
    /**
     * Opens the submit-document route with the row's item id, order number, cloud status and
     * material description.
     */
    @Override 
    public void onItemDetailClick(ShopOrderModel orderModel) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", orderModel.getItemId());
        bundle.putString("orderNumber", orderModel.getOrderId());
        bundle.putInt("cloudStatus", orderModel.getCloudStatus());
        bundle.putString("submitExplain", orderModel.getMaterialDescription());
        RouteUtils.navigation("/order/submitDocument", bundle);
    }
    
    @Override
    public void onCallPaymentClick(ShopOrderModel orderModel) {
        // The callback is empty, so nothing else happens after the remind check.
        CheckServicePresenter.checkRemind(getContext(), orderModel.getOrderId(), new CheckServicePresenter.CheckCallback() {});
    }
    
    /**
     * Only an OK result for request code 103, the one openSaleRecords sets for action 2, reloads
     * the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 103) {
                onRefresh();
            }
        }
    }

    /**
     * Appends the next page; isRefresh=false makes the result handler add rows rather than replace
     * them.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadOrderList(false);
    }
    
    /**
     * The page index is reset after super.onRefresh. For example, with hiddenCountView "1" only
     * the list reloads, and the count strip keeps its old chips.
     */
    @Override 
    public void onRefresh() {
        super.onRefresh();
        listPageIndex = 1;
        if(!ValueUtils.equalsSafe(hiddenCountView, "1")) {
            loadOrderCounts(orderStatus);
        }
        loadOrderList(true);
    }

    /**
     * The agree-return button goes through deleteOrder, which confirms the order as seller.
     */
    @Override
    public void onAgreeReturnClick(String data) {
        deleteOrder(data);

    }
    /**
     * Fetches a pay id for the order. A failure toasts the response message, or a string resource
     * when there is none. An empty pay id toasts an error, and any other value opens the unified
     * pay screen with the DO_JUMP handle.
     */
    @Override
    public void onNoticeClick(ShopOrderModel orderModel) {
        RepairSupplyPricePayIdRequest request = new RepairSupplyPricePayIdRequest();
        request.setOrderId(orderModel.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class).getRepairSupplyPricePayId(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                        // falls back to a string resource when the response carries no message
                        ToastUtil.showToastMessage(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : getString(2131820826));
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> netResponse) {
                        if(TextUtils.isEmpty(netResponse.getData())) {
                            ToastUtil.showToast("获取支付数据失败");
                        } else {
                            WWDZRouterJump.toUnifyPay(getActivity(), netResponse.getData(), PayResultHandleEnum.DO_JUMP.getHandle());
                        }
                    }
                });
    }
}
