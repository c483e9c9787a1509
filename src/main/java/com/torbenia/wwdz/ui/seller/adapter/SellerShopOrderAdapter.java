/*
 * Shows seller order-state tiles in a list: each SellerShopOrderModel supplies an icon, a count
 * badge and a state label, and tapping a tile opens the order list for that model's order type.
 * OnCreateViewHolder builds one holder per row. The holder reads the badge's layout padding once
 * when it is built, and setData rebinds icon, badge, label and click listener every time a row is
 * reused. Each method first asks PatchProxy whether a hot patch handles the call, and if it does,
 * returns the patch's result and skips its own body.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.seller.model.SellerShopOrderModel;
import com.torbenia.wwdz.util.ViewUtils;

public class SellerShopOrderAdapter extends RecyclerArrayAdapter<SellerShopOrderModel> {

    /**
     * Passed to PatchProxy.proxy on every patchable call, where it decides whether a patch
     * replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept so the tile's click listener can hand a Context to the router when it opens the order
     * list.
     */
    private Context context;
    public SellerShopOrderAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row is built from the same holder and layout unless a
        // patch returns a different holder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 11270, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        return proxy.isSupported ? (BaseViewHolder) proxy.result : new SellerShopOrderHolder(parent);
    }

    private class SellerShopOrderHolder extends BaseViewHolder<SellerShopOrderModel> {

        public static ChangeQuickRedirect patchRedirect;
        private View rootView;
        private ImageView orderStateIcon;
        private TextView orderNumView;
        private TextView orderStateView;
        /**
         * Original badge padding from the layout, captured before any setData call changes it. A
         * reused holder that last showed a two-digit count can then be reset for a count below 10.
         */
        private int defaultPaddingLeft;
        private int defaultPaddingTop;
        private int defaultPaddingRight;
        private int defaultPaddingBottom;

        public SellerShopOrderHolder(ViewGroup parent) {
            super(parent, R.layout.module_seller_recycle_item_shop_order);
            rootView = $(R.id.ll_root);
            orderStateIcon = (ImageView) $(R.id.img_order_state);
            orderNumView = (TextView) $(R.id.tv_order_num);
            orderStateView = (TextView) $(R.id.tv_order_state);
            defaultPaddingLeft = orderNumView.getPaddingLeft();
            defaultPaddingTop = orderNumView.getPaddingTop();
            defaultPaddingRight = orderNumView.getPaddingRight();
            defaultPaddingBottom = orderNumView.getPaddingBottom();
        }

        @Override
        public void setData(final SellerShopOrderModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 11271, new Class[]{SellerShopOrderModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // The base call stores the model. A null model skips all binding, so the views keep
            // whatever the previous row set.
            super.setData(model);
            if (model != null) {
                orderStateIcon.setImageResource(model.getResId());
                int orderNum = model.getCount();
                if (orderNum > 0) {
                    int padding = ScreenUtils2.dp2px(4.0F);
                    // Counts of 10 or more get 4dp of left and right padding so the wider text
                    // fits. Smaller counts get the layout's original padding back.
                    if (orderNum >= 10) {
                        orderNumView.setPadding(padding,
                                0, padding, 0);
                    } else {
                        orderNumView.setPadding(defaultPaddingLeft, defaultPaddingTop,
                                defaultPaddingRight, defaultPaddingBottom);
                    }
                    orderNumView.setText(String.valueOf(orderNum));
                    ViewUtils.setViewVisible(orderNumView, true);
                } else {
                    // A count of zero or less hides the badge instead of showing 0, so the padding
                    // and text are left as they were.
                    ViewUtils.setViewVisible(orderNumView, false);
                }
                orderStateView.setText(model.getState());
                // A new listener replaces the one from the row this holder showed before, so a tap
                // always acts on the current model.
                rootView.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11272, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Falls back to "waitPay" when the model has no order type, so the router
                        // always gets a non-empty type.
                        String type = "waitPay";
                        if (model != null && !TextUtils.isEmpty(model.getOrderType())) {
                            type = model.getOrderType();
                        }
                        BusinessRouter.openOrderList(context, type);
                    }
                });
            }
        }
    }
}
