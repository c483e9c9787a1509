/*
 * Shows a bottom sheet listing shop coupons for the item in an AuctionDetailModel, which
 * setDetailModel must supply before the view is built. initView sets up the list and the empty
 * view, then loads coupons by the item's user id, category and item id; the reload action repeats
 * that load. Each row's button either receives the coupon at once or, for a coupon with condition
 * key 3 that is not yet shared, stores a share request in shareMap and opens the share sheet.
 * receiveCouponShare sends that stored request later. Every successful receive empties shareMap
 * and reloads the list, so each button shows the state the server returns.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.example.modelcommon.R2;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.live.retrofit.UserService;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.ShopCouponListParamModel;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 拍卖详情的优惠券弹框
 */
public class AuctionDetailCouponDialog extends WwdzBaseBottomDialog {

    /**
     * Sent as shareEndType when the share sheet is opened.
     */
    public static final String SHARE_TYPE_GOODS = "goodsVipShareEnd";

    private CouponListAdapter2 listAdapter;
    @BindView(2131300254)
    RecyclerView rv_coupon_list;
    @BindView(2131297182)
    EmptyView empty_view;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private AuctionDetailModel detailModel;

    /**
     * The pending share request. A row tap sets it, receiveCouponShare sends it, and any
     * successful receive empties it without setting it to null.
     */
    public Map<String, Object> shareMap;

    private void getCouponList() {
        // With no item, no request is made and the empty view stays in the loading state that
        // initView set.
        if (detailModel == null || detailModel.getItemVO() == null) {
            return;
        }
        ShopCouponListParamModel paramModel = new ShopCouponListParamModel();
        paramModel.setBizUserId(detailModel.getItemVO().getUserId());
        paramModel.setCategoryId(detailModel.getItemVO().getCid());
        paramModel.setItemId(detailModel.getItemVO().getItemId());
        paramModel.setType(0);
        paramModel.setScenesCode("1");
        WwdzNet.getInstance().createService(ShopCouponService.class)
                .getCouponList(paramModel)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<CouponManagerListModel>>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType netError, @Nullable WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        // Errors are shown inside the empty view, whose reload action fetches the
                        // list again.
                        empty_view.showError(ToastUtil.getErrorMessage(netError, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        // A null payload leaves the empty view as it was. Otherwise the list is
                        // cleared before adding, so a reload replaces rows instead of appending,
                        // and an empty result leaves the list with no rows.
                        if (response.getData() != null) {
                            empty_view.showContent();
                            listAdapter.clear();
                            if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                return;
                            }
                            listAdapter.addAll(response.getData().getDataList());
                        }
                    }
                });
    }

    public static AuctionDetailCouponDialog getInstance() {
        return new AuctionDetailCouponDialog();
    }

    /**
     * This is the plain receive path. The share path sends shareMap instead, which also carries
     * isShare.
     */
    private void receiveCoupon(String couponId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        params.put("type", type);
        receiveCoupon(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon_list;
    }

    @Override
    protected int getDialogHeight() {
        // The height is 70% of the screen width, truncated: a 1080-pixel-wide screen gives 756.
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        listAdapter = new CouponListAdapter2(getContext());
        rv_coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_coupon_list.setAdapter(listAdapter);
        // Loading is shown first and is replaced only by a success with data or by an error.
        empty_view.showLoading();
        empty_view.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                empty_view.showLoading();
                getCouponList();
            }
        });
        getCouponList();
    }

    @OnClick({R2.id.iv_close})
    public void onViewClicked(View view) {
        // A tap that ClickFilter reports as a quick repeat is dropped.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            close();
        }
    }

    public void receiveCouponShare() {
        // Does nothing until a row tap has stored a share request.
        if (shareMap != null) {
            receiveCoupon(shareMap);
        }
    }

    private class CouponListAdapter2 extends BaseRecyclerArrayAdapter<CouponManagerListModel> {

        CouponListAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<CouponManagerListModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(parent);
        }

        /**
         * Opens the share sheet with the item id as entryId and the GoodsShareWeexUrl config
         * value, which defaults to empty. It does nothing without an item.
         */
        public void openShareDialog() {
            if (detailModel == null || detailModel.getItemVO() == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("entryId", detailModel.getItemVO().getItemId());
            params.put("shareEndType", SHARE_TYPE_GOODS);
            FlutterShareHelper.launchShareWithParams(getChildFragmentManager(),
                    4, 1, WwdzConfigHelper.getConfig("GoodsShareWeexUrl", ""), params);
        }

        private class CouponViewHolder extends BaseViewHolder<CouponManagerListModel> {
            private final TextView currencyView;
            private final TextView discountView;
            private final TextView titleView;
            private final TextView quotaView;
            private final TextView conditionView;
            private final TextView timeView;
            private final TextView actionButton;

            /**
             * Inflates item_coupon_list2 and looks up the seven row views once, so setData only
             * writes to them.
             */
            CouponViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_coupon_list2);

                currencyView = $(R.id.tv_coupon_list_currency);
                discountView = $(R.id.tv_coupon_list_discount);
                titleView = $(R.id.tv_coupon_list_title);
                quotaView = $(R.id.tv_coupon_list_quota);
                conditionView = $(R.id.tv_coupon_list_condition);
                timeView = $(R.id.tv_coupon_list_time);
                actionButton = $(R.id.btn_coupon_list_action);
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void setData(CouponManagerListModel model) {
                super.setData(model);
                try {
                    currencyView.setTypeface(ViewUtil.getDinProMediumTypeface());
                    discountView.setTypeface(ViewUtil.getDinProMediumTypeface());
                    discountView.setText(model.getDiscount());
                    titleView.setText(model.getTitle());
                    quotaView.setText(model.getQuota());
                    // An empty condition gives a blank line; otherwise the text is prefixed, so
                    // "满100" becomes "领取条件：满100".
                    this.conditionView.setText(TextUtils.isEmpty(model.getCondition())
                            ? ""
                            : "领取条件：" + model.getCondition());
                    timeView.setText(model.getTime());
                    actionButton.setTextAppearance(getContext(), 0);
                    // A claimed coupon gets a disabled button. Other coupons keep an enabled
                    // button, whose label depends on whether the coupon was received before.
                    if (model.isDoneFlag()) {
                        actionButton.setText("已领取");
                        actionButton.setEnabled(false);
                        actionButton.setBackground(getResources().getDrawable(R.drawable.shape_fc2950_19_fill));
                        actionButton.setTextColor(getResources().getColor(R.color.color_E1E1E1));
                    } else {
                        actionButton.setEnabled(true);
                        actionButton.setBackground(getResources().getDrawable(R.drawable.shape_fc2950_19_fill));
                        actionButton.setTextColor(getResources().getColor(R.color.color_fc2950));
                        if (model.isReceived()) {
                            actionButton.setText("继续领取");
                        } else {
                            actionButton.setText("立即领取");
                        }
                    }
                    // Types 1, 2 and 3 each get their own title icon, and any other type gets the
                    // order icon.
                    if (model.getType() == 1) {
                        ViewUtil.setStartDrawableRes(titleView, R.drawable.ic_coupon_platform_tag);
                    } else if (model.getType() == 2) {
                        ViewUtil.setStartDrawableRes(titleView, R.drawable.ic_coupon_channel_tag);
                    } else if (model.getType() == 3) {
                        ViewUtil.setStartDrawableRes(titleView, R.drawable.ic_coupon_auction_tag);
                    } else {
                        ViewUtil.setStartDrawableRes(titleView, R.drawable.ic_coupon_order_tag);
                    }
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            // Event 1117 is posted on every accepted tap, before either the share
                            // path or the receive path. In the share path below, the request is
                            // stored with isShare set to true and is not sent now.
                            EventBusUtils.postEvent(new EventMessage<>(1117));
                            // 分享
                            if (model.getConditionKey() == 3 && !model.isShare()) {
                                shareMap = new HashMap<>();
                                shareMap.put("isShare", true);
                                shareMap.put("couponId", model.getCouponId());
                                shareMap.put("type", model.getType());
                                openShareDialog();
                            } else {
                                receiveCoupon(model.getCouponId(), model.getType());
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception here is printed, and the row keeps whatever it had already set.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both the plain receive path and the share path use this request; a failure shows an error
     * toast.
     */
    public void receiveCoupon(Map<String, Object> params) {
        WwdzNet.getInstance().createService(UserService.class)
                .receive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CouponReceiveResultModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netError, WwdzNetResponse<CouponReceiveResultModel> response) {
                        ToastUtil.showErrorToast(netError, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CouponReceiveResultModel> response) {
                        if (response.getData() != null) {
                            // After a success, the pending share entries are removed and the list
                            // is reloaded, so the tapped row shows its new state.
                            if (shareMap != null)
                                shareMap.clear();
                            ToastUtil.showToastMessage(response.getData().getMsg());
                            getCouponList();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Returns this so the call can be chained after getInstance.
     */
    public AuctionDetailCouponDialog setDetailModel(AuctionDetailModel detailModel) {
        this.detailModel = detailModel;
        return this;
    }
}
