/*
 * Renders one row of a bill list in one of two modes chosen when the adapter is built. Mode 1
 * shows an income amount, and mode 2 shows a payout amount with a status label. The adapter passes
 * its bill type into each holder it creates. setData rebinds the date, amount, visibility and
 * click listener from the model each time a row is reused. Rows whose model allows viewing the
 * order open the order detail screen through routeToOrder.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.BillDetailsModel;

public class BillDetailsAdapter extends RecyclerArrayAdapter<BillDetailsModel> {
    /**
     * When a redirect is registered here, PatchProxy.proxy can take over a method call. Each
     * method below returns the proxy's result whenever it reports isSupported, and runs its own
     * body otherwise.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Fixed for the adapter's lifetime and copied into every holder; only 1 and 2 select a layout.
     */
    private int billType;

    public BillDetailsAdapter(Context context, int billType, RecyclerArrayAdapter.OnMoreListener RecyclerViewClickListener) {
        super(context, RecyclerViewClickListener);
        this.billType = billType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 10426, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // The holder receives the adapter's bill type, so every row of one adapter uses the same
        // mode.
        return new BillDetailsViewHolder(parent, billType);
    }

    public void routeToOrder(Context context, String orderNo) {
        if (PatchProxy.proxy(new Object[]{context, orderNo}, this, redirect, false, 10427, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        //跳转到订单详情
        BusinessRouter.openOrderDetail(context, orderNo, 2);
    }

    class BillDetailsViewHolder extends BaseViewHolder<BillDetailsModel> {
        public static ChangeQuickRedirect redirect;
        /**
         * Values other than 1 or 2 leave both layouts at their inflated visibility and skip the
         * amount and status binding, though the date, body and divider are still set.
         */
        private int type;

        private View divider;
        private TextView dateText;
        private TextView bodyText;

        //收入布局
        private View incomeLayout;
        private TextView incomeText;
        private View moreImage;

        //支出布局
        private View payLayout;
        private TextView payText;
        private TextView payStateText;
        private View payMoreImage;

        BillDetailsViewHolder(ViewGroup parent, int type) {
            super(parent, R.layout.module_recycle_item_bill_detail);

            divider = $(R.id.v_item_bill_detail);
            dateText = $(R.id.tv_item_bill_detail_date);
            bodyText = $(R.id.tv_item_bill_detail_body);

            //收入布局
            incomeLayout = $(R.id.layout_item_bill_detail_income);
            incomeText = $(R.id.tv_item_bill_detail_income);
            moreImage = $(R.id.img_item_bill_detail_more);

            //支出布局
            payLayout = $(R.id.layout_item_bill_detail_pay);
            payText = $(R.id.tv_item_bill_detail_pay);
            payStateText = $(R.id.tv_item_bill_detail_pay_state);
            payMoreImage = $(R.id.img_item_bill_detail_pay_more);

            this.type = type;
        }

        @Override
        public void setData(final BillDetailsModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, redirect, false, 10428, new Class[]{BillDetailsModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty or null creation time blanks the date, so a reused view does not keep the
            // previous row's date. A non-empty time is converted to a long and formatted, with an
            // empty fallback text.
            if (!TextUtils.isEmpty(model.getCreated())) {
                dateText.setText(WwdzDateUtils.formatTimestampOrDefault(ValueUtils.toLong(model.getCreated()), ""));
            } else {
                dateText.setText("");
            }

            // Income mode shows the income layout and hides the payout layout, so only one amount
            // area is visible.
            if (type == 1) {
                incomeLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);

                // The listener is set or cleared on every bind because holders are reused; without
                // the null branch, a row that cannot view its order would keep the previous row's
                // click handler. The anonymous listener captures this bind's model, so a click
                // opens this row's order number.
                if (model.isLookOrder()) {
                    moreImage.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect redirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 10429, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            routeToOrder(getContext(), model.getOrderNum());
                        }
                    });
                } else {
                    moreImage.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                }
                // isJust picks a red amount color; otherwise the amount uses a darker text color.
                if (model.isJust()) {
                    incomeText.setTextColor(Color.parseColor("#FFEA313E"));
                } else {
                    incomeText.setTextColor(Color.parseColor("#FF23230F"));
                }
                incomeText.setText(model.getMoney());
            } else if (type == 2) {
                incomeLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.VISIBLE);

                // These defaults apply when the status is not 1, 3 or 5: an empty label in grey.
                // Example: status 3 gives its label with color #EA3131, which parseColor reads as
                // fully opaque because it has no alpha byte.
                String tvStatus = "";
                String statusColor = "#FF9B9B9B";
                if (model.getStatus() == 1) {
                    tvStatus = "已完成";
                    statusColor = "#B4B4B4";
                } else if (model.getStatus() == 3) {
                    tvStatus = "提现中";
                    statusColor = "#EA3131";
                } else if (model.getStatus() == 5) {
                    tvStatus = "已驳回";
                    statusColor = "#FF9B9B9B";
                }
                payStateText.setText(tvStatus);
                payStateText.setTextColor(Color.parseColor(statusColor));

                // Follows the same set-or-clear rule as income mode, using the payout arrow image.
                if (model.isLookOrder()) {
                    payMoreImage.setVisibility(View.VISIBLE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect redirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 10430, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            routeToOrder(getContext(), model.getOrderNum());
                        }
                    });
                } else {
                    payMoreImage.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                }
                if (model.isJust()) {
                    payText.setTextColor(Color.parseColor("#FFEA313E"));
                } else {
                    payText.setTextColor(Color.parseColor("#1E1E1E"));
                }
                payText.setText(model.getMoney());
            }
            // The values are concatenated as they are, so a null body or order number shows as the
            // text "null".
            bodyText.setText(model.getBody() + "-" + model.getOrderNum());
            // The first row hides its divider with INVISIBLE rather than GONE, so it keeps the
            // same height as the other rows.
            if (getPosition() == 0) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
