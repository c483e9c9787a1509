/*
 * Shows one tab of the user's sell-order list, reached through the /order/c2cOrderListFragment
 * route. The arguments give the status (c2c_order_type_key, also used as the page title) and an
 * exchange type. Exchange types "80" and "81" load from the seller order list endpoint with extra
 * fields, and all others load from the user sell order list. Each successful page resyncs
 * countdown timers for its orders before updating the adapter. Row actions arrive through
 * ShopOrderItemListener. A refresh follows confirm-by-seller, a result for request 103, event 1005
 * or 8034, or event 1026 on the waitSend and end tabs. A successful cancel removes the row in
 * place.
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
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.activity.LogisticsActivity;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderListenerHelper;
import com.torbenia.wwdz.ui.order.dialog.ApplyCashBackDialog;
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
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/order/c2cOrderListFragment")
public class C2CSellOrderListFragment extends BaseListFragment implements ShopOrderItemListener {

    /**
     * Sent as the status param. It is also compared with "waitSend" and "end" when event 1026
     * arrives, and posted with event 11001.
     */
    private String orderType = "";

    /**
     * From argument exchange_type. "80" and "81" switch the list endpoint and make
     * onDeleteOrderClick pass 7 instead of 0.
     */
    private String exchangeType = "";

    private ShopOrderAdapter orderAdapter;

    @BindView(2131302797)
    TextView tvSubmitDocument;

    @BindView(R.id.ll_submit_document)
    LinearLayout llSubmitDocument;

    @Override
    public String getPageTitle() {
        // Without arguments the base title is used. Otherwise the title is the same string that is
        // sent as status.
        if(getArguments()==null){
            return super.getPageTitle();
        }

        return getArguments().getString("c2c_order_type_key");
    }

    @Override
    public void onAgreeReturnClick(String orderId){
        confirmReceipt(orderId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike getPageTitle, this dereferences getArguments with no null check.
        exchangeType = getArguments().getString("exchange_type");
        orderType = getArguments().getString("c2c_order_type_key");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ties the user-visible hint to resume and pause, so it is true only while the fragment is
        // resumed.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Posts event 11001 with this tab's status before reloading. initView calls refreshList
        // directly, so the first load posts no event.
        postRefreshEvent();
        refreshList();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadOrderList(false);
    }

    @Override
    public void onItemClick(String orderId) {
        WWDZRouterJump.toOrderDetail(getActivity(),orderId,2);
    }

    @Override
    public void onRefundClick(String orderId){
        ShopOrderListenerHelper.dispatchItemAction(this, orderId);
    }

    @Override
    public void onAfterSaleDetailsClick(String orderId, String saleId){
        ShopOrderListenerHelper.dispatchItemActionWithArgs(this, orderId, saleId);
    }

    @Override
    public void onLogisticsClick(String orderId){
        ShopOrderListenerHelper.dispatchSingleAction(this, orderId);
    }

    @Override
    public void onContactOwnerClick(String orderId){
        // Converts the order id with ValueUtils.toLong and opens LogisticsActivity with 1 as the
        // second argument.
        LogisticsActivity.goLogistics(ValueUtils.toLong(orderId),1);
    }

    @Override
    public void onCallPaymentClick(ShopOrderModel model) {
        CheckServicePresenter.checkRemind(getContext(), model.getOrderId(), new CheckServicePresenter.CheckCallback() {
        });
    }

    @Override
    public void onCancelOrderClick(ShopOrderModel model) {
        cancelOrder(model);
    }

    @Override
    public void onDeleteOrderClick(String orderId) {
        // Exchange types "80" and "81" pass 7 to goDelivery, and every other type passes 0.
        if ("80".equals(exchangeType) || "81".equals(exchangeType)) {
            DeliveryActivity.goDelivery(orderId,7);
        } else {
            DeliveryActivity.goDelivery(orderId,0);
        }
    }

    @Override
    public void onPayClick(ShopOrderModel model) {
        // Type 2 makes openSaleRecords request result code 103, so returning with RESULT_OK
        // refreshes this list.
        openSaleRecords(2, model.getOrderId());
    }

    @Override
    public void onDeliverClick(ShopOrderModel model) {
        ApplyCashBackDialog applyCashBackDialog = ApplyCashBackDialog.newInstance(model.getOrderId());
        applyCashBackDialog.show(getActivity());
    }

    @Override
    public void onItemDetailClick(ShopOrderModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", model.getItemId());
        bundle.putString("orderNumber", model.getOrderId());
        bundle.putInt("cloudStatus", model.getCloudStatus());
        // Adds the order's material description, beyond the keys the buyer fragment sends.
        bundle.putString("submitExplain", model.getMaterialDescription());
        RouteUtils.navigation("/order/submitDocument", bundle);
    }

    @Override
    public void onRemindDeliverClick(ShopOrderModel shopOrderModel) {
        openSaleRecords(1, shopOrderModel.getOrderId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_c2c_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // Hidden at setup and again after every successful page load.
        llSubmitDocument.setVisibility(View.GONE);
        orderAdapter = new ShopOrderAdapter(getContext(),getLifecycle(),this);
        orderAdapter.setItemClickListener(this);
        recyclerView.setAdapter(orderAdapter);

        // The first load uses refreshList rather than onRefresh, skipping the base refresh and the
        // 11001 event.
        refreshList();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Codes 1005 and 8034 refresh on the UI thread when an activity is attached. Code 1026
        // refreshes only the waitSend and end tabs.
        switch (event.getCode()) {
            case 1005:
            case 8034:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::onRefresh);
                }
                break;
            case 1026:
                if (TextUtils.equals(orderType,"waitSend") || TextUtils.equals(orderType,"end")) {
                    onRefresh();
                }
                break;
        }
    }

    private void refreshList() {
        // Resetting to page 1 with head=true makes the loaded page replace the whole list.
        listPageIndex = 1;
        loadOrderList(true);
    }

    /**
     * Most exchange types go to getUserSellOrderList with status and paging only. "80" and "81" go to
     * sellerOrderList and also send orderType=exchangeType, and "81" additionally sends
     * sellerOrderType "5". head=true replaces the list and false appends. Exceptions are logged
     * and swallowed.
     */
    private void loadOrderList(final boolean head) {

        if (!"80".equals(exchangeType) && !"81".equals(exchangeType)) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("status", orderType);
                params.put("pageIndex", listPageIndex);
                params.put("pageSize", listPageSize);
                WwdzNet.getInstance().createService(OrderService.class).getUserSellOrderList(params).subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopOrderModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                        ResponseData<ListData<ShopOrderModel>> rData = new ResponseData<>();
                        rData.setData(listDataWwdzNetResponse.getData());
                        rData.setCode(1001);
                        //订单列表倒计时
                        WwdzCountdownTimer.getInstance().syncCountdownModels(rData.getData().getDataList());
                        ListResultHandler.getInstance().applyListResultSimple(head, rData, emptyView, orderAdapter, listPageSize);
                        llSubmitDocument.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                        if (emptyView != null && listDataWwdzNetResponse!=null) {
                            emptyView.showError(listDataWwdzNetResponse.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                LogConfig.logInfo("C2CSellOrderListFragment" + e.getMessage());
            }
        } else {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("status", orderType);
                params.put("pageIndex", listPageIndex);
                params.put("pageSize", listPageSize);
                // For exchangeType "81", status "waitSend" and page 1, the request carries
                // status=waitSend, pageIndex=1, pageSize=listPageSize, orderType=81 and
                // sellerOrderType=5.
                params.put("orderType", exchangeType);
                if (TextUtils.equals(exchangeType, "81")) {
                    params.put("sellerOrderType", "5");
                }

                WwdzNet.getInstance().createService(OrderService.class).sellerOrderList(params).subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopOrderModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                        ResponseData<ListData<ShopOrderModel>> rData = new ResponseData<>();
                        rData.setData(listDataWwdzNetResponse.getData());
                        rData.setCode(1001);
                        //订单列表倒计时
                        WwdzCountdownTimer.getInstance().syncCountdownModels(rData.getData().getDataList());
                        // Timers are synced from the page just received, before the adapter
                        // applies it.
                        ListResultHandler.getInstance().applyListResultSimple(head, rData, emptyView, orderAdapter, listPageSize);
                        llSubmitDocument.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                        if (emptyView != null && listDataWwdzNetResponse!=null) {
                            emptyView.showError(listDataWwdzNetResponse.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                LogConfig.logInfo("C2CSellOrderListFragment" + e.getMessage());
            }
        }
    }

    private void openSaleRecords(int orderType, String orderId) {
        // An empty order id opens nothing.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("recordOrderId", orderId);
        bundle.putInt("recordOrderType", orderType);
        // Only type 2 passes request code 103, which onActivityResult turns into a refresh. Type 1
        // opens the same page with no result code.
        if (orderType == 2) {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, 103);
        } else {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, null);
        }
    }


    private void cancelOrder(ShopOrderModel shopOrderModel) {
        // Cancel calls deleteOrder on the server. On success the model is removed from the adapter
        // in place instead of reloading the list.
        OrderServiceImpl.deleteOrder(getActivity(), shopOrderModel.getOrderId(), new OrderCallback() {
            @Override
            public void onError(Object object) {
                // The error payload is cast to String before it is shown.
                ToastUtil.showToastMessage((String) object);
            }

            @Override
            public void onSuccess(Object... objects) {
                ToastUtil.showToastMessage(getString(R.string.success_delete_order));
                if (orderAdapter != null) {
                    orderAdapter.remove(shopOrderModel);
                }
            }
        });
    }

    private void postRefreshEvent() {
        // The event carries the status string, so listeners can tell which tab refreshed.
        String orderTypeLocal = orderType;
        EventBusUtils.postEvent(new EventMessage<>(11001, orderTypeLocal));
    }

    private void confirmReceipt(String orderId) {
        OrderServiceImpl.confirmBySeller(getActivity(), orderId, new OrderCallback() {
            @Override
            public void onError(Object object) {
                ToastUtil.showToastMessage((String) object);
            }

            @Override
            public void onSuccess(Object... objects) {
                // Each object is cast to WwdzNetResponse, its message is toasted and onRefresh
                // runs once for it. One response means one toast and one reload.
                for (Object object : objects) {
                    ToastUtil.showToastMessage(((WwdzNetResponse) object).getMessage());
                    onRefresh();
                }
            }
        });
    }


    @Override
    public void onNoticeClick(ShopOrderModel shopOrderModel) {
        RepairSupplyPricePayIdRequest repairSupplyPricePayIdRequest = new RepairSupplyPricePayIdRequest();
        repairSupplyPricePayIdRequest.setOrderId(shopOrderModel.getOrderId());
        // Same flow as the buyer fragment: fetch a pay id for the order, then open the unified pay
        // page or toast on an empty id.
        WwdzNet.getInstance().createService(OrderService.class)
                .getRepairSupplyPricePayId(repairSupplyPricePayIdRequest)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<String> response) {
                        // Falls back to server_error when the response is null or its message is
                        // empty.
                        String msg = response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                                : getString(R.string.server_error);
                        ToastUtil.showToastMessage(msg);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {
                        if (TextUtils.isEmpty(response.getData())) {
                            ToastUtil.showToast("获取支付数据失败");
                            return;
                        }
                        WWDZRouterJump.toUnifyPay(getActivity(), response.getData(), PayResultHandleEnum.DO_JUMP.getHandle());
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return refreshes, and only for request code 103 from openSaleRecords
        // type 2.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 103:
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
