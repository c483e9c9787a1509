/*
 * Shows a list of red-package records, one RecordViewHolder per row. Each bind sets the title and
 * icon from the record type and the time from the created timestamp. It shows the amount converted
 * from cents, plus a status line whose tail depends on the adapter-wide shopMode flag. Tapping a
 * row opens that record's URL through the router.
 */
package com.torbenia.wwdz.ui.redpackage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.redpackage.model.RedpackageRecordModel;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

public class RedPackageRecordAdapter extends RecyclerArrayAdapter<RedpackageRecordModel> {
    /**
     * Read at bind time through the outer instance; setShopMode triggers no refresh, so only rows
     * bound afterward use the new value.
     */
    private boolean shopMode;

    class RecordViewHolder extends BaseViewHolder<RedpackageRecordModel> {

        private final TextView amountView;
        private final TextView countView;
        private final ImageView iconView;
        private final TextView timeView;
        private final TextView titleView;

        RecordViewHolder(ViewGroup viewGroup) {
            super(viewGroup, 2131493094);
            this.iconView = $(2131298467);
            this.titleView = $(2131302407);
            this.timeView = $(2131302427);
            this.amountView = $(2131302406);
            this.countView = $(2131302399);
        }

        private void openRedPacketUrl(RedpackageRecordModel redpackageRecordModel, View view) {
            // Passes the record's URL as stored, which may be null since its getter does no
            // defaulting.
            WWDZRouterJump.toWebH5(getContext(), redpackageRecordModel.getRedPacketUrl(), true);
        }

        @Override
        public void setData(RedpackageRecordModel redpackageRecordModel) {
            // A null record leaves whatever a recycled row last showed.
            if (redpackageRecordModel == null) {
                return;
            }
            int i;
            // Type 2 gets the share title and icon; every other type falls back to the normal
            // ones.
            if (redpackageRecordModel.getType() == 2) {
                i = 2131624709;
                this.titleView.setText("分享福袋");
            } else {
                i = 2131624708;
                this.titleView.setText("普通福袋");
            }
            GlideImageUtil.getInstance().loadDrawable(getContext(), getContext().getResources().getDrawable(i), this.iconView);
            // created is parsed as a long and shown as month.day hour:minute.
            this.timeView.setText(WwdzDateUtils.formatTimestamp(ValueUtils.parseLongSafe(redpackageRecordModel.getCreated()), "MM.dd HH:mm"));
            StringBuilder amountText = new StringBuilder();
            amountText.append("¥");
            // Amount is in cents: "1250" becomes 12.5 before formatting. An empty amount is
            // shown as zero.
            String amount = redpackageRecordModel.getAmount();
            // A non-numeric amount makes parseDouble throw NumberFormatException, which is not
            // caught here.
            double cents = amount.isEmpty() ? 0.0d : Double.parseDouble(amount);
            amountText.append(StringNumberUtil.formatDecimal("" + cents / 100.0d));
            this.amountView.setText(amountText.toString());
            StringBuilder countText = new StringBuilder();
            // Status 1 and 2 pick fixed labels, any other value means not yet claimed; e.g. status
            // 0, 3 of 10 received, shop mode and 5 follows give "待领取 3/10，获得店铺关注 5 人".
            if (redpackageRecordModel.getReceiveStatus() == 1) {
                countText.append("已领完 ");
            } else if (redpackageRecordModel.getReceiveStatus() == 2) {
                countText.append("已过期 ");
            } else {
                countText.append("待领取 ");
            }
            countText.append(redpackageRecordModel.getReceiveNum());
            countText.append("/");
            countText.append(redpackageRecordModel.getNum());
            if (RedPackageRecordAdapter.this.shopMode) {
                countText.append("，获得店铺关注 ");
                countText.append(redpackageRecordModel.getCollectShopNum());
                countText.append(" 人");
            } else {
                countText.append("，已绑定专粉 ");
                countText.append(redpackageRecordModel.getBindExcludedFansNum());
                countText.append(" 位");
            }
            this.countView.setText(countText.toString());
            // Set on every bind so a recycled row opens the URL of the record it now shows.
            this.itemView.setOnClickListener(view -> openRedPacketUrl(redpackageRecordModel, view));
        }
    }

    public RedPackageRecordAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecordViewHolder(viewGroup);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setShopMode(boolean shopMode) {
        this.shopMode = shopMode;
    }
}
