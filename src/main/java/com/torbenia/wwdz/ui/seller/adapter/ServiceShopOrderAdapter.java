/*
 * Shows order-status shortcuts for a service shop, each with a local icon resource, a count badge
 * and a state text, and sends taps to the matching order list. A tap is dropped by the fast-click
 * filter, or answered with a toast when the item lacks permission. Refund order types fetch an
 * after-sale list URL through OrderServiceImpl and open it from the callback. All other types go
 * straight to the seller order list, and an empty type defaults to waitPay.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.model.SourceKey;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.seller.model.SellerShopOrderModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class ServiceShopOrderAdapter extends RecyclerArrayAdapter<SellerShopOrderModel> {

    private final Context context;
    public ServiceShopOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopOrderViewHolder(parent);
    }

    private class ShopOrderViewHolder extends BaseViewHolder<SellerShopOrderModel> {

        private final View clickView;
        private final ImageView icon;
        private final TextView countBadge;
        private final TextView stateView;
        /**
         * Padding is read from the freshly inflated layout before any bind changes it, so
         * single-digit counts can restore it on a recycled holder.
         */
        private final int[] badgePadding;

        ShopOrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_seller_shop_service_order);
            clickView = $(R.id.root_view);
            icon = $(R.id.icon);
            countBadge = $(R.id.tv_count_badge);
            stateView = $(R.id.tv_state);
            badgePadding = new int[]{countBadge.getPaddingLeft(), countBadge.getPaddingTop(),
                    countBadge.getPaddingRight(), countBadge.getPaddingBottom()};
        }

        @Override
        public void setData(SellerShopOrderModel item) {
            super.setData(item);

            if (item == null) {
                return;
            }
            icon.setImageResource(item.getResId());
            int count = item.getCount();
            // A zero or negative count hides the badge; a positive count shows it with the number
            // as its text.
            if (count > 0) {
                int padding = CommonUtil.dp2px(4.0F);
                // Two or more digits get 4dp of side padding so the number fits. Counts below 10
                // restore the layout's original padding.
                if (count >= 10) {
                    countBadge.setPadding(padding, 0, padding, 0);
                } else {
                    countBadge.setPadding(badgePadding[0], badgePadding[1], badgePadding[2], badgePadding[3]);
                }
                countBadge.setText(String.valueOf(count));
                ViewUtils.setVisible(countBadge, true);
            } else {
                ViewUtils.setVisible(countBadge, false);
            }
            stateView.setText(item.getState());
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    // A hasAuth of 0 blocks the tap with a toast; any other value is treated as
                    // permitted.
                    if (item.getHasAuth() == 0) {
                        ToastUtil.showToastMessage("抱歉，您无权进行此项操作");
                        return;
                    }
                    // A null or empty type falls back to waitPay. For example, a type such as
                    // "refundAll" contains refund and takes the after-sale path, while "waitSend"
                    // is passed to toSellerOrderList unchanged.
                    String orderType = !TextUtils.isEmpty(item.getOrderType()) ? item.getOrderType() : "waitPay";
                    if (orderType.contains("refund")) {
                        // 售后列表
                        OrderServiceImpl.fetchAfterSaleListUrl(getContext(), SourceKey.SUB_SELLER.getSourceKey(), new OrderCallback() {
                            @Override
                            public void onError(Object error) {
                                // A null error shows no toast; otherwise the error text is shown
                                // using the application instance as the context.
                                if(error != null){
                                    ToastUtils.showToastText(App.getInstance(), (String) error);
                                }
                            }

                            @Override
                            public void onSuccess(Object... params) {
                                // Each value passed to onSuccess is opened as a URL in order, so
                                // several values open several pages and an empty call opens
                                // nothing.
                                for (Object param : params) {
                                    SchemeUtil.openUrl(getContext(), (String) param);
                                }
                            }
                        });
                        return;
                    }
                    WWDZRouterJump.toSellerOrderList(context, orderType);
                }
            });
        }
    }
}
