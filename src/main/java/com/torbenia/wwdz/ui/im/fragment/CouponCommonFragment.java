/*
 * Shows the logged-in user's shop coupons that can be sent in a chat, and sends a tapped one to
 * the chat partner. initView binds the list and calls getCouponList, whose reply either fills
 * CouponListAdapter or puts a message in the empty view; the empty view's reload button runs the
 * same request again. Each row's CouponHolder posts its coupon id through IMApiService, and a
 * reply with data closes the enclosing CreateCouponDialog. The create-coupon button also closes
 * that dialog, after it opens the create page. A coupon's type chooses both how its amount is
 * drawn and which icon goes before its title.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.im.dialog.CreateCouponDialog;
import com.torbenia.wwdz.ui.im.model.CouponActionModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.model.param.ShopCouponListParamModel;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class CouponCommonFragment extends BaseListFragment {
    @BindView(2131301292)
    TextView tvCreateCoupon;
    /**
     * Created in initView before the first request, so the reply callbacks can rely on it being
     * set.
     */
    private CouponListAdapter adapter;

    public static CouponCommonFragment newInstance() {
        return new CouponCommonFragment();
    }

    /**
     * Fetches the whole list in one request with no paging. Each successful reply with data
     * replaces the adapter's rows, while a failure or a null payload leaves any rows already
     * shown.
     */
    private void getCouponList() {
        ShopCouponListParamModel paramModel = new ShopCouponListParamModel();
        paramModel.setBizUserId(AccountUtil.getInstance().getUserId2());
        paramModel.setType(2);
        paramModel.setClaimRange("1,4,2,5");
        paramModel.setClaimRange("1,4,2,5");
        paramModel.setCouponListType(1);
        WwdzNet.getInstance().createService(ShopCouponService.class)
                .getCouponList(paramModel)
                .subscribe(new WwdzObserver<WwdzNetResponse<ListData<CouponManagerListModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        // The error text fills the list area instead of a toast, and the reload
                        // listener set in initView lets the user retry from there.
                        emptyView.showError(ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ListData<CouponManagerListModel>> response) {
                        // Hidden first, so only the branches below decide whether a placeholder
                        // shows.
                        emptyView.hide();
                        if (response.getData() != null) {
                            // Cleared before the emptiness check, so an empty reply removes rows
                            // from an earlier load before the create-coupon hint appears.
                            adapter.clear();
                            if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                emptyView.showEmpty("暂无可发送的店铺优惠券\n创建优惠券试试");
                                return;
                            }
                            adapter.addAll(response.getData().getDataList());
                        } else {
                            // A response without data shows a generic empty text but does not
                            // clear the adapter.
                            emptyView.showEmpty("暂无数据");
                        }
                    }
                });
    }

    /**
     * Closes the hosting dialog only when this fragment sits inside a CreateCouponDialog; under
     * any other parent it does nothing. An exception from close is printed and swallowed, so the
     * caller carries on.
     */
    private void closeParentDialog() {
        try {
            if (getParentFragment() instanceof CreateCouponDialog) {
                ((CreateCouponDialog) getParentFragment()).close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493474;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView(getRootView(), false, 2);
        adapter = new CouponListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Reload reruns the full request, because getCouponList builds its parameters afresh on
        // each call.
        emptyView.setReloadClickListener(this::getCouponList);
        getCouponList();
    }

    @OnClick(2131301292)
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as quick repeats return early, before any navigation.
        if (ClickFilter.isQuickClick()) return;
        SchemeUtil.openUrl(getContext(), RouteUtils.getRouteURL("/seller/couponCreate"));
        // Runs after the route is opened, so the picker is dismissed once the user leaves for the
        // create page.
        closeParentDialog();
    }

    /**
     * An inner class, so its holders can call the fragment's closeParentDialog and getContext
     * directly.
     */
    private class CouponListAdapter extends BaseRecyclerArrayAdapter<CouponManagerListModel> {
        CouponListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<CouponManagerListModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponHolder(parent);
        }

        private class CouponHolder extends BaseViewHolder<CouponManagerListModel> {
            private final TextView tvSymbol;
            private final TextView tvDiscount;
            private final TextView tvTitle;
            private final TextView tvQuota;
            private final TextView tvExplain;
            private final TextView tvTime;
            private final ImageView ivStatus;
            private final TextView tvSend;

            CouponHolder(ViewGroup parent) {
                super(parent, 2131493689);
                tvSymbol = $(R.id.tv_symbol);
                tvDiscount = $(R.id.tv_discount);
                tvTitle = $(R.id.tv_title);
                tvQuota = $(R.id.tv_quota);
                tvExplain = $(R.id.tv_explain);
                tvTime = $(R.id.tv_time);
                ivStatus = $(R.id.iv_status);
                tvSend = $(R.id.tv_send);
            }

            /**
             * Sends the coupon to the chat id that ChatManagerKit currently holds. A reply with
             * data closes the picker dialog. A reply without data shows the server's message and
             * keeps the dialog open, so another coupon can be chosen.
             */
            private void sendCoupon2(String couponId) {
                Map<String, Object> params = new HashMap<>();
                params.put("couponId", couponId);
                params.put("receiveUserId", ChatManagerKit.getInstance().getChatId());
                WwdzNet.getInstance().createService(IMApiService.class)
                        .sendCoupon(params)
                        .subscribe(new WwdzObserver<WwdzNetResponse<CouponActionModel>>(getContext()) {
                            @Override
                            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<CouponActionModel> response) {
                                ToastUtil.showErrorToast(errorType, response);
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<CouponActionModel> response) {
                                if (response.getData() != null) {
                                    closeParentDialog();
                                } else {
                                    ToastUtil.showToastMessage(response.getMessage());
                                }
                            }
                        });
            }

            @Override
            public void setData(CouponManagerListModel data) {
                super.setData(data);
                // Any exception while binding is printed and dropped, which leaves the row with
                // whatever was set before it.
                try {
                    // Type 10 hides the symbol and shows the amount at 28dp followed by 折 at 16dp,
                    // so a discount of "8.5" reads 8.5折. Every other type shows the symbol and the
                    // amount alone at 28dp.
                    if (data.getType() == 10) {
                        String discount = data.getDiscount();
                        ViewUtils.setVisible(tvSymbol, false);
                        SpanUtils.with(tvDiscount)
                                .append(discount)
                                .setFontSize(ViewUtil.dpToPx(28.0F))
                                .setTypeface(ViewUtil.getLocalSongtiTypeface())
                                .append("折")
                                .setFontSize(ViewUtil.dpToPx(16.0F))
                                .create();
                    } else {
                        ViewUtils.setVisible(tvSymbol, true);
                        SpanUtils.with(tvDiscount)
                                .append(data.getDiscount())
                                .setFontSize(ViewUtil.dpToPx(28.0F))
                                .create();
                    }

                    // The typeface is set on both whole views for every type, not only through the
                    // type-10 span.
                    tvSymbol.setTypeface(ViewUtil.getLocalSongtiTypeface());
                    tvDiscount.setTypeface(ViewUtil.getLocalSongtiTypeface());
                    tvTitle.setText(data.getTitle());
                    tvQuota.setText(data.getQuota());
                    tvExplain.setText(data.getExplain());
                    tvTime.setText(data.getTime());

                    // Title tag icon depends on the coupon type
                    if (data.getType() == 1 || data.getType() == 10) {
                        ViewUtil.setStartDrawableRes(tvTitle, 2131624538);
                    } else if (data.getType() == 2) {
                        ViewUtil.setStartDrawableRes(tvTitle, 2131624536);
                    } else if (data.getType() == 3) {
                        ViewUtil.setStartDrawableRes(tvTitle, 2131624535);
                    } else {
                        ViewUtil.setStartDrawableRes(tvTitle, 2131624537);
                    }

                    // Every row gets the same status image.
                    ivStatus.setImageResource(2131231794);
                    // The listener is replaced on every bind and captures this call's data, so a
                    // recycled holder sends the coupon it currently shows.
                    tvSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) return;
                            sendCoupon2(data.getCouponId());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
