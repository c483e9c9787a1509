/*
 * Searches orders and pages the results into a list: the buyer's orders when the "type" argument
 * is "1", the seller's otherwise. onCreate copies the non-empty string arguments into params.
 * initView builds both adapters, attaches the one for that type and calls onRefresh. onRefresh and
 * onMoreShow go through loadOrders, which adds paging fields to params and calls the buyer or
 * seller search; each search fills its adapter, the empty view and a count tip. The other methods
 * answer row callbacks from the adapters with pages, dialogs or service calls, and some reload or
 * trim the list.
 */
package com.torbenia.wwdz.ui.order.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.dialog.AddAddressTipsDialog;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.callback.ItemClickListener;
import com.torbenia.wwdz.ui.home.holder.NormalHomeGoodViewHolder;
import com.torbenia.wwdz.ui.order.activity.AddOrderAddressActivity;
import com.torbenia.wwdz.ui.order.activity.LogisticsActivity;
import com.torbenia.wwdz.ui.order.adapter.MineOrderAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderAdapter;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderItemListener;
import com.torbenia.wwdz.ui.order.adapter.ShopOrderListenerHelper;
import com.torbenia.wwdz.ui.order.adapter.viewholder.ErrorViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.NormalRecommendTitleViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.OrderEmptyViewHolder;
import com.torbenia.wwdz.ui.order.adapter.viewholder.OrderViewHolder;
import com.torbenia.wwdz.ui.order.dialog.ApplyCashBackDialog;
import com.torbenia.wwdz.ui.order.model.ButtonInfo;
import com.torbenia.wwdz.ui.order.model.ContactTypeEnum;
import com.torbenia.wwdz.ui.order.model.HasResellModel;
import com.torbenia.wwdz.ui.order.model.MineOrderListModel;
import com.torbenia.wwdz.ui.order.model.RepairSupplyPricePayIdRequest;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.order.model.parma.HasResellParam;
import com.torbenia.wwdz.ui.order.present.CheckServicePresenter;
import com.torbenia.wwdz.ui.order.service.OrderC2CServiceImpl;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.shop.activity.DeliveryActivity;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSearchFragment extends BaseListFragment implements ShopOrderItemListener, OrderViewHolder.OrderActionListener {

    /**
     * Adapter for the buyer list. It is built in initView together with shopAdapter but is
     * attached to the recycler view only when type is "1".
     */
    private MineOrderAdapter mineAdapter;
    /**
     * Adapter for the seller list. It is always built in initView and always gets this fragment as
     * item click listener, even when the buyer adapter is the one shown.
     */
    private ShopOrderAdapter shopAdapter;
    /**
     * Count tip: both searches write the matching order count into it, and their onComplete makes
     * it visible.
     */
    @BindView(2131299711)
    TextView tvTip;
    /**
     * Search filters: every argument whose string value is non-empty, copied in onCreate and sent
     * with every page request. An empty map makes loadOrders send nothing.
     */
    private final Map<String, String> params = new HashMap<>();
    /**
     * Side of the search, read from the arguments: "1" selects the buyer list and search, any
     * other value the seller ones. loadOrders calls equals on it, so onCreate must have set it
     * first.
     */
    String type;
    /**
     * Cursor for buyer paging: the order id of the last row of the latest buyer page, sent as
     * "lastOrderId" with every page after the first.
     */
    private long lastOrderId;
    /**
     * Buyer total, where -1 means not yet received since the last refresh. The first buyer
     * response after a refresh fills it and writes the tip; later pages leave both alone.
     */
    private long total = -1L;

    /**
     * Buyer search. Page 1 goes out without a cursor, and later pages add lastOrderId taken from
     * the previous page. A refresh resets total so that the next response rewrites the count tip.
     */
    private void searchCustomerOrders(Map<String, Object> maps, boolean isRefresh) {
        if (listPageIndex != 1) {
            maps.put("lastOrderId", lastOrderId);
        }
        if (isRefresh) {
            total = -1L;
        }
        WwdzNetRequest<Map<String, Object>> request = new WwdzNetRequest<>();
        request.setData(maps);
        WwdzNet.getInstance().createService(OrderService.class).customerOrderSearch(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<MineOrderListModel.Order>>>(getContext()) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The count tip is made visible only from onComplete; a list that is not a search ("notSearch", my orders) keeps it hidden.
                        tvTip.setVisibility(getArguments().getBoolean("notSearch") ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<MineOrderListModel.Order>> failure) {
                        // On failure the empty view shows the server message, or the stock error
                        // text when no response came back. Rows already in the adapter stay.
                        if (null != emptyView) {
                            emptyView.showError(failure != null ? failure.getMessage() :
                                    getResources().getString(R.string.error_remind_text));
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<ListData<MineOrderListModel.Order>> resultResponse) {
                        if (null != emptyView) {
                            emptyView.showContent();
                        }
                        // Only the first response after a refresh writes the count, and missing
                        // data counts as 0. Example: a refresh reports total 23, so the tip shows
                        // 23; page 2 reports another total and the tip stays 23.
                        if (total == -1) {
                            if (resultResponse.getData() != null) {
                                total = resultResponse.getData().getTotal();
                                tvTip.setText("有" + total + "个订单符合条件");
                            } else {
                                total = 0;
                                tvTip.setText("有" + 0 + "个订单符合条件");
                            }
                        }
                        // Starts empty so that a response without data still hands an empty list
                        // to addAll below.
                        List<MineOrderListModel.Order> list = Collections.emptyList();
                        if (null != resultResponse.getData() && null != resultResponse.getData().getDataList()) {
                            list = resultResponse.getData().getDataList();
                            if (!list.isEmpty()) {
                                try {
                                    // The cursor is the last row's order id parsed as a long. If
                                    // the id does not parse, the exception is printed and
                                    // lastOrderId keeps the previous page's value.
                                    lastOrderId = Long.parseLong(list.get(list.size() - 1).getOrderId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The no-result view shows only on a refresh whose data or data list
                            // is null. A non-null but empty list does not trigger it, and a later
                            // page without data changes nothing on the view.
                            if (isRefresh) {
                                if (null != emptyView) {
                                    emptyView.showNoResult();
                                }
                            }
                        }
                        // A refresh replaces the rows, while later pages append to them.
                        if (isRefresh) {
                            mineAdapter.clear();
                        }
                        mineAdapter.addAll(list);
                    }
                });
    }

    /**
     * Starts the contact check for the order through CheckServicePresenter with the contact type
     * given. Both callers, contactService and contactSeller, pass the buyer contact type.
     */
    private void openCustomerService(String orderId, int buyerType) {
        CheckServicePresenter.checkContact(getActivity(), orderId, buyerType);
    }

    /**
     * Builds one page request. pageIndex and pageSize come from the base list state, and then
     * every filter in params is put over them, so a filter with the same key wins. With no filters
     * at all, no request is sent and the list stays as it was.
     */
    private void loadOrders(Boolean isRefresh) {
        if(params.size() == 0){
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageIndex", listPageIndex);
        maps.put("pageSize", listPageSize);
        maps.putAll(params);
        // Uses the type read in onCreate; "1" goes to the buyer search, anything else to the
        // seller search.
        if (type.equals("1")) {
            searchCustomerOrders(maps, isRefresh);
        } else {
            searchSellerOrders(maps, isRefresh);
        }
    }

    /**
     * Seller search, paged by pageIndex alone. Rows are cleared on refresh before the response is
     * checked, so a refresh without data leaves an empty list plus the no-result view.
     */
    private void searchSellerOrders(Map<String, Object> maps, boolean isRefresh) {
        WwdzNetRequest<Map<String, Object>> request = new WwdzNetRequest<>();
        request.setData(maps);
        WwdzNet.getInstance().createService(OrderService.class)
                .sellerOrderSearch(request).subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopOrderModel>>>(getContext()) {
            @Override
            public void onComplete() {
                super.onComplete();
                tvTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<ShopOrderModel>> failure) {
                if (null != emptyView) {
                    emptyView.showError(failure != null ? failure.getMessage() :
                            getResources().getString(R.string.error_remind_text));
                }
            }

            @Override
            public void onSuccess(WwdzNetResponse<ListData<ShopOrderModel>> resultResponse) {
                if (null != emptyView) {
                    emptyView.showContent();
                }
                if (isRefresh) {
                    shopAdapter.clear();
                }
                ListData<ShopOrderModel> data = resultResponse.getData();
                // A page counts only when it holds at least one row. Its countdown models are
                // synced with the shared timer before the rows reach the adapter. A short page
                // ends paging: with listPageSize 20, a page of 12 rows calls stopMore.
                if (null != data && null != data.getDataList() && data.getDataList().size() > 0) {
                    WwdzCountdownTimer.getInstance().syncCountdownModels(data.getDataList());
                    shopAdapter.addAll(data.getDataList());
                    if (data.getDataList().size() < listPageSize) {
                        shopAdapter.stopMore();
                    }
                } else {
                    // No rows: a refresh shows the no-result view, and a later page stops further
                    // loading instead.
                    if (isRefresh) {
                        if (null != emptyView) {
                            emptyView.showNoResult();
                        }
                    } else {
                        shopAdapter.stopMore();
                    }
                }
                // Unlike the buyer search, every seller response rewrites the count. This local
                // total hides the field, which the seller path never changes.
                if (null != resultResponse.getData()) {
                    long total = resultResponse.getData().getTotal();
                    tvTip.setText("有" + total + "个订单符合条件");
                } else {
                    tvTip.setText("有" + 0 + "个订单符合条件");
                }
                // Redraws the whole list after the clear and add above.
                shopAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reached from cancelOrder. Quick repeat clicks are dropped. The server is asked about a
     * resell for the order. If getHasResell is true, a dialog shows the reply message and can open
     * the item detail url; otherwise the item publish url opens when the reply carries one.
     */
    private void checkResell(String orderId) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        OrderC2CServiceImpl.checkHasResell(getActivity(), orderId, HasResellParam.C2C_ORDER.getSourceType(), new OrderCallback() {
            @Override
            public void onSuccess(Object... results) {
                // Each non-null result is cast to a WwdzNetResponse holding a HasResellModel and
                // handled on its own. Null results are skipped.
                for (Object result : results) {
                    if (null == result) {
                        continue;
                    }
                    WwdzNetResponse<HasResellModel> data = (WwdzNetResponse<HasResellModel>) result;
                    HasResellModel model = data.getData();
                    if (model.getHasResell()) {
                        WwdzCommonDialog.newInstance()
                                .setContent(model.getMsg())
                                .setLeftAction("我知道了")
                                .setCommonAction("查看转卖信息")
                                .setCommonActionListener(dialog -> openItemDetail(model, dialog))
                                .show(getActivity());
                    } else {
                        if (!TextUtils.isEmpty(model.getItemPublishUrl())) {
                            WWDZRouterJump.toWebH5(getActivity(), model.getItemPublishUrl());
                        }
                    }
                }
            }

            @Override
            public void onError(Object tag) {
                // The error tag is cast to String and shown as a toast.
                ToastUtils.showToastText(App.getInstance(), (String) tag);
            }

            // Opens the item detail url from the reply when it is not empty. The dialog is passed
            // in but not used here.
            private void openItemDetail(HasResellModel model, WwdzCommonDialog dialog) {
                if (!TextUtils.isEmpty(model.getItemDetailUrl())) {
                    WWDZRouterJump.toWebH5(getActivity(), model.getItemDetailUrl());
                }
            }
        });
    }

    /**
     * Seller confirmation, reached from onAgreeReturnClick. Each result's message is toasted and
     * the list reloaded, so several results reload it several times.
     */
    private void confirmOrderAction(String orderId) {
        OrderServiceImpl.confirmBySeller(getActivity(), orderId, new OrderCallback() {
            @Override
            public void onSuccess(Object... results) {
                for (Object result : results) {
                    WwdzNetResponse response = (WwdzNetResponse) result;
                    ToastUtil.showToastMessage(response.getMessage());
                    onRefresh();
                }
            }

            @Override
            public void onError(Object tag) {
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), (String) tag);
            }
        });
    }

    /**
     * The bundle becomes the arguments, which onCreate turns into params and type.
     */
    public static OrderSearchFragment newInstance(Bundle bundle) {
        OrderSearchFragment fragment = new OrderSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the sale records page with the order id and the alert type as recordOrderType. Type 2,
     * from onPayClick, passes request code 103; type 1, from onRemindDeliverClick, passes none. An
     * empty id opens nothing.
     */
    private void openSaleRecords(int alertType, String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("recordOrderId", orderId);
        bundle.putInt("recordOrderType", alertType);
        if (alertType == 2) {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, 103);
        } else {
            WWDZRouterJump.toSaleRecords(getContext(), bundle, null);
        }
    }

    /**
     * Deletes the seller order through OrderServiceImpl. On success a deleted toast shows and the
     * row is removed from shopAdapter in place, with no reload.
     */
    private void deleteShopOrder(ShopOrderModel shopOrder) {
        OrderServiceImpl.deleteOrder(getActivity(), shopOrder.getOrderId(), new OrderCallback() {
            @Override
            public void onSuccess(Object... results) {
                ToastUtil.showToastMessage(getString(R.string.order_deleted));
                if (shopAdapter != null) {
                    shopAdapter.remove(shopOrder);
                }
            }

            @Override
            public void onError(Object tag) {
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), (String) tag);
            }
        });
    }

    /**
     * Cancels the buyer order's after-sale. The row is removed and the message toasted only when
     * the response data is true; a false reply changes nothing. The order id is turned into a
     * string by concatenation.
     */
    @Override
    public void cancelAfterSale(MineOrderListModel.Order item) {
        OrderServiceImpl.cancelAfterSale(getActivity(), item.getOrderId()+"", new OrderCallback() {
            @Override
            public void onSuccess(Object... results) {
                for (Object result : results) {
                    WwdzNetResponse response = (WwdzNetResponse) result;
                    if((boolean)response.getData()){
                        ToastUtil.showToastMessage(response.getMessage());
                        mineAdapter.remove(item);
                    }
                }
            }

            @Override
            public void onError(Object tag) {
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), (String) tag);
            }
        });
    }

    /**
     * Opens the logistics page for the parsed order id with 1 as the second argument;
     * viewLogistics passes 0 to the same page. An empty id does nothing.
     */
    @Override
    public void viewReturnLogistics(String orderer) {
        if (TextUtils.isEmpty(orderer)) {
            return;
        }
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(orderer), 1);
    }

    /**
     * Same contact check as contactSeller, also with the buyer contact type.
     */
    @Override
    public void contactService(MineOrderListModel.Order item) {
        openCustomerService(item.getOrderId(), ContactTypeEnum.BUYER.getContactType());
    }

    /**
     * Opens the same logistics page, with the same second argument 1, as viewReturnLogistics.
     */
    @Override
    public void onContactOwnerClick(String ordered) {
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(ordered), 1);
    }

    /**
     * Deletes the seller order through deleteShopOrder, which removes its row on success.
     */
    @Override
    public void onCancelOrderClick(ShopOrderModel orderItem) {
        deleteShopOrder(orderItem);
    }

    /**
     * Chooses what a tapped buyer order opens by its status. Status 31 first shows the address tip
     * dialog, and confirming opens the add-address page through remindShipment. Status 0 with item
     * type 3, 7, 8 or 9 opens the order account page through copyText. Any other order opens order
     * detail with the "orderStatus" filter from params, or nothing when its id is empty.
     */
    @Override
    public void openOrderDetail(MineOrderListModel.Order orderItem) {
        if (orderItem.getStatus() == 31) {
            AddAddressTipsDialog.newInstance(orderItem.getAddAddressText(), "补充收货地址", true)
                    .setOptionListener(new AddAddressTipsDialog.AddressTipsListener() {
                        @Override
                        public void onConfirm(AddAddressTipsDialog dialog) {
                            dialog.close();
                            remindShipment(orderItem);
                        }

                        @Override
                        public void onCancel(AddAddressTipsDialog dialog) {
                            dialog.close();
                        }
                    })
                    .show(getContext());
        } else if (orderItem.getStatus() == 0 && isSpecialItemType(orderItem.getItemType())) {
            copyText (orderItem.getOrderId());
        } else {
            if (TextUtils.isEmpty(orderItem.getOrderId())) {
                return;
            }
            WWDZRouterJump.toOrderDetail(getContext(), orderItem.getOrderId(), 1, params.get("orderStatus"));
        }
    }

    /**
     * Opens the delivery page for the given order id with 0 as the second argument.
     * confirmReturnShipment instead goes through the delivery route with type 1 in a bundle.
     */
    @Override
    public void onDeleteOrderClick(String ordered) {
        DeliveryActivity.goDelivery(ordered, 0);
    }

    @Override
    public void onPayClick(ShopOrderModel orderItem) {
        openSaleRecords(2, orderItem.getOrderId());
    }

    @Override
    public void confirmReturnShipment(String ordered) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", ordered);
        bundle.putInt("type", 1);
        WWDZRouterJump.toDelivery(getActivity(), bundle);
    }

    /**
     * Opens the order account page for the id. openOrderDetail uses it for status 0 orders with
     * the special item types.
     */
    @Override
    public void copyText(String ordered) {
        OrderAccountActivity.goOrderAccount(ordered);
    }

    /**
     * Shows the cash-back application dialog for the seller order's id.
     */
    @Override
    public void onDeliverClick(ShopOrderModel orderItem) {
        ApplyCashBackDialog.newInstance(orderItem.getOrderId()).show(getActivity());
    }

    /**
     * Opens the add-address page with the order id and its address text. openOrderDetail calls it
     * once the status 31 dialog is confirmed.
     */
    @Override
    public void remindShipment(MineOrderListModel.Order orderItem) {
        AddOrderAddressActivity.jumpToPage(getContext(), orderItem.getOrderId(), orderItem.getAddAddressText());
    }

    @Override
    public void viewLogistics(String ordered) {
        if(TextUtils.isEmpty(ordered)){
            return;
        }
        LogisticsActivity.goLogistics(ValueUtils.parseLongSafe(ordered), 0);
    }

    @Override
    public void onRemindDeliverClick(ShopOrderModel orderItem) {
        openSaleRecords(1, orderItem.getOrderId());
    }

    /**
     * A button with a url opens it as a scheme link. Otherwise, when the order has an item id, the
     * order account page opens with that item, the order number parsed to an int, an empty string
     * and the sku id. A button without a url takes the same branch as a null one.
     */
    @Override
    public void handleButtonAction(ButtonInfo button, MineOrderListModel.Order model) {
        if (null != button && !TextUtils.isEmpty(button.getUrl())) {
            SchemeUtil.openUrl(getActivity(), button.getUrl());
        } else if (!TextUtils.isEmpty(model.getItemId()) && !TextUtils.isEmpty(String.valueOf(model.getNumber()))) {
            OrderAccountActivity.goOrderAccount(model.getItemId(), ValueUtils.parseIntSafe(String.valueOf(model.getNumber())),
                    "", model.getSkuId());
        }
    }

    /**
     * Runs the remind check for the order with a callback that adds no overrides.
     * onCallPaymentClick does the same for seller orders.
     */
    @Override
    public void confirmReceipt(MineOrderListModel.Order item) {
        CheckServicePresenter.checkRemind(getContext(), item.getOrderId(), new CheckServicePresenter.CheckCallback() {
        });
    }

    @Override
    public void onCallPaymentClick(ShopOrderModel orderItem) {
        CheckServicePresenter.checkRemind(getContext(), orderItem.getOrderId(), new CheckServicePresenter.CheckCallback() {
        });
    }

    /**
     * Sets up the list once the view exists. Both adapters are built, but only the one matching
     * type is attached. The buyer adapter maps each row object to a view type. It ends with
     * onRefresh, so the first page loads as soon as the view is ready.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The recycler view must exist before an adapter is set on it below. The buyer list is a
        // two-column staggered grid: its decoration reads staggered params (goods cards per span).
        initRecyclerView(getRootView(), true, "1".equals(type) ? RecyclerViewEnum.STAG.getType() : RecyclerViewEnum.LIST.getType(), 2);
        shopAdapter = new ShopOrderAdapter(this.getContext(), this.getLifecycle(), this);
        shopAdapter.setCompactMode(true);
        // Buyer view types: 0 is an order row, 1 the empty row, 2 a goods card and 4 the recommend
        // title. Any other type, including 3 and -1 from getViewType, gets an ErrorViewHolder.
        mineAdapter = new MineOrderAdapter(getContext(), this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 1:
                        return OrderEmptyViewHolder.create(parent);
                    case 0:
                        return new OrderViewHolder(mineAdapter,
                                getLifecycle(), parent, "0", OrderSearchFragment.this);
                    case 2:
                        // Goods cards get listAdapter from the base class and listeners that
                        // ignore clicks.
                        return new NormalHomeGoodViewHolder(parent, listAdapter, false, 1, new ItemClickListener() {
                            @Override
                            public void onItemClick(BaseRViewHolder holder, int position) {
                            }
                        }, new NormalHomeGoodViewHolder.OnGuessItemListener() {
                            @Override
                            public void onGuessItemClick(int postion, String sa, String trackInfo) {

                            }
                        });
                    case 4:
                        return NormalRecommendTitleViewHolder.create(parent.getContext());
                }
                return new ErrorViewHolder(parent);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
                super.onViewDetachedFromWindow(holder);
            }

            @Override
            public Object getItemData(int position) {
                // Positions out of range return null instead of throwing.
                if (position >= 0 && position < getAllData().size()) {
                    return getItem(position);
                }
                return null;
            }

            // Maps row objects to the view types that OnCreateViewHolder builds. Strings are
            // compared with ==, so a row matches only when it is the same "empty" or "recommend"
            // literal instance. Goods with item type 0 map to 2 and type 1 to 3; anything else
            // gives -1.
            @Override
            public int getViewType(int position) {
                Object object = getItem(position);
                if (object instanceof MineOrderListModel.Order) {
                    return 0;
                } else if (object instanceof String) {
                    if (object == "empty") {
                        return 1;
                    } else if (object == "recommend") {
                        return 4;
                    }
                } else if (object instanceof GoodsDetailModel) {
                    GoodsDetailModel model = (GoodsDetailModel) object;
                    if (model.getItemType() == 0) {
                        return 2;
                    } else if (model.getItemType() == 1) {
                        return 3;
                    }
                }
                return -1;
            }
        };
        if (type.equals("1")) {
            recyclerView.setAdapter(mineAdapter);
            // Spacing applies to the buyer list only. Order, empty and title rows get a top gap of
            // ScreenUtils2.dp2px(10F). Other rows are placed by span: span 0 gets 14 left and 4
            // right, span 1 gets 4 left and 14 right, both with 9 bottom. Higher spans get no
            // offset.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                    if (holder instanceof OrderEmptyViewHolder
                            || holder instanceof OrderViewHolder
                            || holder instanceof NormalRecommendTitleViewHolder) {
                        outRect.set(0, ScreenUtils2.dp2px(10F), 0, 0);
                    } else {
                        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                        int position = lp.getSpanIndex();
                        if (position == 0) {
                            outRect.set(ScreenUtils2.dp2px(14F), 0, ScreenUtils2.dp2px(4F), ScreenUtils2.dp2px(9F));
                        }
                        if (position == 1) {
                            outRect.set(ScreenUtils2.dp2px(4F), 0, ScreenUtils2.dp2px(14F), ScreenUtils2.dp2px(9F));
                        }
                    }
                }
            });
        } else {
            // The seller list uses the plain list layout and gets no extra decoration.
            recyclerView.setAdapter(shopAdapter);
        }
        // Set on the seller adapter in both cases, so seller row clicks route back to this
        // fragment.
        this.shopAdapter.setItemClickListener(this);
        onRefresh();
    }

    /**
     * Opens the submit-document route with the item id, the order id as order number, and the
     * cloud status.
     */
    @Override
    public void onItemDetailClick(ShopOrderModel orderItem) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", orderItem.getItemId());
        bundle.putString("orderNumber", orderItem.getOrderId());
        bundle.putInt("cloudStatus", orderItem.getCloudStatus());
        RouteUtils.navigation("/order/submitDocument", bundle);
    }

    /**
     * Deletes a buyer order with a direct service call instead of going through OrderServiceImpl.
     * The local params map holds only the order id and hides the field of the same name. On
     * success the row is removed in place; a failure toasts only when a response came back.
     */
    @Override
    public void deleteOrder2(MineOrderListModel.Order order) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class).deleteOrder(params).
                subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<String> failure) {
                        if (failure != null) {
                            ToastUtil.showToastMessage(failure.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> resultResponse) {
                        ToastUtil.showToastMessage(getString(R.string.order_deleted));
                        // 从View层的Adapter中移除当前订单
                        mineAdapter.remove(order);
                    }
                });
    }

    /**
     * Opens the button's url as an H5 page. A null button or an empty url does nothing.
     */
    @Override
    public void contactCustomerService(ButtonInfo buttonInfo) {
        if (null != buttonInfo && !TextUtils.isEmpty(buttonInfo.getUrl())) {
            WWDZRouterJump.toWebH5(getContext(), buttonInfo.getUrl());
        }
    }

    /**
     * When the button carries a message, it is only toasted and nothing opens. Without one, the
     * publish page opens for the order with type "8".
     */
    @Override
    public void handleOrderButton(MineOrderListModel.Order item, ButtonInfo bi) {
        if (!TextUtils.isEmpty(bi.getButtonMessage())) {
            ToastUtil.showToastMessage(bi.getButtonMessage());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", item.getOrderId());
            bundle.putString("type", "8");
            WWDZRouterJump.publishNew(getContext(), bundle);
        }
    }

    /**
     * Turns the arguments into filters. Each key whose getString value is non-empty goes into
     * params, so non-string values such as the "notSearch" boolean are left out, because getString
     * yields null for them. The "type" string is read here too and also stays in params.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            for (String key : getArguments().keySet()) {
                String value = getArguments().getString(key);
                if (!TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
            type = getArguments().getString("type");
        }
    }

    /**
     * A seller row click opens order detail with 2 as the third argument, where openOrderDetail
     * passes 1 for buyer rows.
     */
    @Override
    public void onItemClick(String orderId) {
        WWDZRouterJump.toOrderDetail(getActivity(), orderId, 2);
    }

    /**
     * Next page: the base class runs first, and then the page is requested without clearing the
     * rows.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadOrders(false);
    }

    /**
     * Goes back to page 1 before loading. loadOrders(true) makes the search clear the adapter and,
     * on the buyer side, reset the total.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        listPageIndex = 1;
        loadOrders(true);
    }

    /**
     * Calls receiveOrder for the buyer order. On success the list reloads and a finished toast
     * shows.
     */
    @Override
    public void payOrder(MineOrderListModel.Order item) {
        OrderServiceImpl.receiveOrder(getActivity(), item.getOrderId(), new OrderCallback() {
            @Override
            public void onSuccess(Object... results) {
                onRefresh();
                ToastUtil.showToastMessage(getString(R.string.receive_order_finish_text));
            }

            @Override
            public void onError(Object tag) {
                com.torbenia.wwdz.wwdznet.util.ToastUtils.showLongToast(App.getInstance(), (String) tag);
            }
        });
    }

    @Override
    public void onDialogResult(String tag, String position, String option, int resultCode) {
        // 空实现
    }

    /**
     * Passes the given order id to confirmBySeller.
     */
    @Override
    public void onAgreeReturnClick(String referenceOfChargedOrder) {
        confirmOrderAction(referenceOfChargedOrder);
    }

    /**
     * Requests a pay id through getRepairSupplyPricePayId and opens unified payment with it. An
     * empty id shows a toast instead. A failure toasts the server message, or a stock text when
     * there is none.
     */
    @Override
    public void onNoticeClick(ShopOrderModel orderInfo) {
        RepairSupplyPricePayIdRequest request=new RepairSupplyPricePayIdRequest();
        request.setOrderId(orderInfo.getOrderId());
        WwdzNet.getInstance().createService(OrderService.class)
                .getRepairSupplyPricePayId(request).subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> failure) {
                ToastUtil.showToastMessage((failure != null && !TextUtils.isEmpty(failure.getMessage())) ?
                        failure.getMessage() : getString(R.string.get_repair_supply_price_pay_id_fail));
            }

            @Override
            public void onSuccess(WwdzNetResponse<String> resultResponse) {
                String ordered = resultResponse.getData();
                if (TextUtils.isEmpty(ordered)) {
                    ToastUtil.showToast("获取支付数据失败");
                    return;
                }
                WWDZRouterJump.toUnifyPay(OrderSearchFragment.this.getActivity(), resultResponse.getData(), PayResultHandleEnum.DO_JUMP.getHandle());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine_order;
    }

    /**
     * These three adapter callbacks are forwarded unchanged to ShopOrderListenerHelper.
     */
    @Override
    public void onLogisticsClick(String ordered) {
        ShopOrderListenerHelper.dispatchSingleAction(this, ordered);
    }

    @Override
    public void onRefundClick(String orderId) {
        ShopOrderListenerHelper.dispatchItemAction(this, orderId);
    }

    @Override
    public void onAfterSaleDetailsClick(String orderId, String refundNumber) {
        ShopOrderListenerHelper.dispatchItemActionWithArgs(this, orderId, refundNumber);
    }

    /**
     * Returns true so the fragment registers for event bus messages, which receiveEvent handles.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Requests a repay pay id for the order with dialog-style network notices and opens unified
     * payment with the returned data. onFailure adds no handling of its own.
     */
    @Override
    public void openUrlWithTitle(String url, String orderId) {
        WwdzNet.getInstance().createService(OrderService.class).orderRepay(Collections.singletonMap("orderId", orderId))
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext(), NetNotifyStyle.DIALOG) {

                    @Override
                    public void onSuccess(WwdzNetResponse<String> resultResponse) {
                        WWDZRouterJump.toUnifyPay(OrderSearchFragment.this.getActivity(), resultResponse.getData(),
                                PayResultHandleEnum.DO_JUMP.getHandle());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> failure) {

                    }
                });
    }

    /**
     * Events 1005 and 8034 reload the list from page 1. The reload is posted to the UI thread and
     * skipped when the fragment has no activity. Other codes are ignored.
     */
    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            case 1005:
            case 8034:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderSearchFragment.this.onRefresh();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Item types for which a status 0 buyer order opens the order account page instead of order
     * detail.
     */
    private boolean isSpecialItemType(int itemType) {
        return itemType == 3
                || itemType == 7
                || itemType == 8
                || itemType == 9;
    }

    /**
     * Cancelling a buyer order first goes through the resell check in checkResell.
     */
    @Override
    public void cancelOrder(MineOrderListModel.Order item) {
        checkResell(item.getOrderId());
    }

    /**
     * Same contact check and buyer contact type as contactService.
     */
    @Override
    public void contactSeller(MineOrderListModel.Order item) {
        openCustomerService(item.getOrderId(), ContactTypeEnum.BUYER.getContactType());
    }
}
