/*
 * Shows one tab of a paged order list for one buyer user id, loaded from the seller order list
 * endpoint. The tab label from the arguments is mapped to a status string. Optional
 * queryKey/queryValue filters, set by taps on the count strip, are added to each request.
 * onRefresh resets to page 1 and replaces the list, and onMoreShow appends the next page. Row
 * actions from ShopOrderAdapter arrive through ShopOrderItemListener: some are handled here, some
 * are forwarded to ShopOrderListenerHelper and some do nothing. Event-bus codes 1005, 8034 and
 * 1058 trigger a refresh.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.adapter.SellerOrderCountAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderListenerHelper;
import com.torbenia.wwdz.ui.order.dialog.ApplyCashBackDialog;
import com.torbenia.wwdz.ui.order.model.RepairSupplyPricePayIdRequest;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.present.CheckServicePresenter;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class BuyerOrderChildFragment extends BaseListFragment implements ShopOrderItemListener {

    /**
     * The tab label from argument order_type_key. loadSellerOrders compares it against string
     * resources to pick the status.
     */
    private String orderType = "";
    /**
     * The buyer id from argument user_id_key. While it is empty or null, loadSellerOrders returns
     * before sending any request.
     */
    private String userId = "";
    @BindView(R.id.rv_title_count)
    RecyclerView rvTitleCount;
    /**
     * Set by a tap in the count strip and sent with every later list request while non-empty.
     * Nothing in this class clears them.
     */
    String queryValue;
    String queryKey;
    /**
     * Left at package-level access so BuyerOrderChildFragment$6 can create and refill it. It stays
     * null until the first non-empty count response.
     */
    SellerOrderCountAdapter countAdapter;

    private ShopOrderAdapter orderAdapter;

    @Override
    public void onAgreeReturnClick(String orderId){
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is dereferenced without a check. Bundle.getString returns null for a
        // missing key, which replaces the empty default.
        orderType = getArguments().getString("order_type_key");
        userId = getArguments().getString("user_id_key");
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Set after the base refresh so this request asks for page 1, and head=true makes the
        // result replace the list.
        listPageIndex = 1;
        loadSellerOrders(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Sends whatever listPageIndex currently holds, and head=false appends the result.
        loadSellerOrders(false);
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
    }

    @Override
    public void onCallPaymentClick(ShopOrderModel model) {
        // The empty CheckCallback means the remind check runs but nothing here reacts to its
        // outcome.
        CheckServicePresenter.checkRemind(getContext(), model.getOrderId(), new CheckServicePresenter.CheckCallback() {
        });
    }

    @Override
    public void onCancelOrderClick(ShopOrderModel model) {
    }

    @Override
    public void onDeleteOrderClick(String orderId) {
        // Opens the delivery screen for this order, passing 0 as the second argument to
        // goDelivery.
        DeliveryActivity.goDelivery(orderId,0);
    }

    @Override
    public void onPayClick(ShopOrderModel model) {
    }

    @Override
    public void onRemindDeliverClick(ShopOrderModel model) { }

    @Override
    public void onDeliverClick(ShopOrderModel model) {
        ApplyCashBackDialog applyCashBackDialog = ApplyCashBackDialog.newInstance(model.getOrderId());
        applyCashBackDialog.show(getActivity());
    }

    @Override
    public void onItemDetailClick(ShopOrderModel model) {
        // Sends the same keys as the C2C fragment's version of this handler, except that one
        // submitExplain.
        Bundle bundle = new Bundle();
        bundle.putString("itemId", model.getItemId());
        bundle.putString("orderNumber", model.getOrderId());
        bundle.putInt("cloudStatus", model.getCloudStatus());
        RouteUtils.navigation("/order/submitDocument", bundle);
    }

    @Override
    public void onNoticeClick(ShopOrderModel shopOrderModel) {
        RepairSupplyPricePayIdRequest repairSupplyPricePayIdRequest = new RepairSupplyPricePayIdRequest();
        repairSupplyPricePayIdRequest.setOrderId(shopOrderModel.getOrderId());
        // Requests a pay id for the order. On success it opens the unified pay page with that id
        // and the DO_JUMP result handling.
        WwdzNet.getInstance().createService(OrderService.class)
                .getRepairSupplyPricePayId(repairSupplyPricePayIdRequest)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<String> response) {
                        // Falls back to the server_error string when the response is null or
                        // carries no message.
                        String msg = response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                                : getString(R.string.server_error);
                        ToastUtil.showToastMessage(msg);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<String> response) {
                        // An empty pay id stops with a toast instead of opening payment with no
                        // data.
                        if (TextUtils.isEmpty(response.getData())) {
                            ToastUtil.showToast("获取支付数据失败");
                            return;
                        }
                        WWDZRouterJump.toUnifyPay(getActivity(), response.getData(), PayResultHandleEnum.DO_JUMP.getHandle());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the adapter is created and attached to recyclerView.
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        orderAdapter = new ShopOrderAdapter(getContext(),getLifecycle(),this);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setItemClickListener(this);

        // The first load goes through onRefresh, so it also resets to page 1.
        onRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        // Codes 1005 and 8034 post the refresh to the UI thread and are skipped when no activity
        // is attached. Code 1058 refreshes on whichever thread delivers the event.
        switch (event.getCode()) {
            case 1005:
            case 8034:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::onRefresh);
                }
                break;
            case 1058:
                onRefresh();
                break;
        }
    }

    /**
     * Builds and sends the request for one page. head=true replaces the list and false appends.
     * Any exception is logged and swallowed, including one from getString when the fragment is
     * detached.
     */
    private void loadSellerOrders(boolean head) {
        try {
            // Used when orderType matches none of the labels below. For example, a label equal to
            // order_finished gives "end", and an unknown label stays "waitPay".
            String status = "waitPay";
            if (TextUtils.equals(orderType,getString(R.string.wait_pay))) {
                status = "waitPay";
            } else if (TextUtils.equals(orderType,getString(R.string.wait_delivery))) {
                status = "waitSend";
            } else if (TextUtils.equals(orderType,getString(R.string.wait_receive))) {
                status = "waitReceive";
            } else if (TextUtils.equals(orderType,getString(R.string.refund))) {
                status = "Refund";
            } else if (TextUtils.equals(orderType,getString(R.string.exception))) {
                status = "exception";
            } else if (TextUtils.equals(orderType,getString(R.string.receive))) {
                status = "receive";
            } else if (TextUtils.equals(orderType,getString(R.string.order_finished))) {
                status = "end";
            } else if (TextUtils.equals(orderType,getString(R.string.order_all))) {
                status = "all";
            }
            // Checked after the status mapping but before any request. Without a user id nothing
            // loads and the list keeps its current state.
            if (TextUtils.isEmpty(userId)) {
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("status", status);
            params.put("buyerUserId", userId);   // 此处代入的用户ID
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);

            // The filters are added only when non-empty, so an unfiltered request carries just
            // status, buyerUserId and paging.
            if(ValueUtils.isNotEmptyText(queryKey)){
                params.put("queryKey",queryKey);
            }
            if(ValueUtils.isNotEmptyText(queryValue)){
                params.put("queryValue",queryValue);
            }

            WwdzNet.getInstance().createService(OrderService.class).sellerOrderList(params).subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopOrderModel>>>(getContext()) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                    // The body is wrapped in a ResponseData with code 1001 so the shared
                    // ListResultHandler can apply it. head selects replace or append, and
                    // listPageSize goes with it.
                    ResponseData<ListData<ShopOrderModel>> rData = new ResponseData<>();
                    rData.setData(listDataWwdzNetResponse.getData());
                    rData.setCode(1001);
                    ListResultHandler.getInstance().applyListResultSimple(head, rData, emptyView, orderAdapter, listPageSize);
                }

                @Override
                public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ListData<ShopOrderModel>> listDataWwdzNetResponse) {
                    // The server message is shown only when an error response body exists. Without
                    // one, the empty view is left as it was.
                    if (emptyView != null && listDataWwdzNetResponse != null) {
                        emptyView.showError(listDataWwdzNetResponse.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // The log text uses the prefix "ShopOrderChildFragment", not this class's name.
            LogConfig.logInfo("ShopOrderChildFragment" + e.getMessage());
        }

    }
}
