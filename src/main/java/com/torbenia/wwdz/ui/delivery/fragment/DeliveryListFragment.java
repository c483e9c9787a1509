/*
 * Shows one tab of seller orders as a paged list, filtered by the arguments packed in newInstance,
 * and routes each row action to a server call, a dialog or another screen. Both refresh and
 * load-more go through loadSellerOrders, which builds the query from fields filled in initView and
 * onViewCreated and passes the page to ListResultHandler with the adapter and empty view. After
 * each successful load, the submit-document bar is shown or hidden for the "exception" status, and
 * checkPublishPrompt may turn the empty view into a publish prompt. Event-bus messages, an OK
 * result for request code 104, and several successful row actions reload the list from page 1.
 */
package com.torbenia.wwdz.ui.delivery.fragment;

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

import butterknife.BindView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.delivery.adapter.DeliveryOrderAdapter;
import com.torbenia.wwdz.ui.order.activity.LogisticsActivity;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.dialog.ApplyCashBackDialog;
import com.torbenia.wwdz.ui.order.model.ContactTypeEnum;
import com.torbenia.wwdz.ui.order.model.PublishButtonVOBean;
import com.torbenia.wwdz.ui.order.model.RepairSupplyPricePayIdRequest;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.present.CheckServicePresenter;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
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
 * Acts as DeliveryOrderAdapter's row listener and also as its item-click listener, so every row
 * action arrives at one of the callbacks below.
 */
public class DeliveryListFragment extends BaseListFragment implements ShopOrderItemListener {

    /**
     * Created in initView and null before that, which is why checkPublishPrompt and deleteOrder
     * test it first.
     */
    private DeliveryOrderAdapter orderAdapter;
    /**
     * Optional filter that is sent only when it is non-empty; initView defaults it to an empty
     * string when the argument is absent.
     */
    private String sellerOrderType;
    /**
     * When this is false, an empty waitSend list in scene 0 fetches the publish button; the
     * argument defaults it to true.
     */
    private boolean canBatchSend = true;
    /**
     * An empty string means no buyer filter, because loadSellerOrders sends it only when it is
     * non-empty text.
     */
    private String buyerUserId = "";
    /**
     * Sent as "status" on every request; "exception", "waitSend" and "end" decide which events
     * reload the list and whether the submit bar or publish prompt appears.
     */
    private String orderStatus = "";
    /**
     * Sent as "scene" on every request, including 0, which Bundle.getInt returns when the key is
     * missing.
     */
    private int sceneType;
    /**
     * Bound by DeliveryListFragmentBinder; its visibility depends on orderStatus and on whether
     * the last load returned orders.
     */
    @BindView(R.id.ll_submit_document)
    LinearLayout llSubmitDocument;
    @BindView(R.id.tv_submit_document)
    TextView tvSubmitDocument;
    /**
     * Optional search pair; each half is added to the query only when it holds non-empty text.
     */
    private String queryKey;
    private String queryValue;

    /**
     * Fetches the page at listPageIndex with the current filters and passes refresh on to
     * ListResultHandler; onRefresh resets the index to 1 first, while onMoreShow keeps the base
     * class's value.
     */
    private void loadSellerOrders(boolean refresh) {
        // Exceptions thrown while building or subscribing are only logged; network failures arrive
        // later in onFailure instead.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("status", orderStatus);
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            if (ValueUtils.isNotEmptyText(buyerUserId)) {
                params.put("buyerUserId", buyerUserId);
            }
            if (!TextUtils.isEmpty(sellerOrderType)) {
                params.put("sellerOrderType", sellerOrderType);
            }
            if (ValueUtils.isNotEmptyText(queryKey)) {
                params.put("queryKey", queryKey);
            }
            if (ValueUtils.isNotEmptyText(queryValue)) {
                params.put("queryValue", queryValue);
            }
            params.put("scene", sceneType);
            WwdzNet.getInstance().createService(OrderService.class)
                    .sellerOrderList(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopOrderModel>>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                            // Repackages the payload as ResponseData, the type ListResultHandler
                            // takes, with a fixed code of 1001.
                            ResponseData<ListData<ShopOrderModel>> data = new ResponseData<>();
                            data.setData(listDataWwdzNetResponse.getData());
                            data.setCode(1001);
                            // Hands this page's models to the shared countdown timer before they
                            // are rendered.
                            WwdzCountdownTimer.getInstance().syncCountdownModels(data.getData().getDataList());
                            // The shared handler updates the adapter and the empty view using
                            // refresh and the page size.
                            ListResultHandler.getInstance().applyListResultSimple(refresh, data, emptyView,
                                    orderAdapter, listPageSize);
                            // 待处理异常列表显示提交资料按钮
                            if (TextUtils.equals(orderStatus, "exception") && orderAdapter.getAllData() != null &&
                                    orderAdapter.getAllData().size() > 0) {
                                // A hidden bar (INVISIBLE or GONE) is made VISIBLE again whenever
                                // the list has orders. Focus and selection are requested only when
                                // the bar is revealed.
                                if (llSubmitDocument.getVisibility() != View.VISIBLE) {
                                    llSubmitDocument.setVisibility(View.VISIBLE);
                                    tvSubmitDocument.requestFocus();
                                    tvSubmitDocument.setSelected(true);
                                }
                            } else {
                                llSubmitDocument.setVisibility(View.GONE);
                            }
                            // Runs after the adapter update so that its empty-list check sees this
                            // page's result.
                            checkPublishPrompt();
                            // Closes the ShopOrder timing trace after each successful load.
                            ActivityLaunchedUtil.get().trace_time_end("ShopOrder", null);
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ListData<ShopOrderModel>> errorResponse) {
                            // Error text is shown only when both the empty view and a response
                            // body exist; otherwise the failure leaves the screen unchanged.
                            if (emptyView != null && errorResponse != null) {
                                emptyView.showError(errorResponse.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            LogConfig.logInfo("ShopOrderChildFragment" + e.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493403;
    }

    /**
     * Opting in lets receiveEvent get bus messages.
     */
    @Override
    protected boolean isRegisterEventBus() { return true; }

    @Override
    public String getPageTitle() {
        // Without arguments this falls back to the base title; otherwise it returns the tab name,
        // which is null when the key is absent.
        if (getArguments() == null) {
            return super.getPageTitle();
        }
        return getArguments().getString("order_tab_name_key");
    }

    @Override
    protected void initView(Bundle bundle) {
        // Recycler setup must come first because the adapter is attached to recyclerView a few
        // lines later.
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        if (getArguments() != null) {
            // Missing keys fall back to an empty string, an empty string, true and 0.
            sellerOrderType = getArguments().getString("order_seller_order_type_key", "");
            buyerUserId = getArguments().getString("user_id_key", "");
            canBatchSend = getArguments().getBoolean("IS_CAN_BATCH_SEND", true);
            sceneType = getArguments().getInt("scene");
        }
        orderAdapter = new DeliveryOrderAdapter(getContext(), getLifecycle(), this);
        orderAdapter.setCompactMode(true);
        recyclerView.setAdapter(orderAdapter);
        // 待处理异常列表显示提交资料按钮
        if (TextUtils.equals("exception", orderStatus)) {
            llSubmitDocument.setVisibility(View.INVISIBLE);
        } else {
            llSubmitDocument.setVisibility(View.GONE);
        }
        orderAdapter.setOnItemClickListener(this);
        // Loads page 1 as soon as the view is set up.
        onRefresh();
    }

    /**
     * Packs the tab settings into arguments so they survive re-creation; sellerOrderType is stored
     * only when it is non-empty, so initView's empty default covers the rest.
     */
    public static Fragment newInstance(String tabName, String orderStatus, String sellerOrderType, String hiddenCountView,
                                       boolean isCanBatchSend, int scene, String userId) {
        Fragment fragment = new DeliveryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);
        bundle.putString("order_tab_name_key", tabName);
        bundle.putString("order_status_key", orderStatus);
        bundle.putString("HIDDEN_COUNT_VIEW", hiddenCountView);
        bundle.putString("user_id_key", userId);
        bundle.putBoolean("IS_CAN_BATCH_SEND", isCanBatchSend);
        if (!TextUtils.isEmpty(sellerOrderType)) {
            bundle.putString("order_seller_order_type_key", sellerOrderType);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments exist, which holds for every instance built by newInstance.
        orderStatus = getArguments().getString("order_status_key", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the visible-hint flag matched to resume and pause.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Codes 1058 and 1111 always reload; 1026 reloads only the exception, waitSend and end
        // tabs; 1005 and 8034 post the reload to the UI thread and are skipped when no activity is
        // attached.
        switch (message.getCode()) {
            case 1026:
                if (TextUtils.equals(orderStatus, "exception") ||
                        TextUtils.equals(orderStatus, "waitSend") ||
                        TextUtils.equals(orderStatus, "end")) {
                    onRefresh();
                }
                break;
            case 1058:
            case 1111:
                onRefresh();
                break;
            case 1005:
            case 8034:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::onRefresh);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Going back to page 1 before the load makes the refreshed list start from the top.
        listPageIndex = 1;
        loadSellerOrders(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passes refresh as false so the new page is handled as more rows for the current list.
        loadSellerOrders(false);
    }

    @Override
    public void onLogisticsClick(String orderId) {
        Map params = new HashMap<>();
        params.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class).callPayment(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext(), NetNotifyStyle.TOAST) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> wwdzNetResponse) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> wwdzNetResponse) {
                        String message = wwdzNetResponse.getData();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToastText(DeliveryListFragment.this.getContext(), message);
                        }
                        onRefresh();
                    }
                });

    }

    /**
     * Fetches the publish button settings and turns the empty view into a prompt whose action
     * button shows the returned name; a failure leaves the empty view as it was.
     */
    public void loadPublishButton() {
        WwdzNet.getInstance().createService(OrderService.class).getPublishButtonVO().subscribe(new WwdzObserver<WwdzNetResponse<PublishButtonVOBean>>(getContext()) {

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<PublishButtonVOBean> response) {
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<PublishButtonVOBean> response) {
                if (response != null && response.getData() != null) {
                    emptyView.showEmpty("暂无待发货商品，赶快发布吧");
                    emptyView.setEmptyViewImage(2131624443);
                    emptyView.setActionButton(response.getData().getName(
                    ), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The jump URL is checked at click time, so a click does nothing when
                            // it is empty.
                            if (ValueUtils.isNotEmptyText(response.getData().getJumpUrl())) {
                                SchemeUtil.openUrl(DeliveryListFragment.this.getContext(), response.getData().getJumpUrl());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onContactOwnerClick(String orderId) {
        // Parses the id with parseLongSafe and opens LogisticsActivity with mode 1.
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(orderId), 1);
    }

    @Override
    public void onAgreeReturnClick(String orderId) {
        confirmOrderAction(orderId);
    }

    /**
     * Asks OrderServiceImpl to confirm the order as the seller; the error must be a String for the
     * cast, and on success each returned object is read as a WwdzNetResponse whose message is
     * shown before a reload.
     */
    private void confirmOrderAction(String orderId) {
        OrderServiceImpl.confirmBySeller(getActivity(), orderId, new OrderCallback() {
            @Override
            public void onError(Object error) {
                ToastUtil.showToastMessage((String) error);
            }

            @Override
            public void onSuccess(Object... objects) {
                for (Object item : objects) {
                    ToastUtil.showToastMessage(((WwdzNetResponse) item).getMessage());
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void onCancelOrderClick(ShopOrderModel order) {
        deleteOrder(order);
    }

    @Override
    public void onItemClick(String orderId) {
        // Opens the order detail page with mode 2.
        WWDZRouterJump.toOrderDetail(getActivity(), orderId, 2);
    }

    @Override
    public void onDeleteOrderClick(String orderId) {
        // This row action opens DeliveryActivity for the order with 0 and does not delete
        // anything.
        DeliveryActivity.goDelivery(orderId, 0);
    }

    @Override
    public void onPayClick(ShopOrderModel order) {
        // Type 2 makes openSaleRecords use request code 104, so an OK result later reloads the
        // list.
        openSaleRecords(2, order.getOrderId());
    }

    /**
     * Does nothing for an empty order id; type 2 passes request code 104 for onActivityResult, and
     * any other type, such as 1 from onRemindDeliverClick, passes null.
     */
    private void openSaleRecords(int recordOrderType, String recordOrderId) {
        if (TextUtils.isEmpty(recordOrderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("recordOrderId", recordOrderId);
        bundle.putInt("recordOrderType", recordOrderType);
        if (recordOrderType == 2) {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, 104);
        } else {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, null);
        }
    }

    /**
     * On success, removes that model from the adapter in place instead of reloading the whole
     * list.
     */
    private void deleteOrder(ShopOrderModel order) {
        OrderServiceImpl.deleteOrder(getActivity(), order.getOrderId(), new OrderCallback() {
            @Override
            public void onError(Object error) {
                ToastUtil.showToastMessage((String) error);
            }

            @Override
            public void onSuccess(Object... objects) {
                ToastUtil.showToastMessage(getString(2131820785));
                if (orderAdapter != null) {
                    orderAdapter.remove(order);
                }
            }
        });
    }

    /**
     * Cancels the seller order; the wait dialog is closed on either outcome, and a toast and
     * reload follow only when the returned data is true.
     */
    @Override
    public void onRefundClick(String orderId) {
        showWaitDialog();
        Map params = new HashMap<>();
        params.put("orderId", orderId);
        WwdzNet.getInstance().createService(OrderService.class)
                .cancelSellerOrder(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<Object> response) {
                        dismissLoadingDialog();
                        if ((boolean) response.getData()) {
                            ToastUtil.showToastMessage("取消订单成功");
                            onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Object> response) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onDeliverClick(ShopOrderModel order) {
        // Opens ApplyCashBackDialog for the order.
        ApplyCashBackDialog.newInstance(order.getOrderId()).show(getActivity());
    }

    @Override
    public void onAfterSaleDetailsClick(String orderId, String status) {
        // Checks contact for the order using the DISTRIBUTION contact type.
        CheckServicePresenter.checkContact(getActivity(), orderId, ContactTypeEnum.DISTRIBUTION.getContactType());
    }

    @Override
    public void onRemindDeliverClick(ShopOrderModel order) {
        // Type 1 opens sale records with a null request code, so no reload follows.
        openSaleRecords(1, order.getOrderId());
    }

    @Override
    public void onCallPaymentClick(ShopOrderModel order) {
        // Passes an anonymous callback that overrides nothing.
        CheckServicePresenter.checkRemind(getContext(), order.getOrderId(), new CheckServicePresenter.CheckCallback() {
        });
    }

    @Override
    public void onItemDetailClick(ShopOrderModel order) {
        // Sends the item id, the order id under the key "orderNumber", the cloud status and the
        // material description to the submit-document route.
        Bundle bundle = new Bundle();
        bundle.putString("itemId", order.getItemId());
        bundle.putString("orderNumber", order.getOrderId());
        bundle.putInt("cloudStatus", order.getCloudStatus());
        bundle.putString("submitExplain", order.getMaterialDescription());
        RouteUtils.navigation("/order/submitDocument", bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the sale records opened with 104 triggers a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            onRefresh();
        }
    }

    @Override
    public void onNoticeClick(ShopOrderModel order) {
        // Fetches a pay id for the order; an empty result shows a toast and stops, and otherwise
        // unified pay opens with DO_JUMP handling.
        RepairSupplyPricePayIdRequest repairSupplyPricePayIdRequest = new RepairSupplyPricePayIdRequest();
        repairSupplyPricePayIdRequest.setOrderId(order.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class)
                .getRepairSupplyPricePayId(repairSupplyPricePayIdRequest).subscribe(
                new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> response) {
                        // Falls back to a string resource when there is no response or its message
                        // is empty.
                        ToastUtil.showToastMessage(response != null && !TextUtils.isEmpty(response.getMessage()) ?
                                response.getMessage() : getString(2131820826));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        if (TextUtils.isEmpty(response.getData())) {
                            ToastUtil.showToast("获取支付数据失败");
                            return;
                        }
                        WWDZRouterJump.toUnifyPay(getActivity(), response.getData(), PayResultHandleEnum.DO_JUMP.getHandle());
                    }
                });
    }

    /**
     * Loads the publish button only when all of these hold: batch sending is off, the status is
     * waitSend, the scene is 0, and the adapter has no rows. For example, with canBatchSend false,
     * orderStatus "waitSend", sceneType 0 and 0 rows, it loads; with sceneType 1, it is skipped.
     */
    public void checkPublishPrompt() {
        if (!canBatchSend && ValueUtils.equalsSafe(orderStatus, "waitSend") && sceneType == 0
                && orderAdapter != null && orderAdapter.getAllData().size() == 0) {
            loadPublishButton();
        }
    }
}
