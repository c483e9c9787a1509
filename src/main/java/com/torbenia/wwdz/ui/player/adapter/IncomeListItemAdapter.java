/*
 * Shows income entries with a title, a price, a time and a status, and forwards taps on the row to
 * the item's own click listener. The holder looks up the row container and four text views once
 * and rebinds them on every setData. Unlike AuctionEarnestMoneyAdapter, the status text also takes
 * a colour from the item, and the tap target is the inner row view rather than the whole item
 * view.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.util.ClickFilter;

public class IncomeListItemAdapter extends RecyclerArrayAdapter<IncomeListItemAdapterBo> {

    public IncomeListItemAdapter(Context ctx, OnMoreListener l) {
        super(ctx, l);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new IncomeListItemViewHolder(parent);
    }

    private static class IncomeListItemViewHolder extends BaseViewHolder<IncomeListItemAdapterBo> {

        private final View rowView;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView timeView;
        private final TextView statusView;

        IncomeListItemViewHolder(ViewGroup parent) {
            super(parent, 2131494188);
            this.rowView = $(R.id.ll_row);
            this.titleView = $(2131301690);
            this.priceView = $(2131301691);
            this.timeView = $(2131301696);
            this.statusView = $(2131301694);
        }

        @Override
        public void setData(IncomeListItemAdapterBo data) {
            super.setData(data);
            // super.setData runs before this check, so a null item is still recorded on the
            // holder, but the views keep the last item's values.
            if (data == null) {
                return;
            }
            titleView.setText(data.getTitle());
            priceView.setText(data.getPrice());
            priceView.setTextColor(data.getPriceColor());
            timeView.setText(data.getTime());
            statusView.setText(data.getStatus());
            statusView.setTextColor(data.getStatusColor());
            // The listener is set on rowView, not itemView, and is replaced on every bind so it
            // always belongs to the current item. Rapid repeat taps are dropped by ClickFilter,
            // and an item without a listener makes the tap do nothing.
            rowView.setOnClickListener(v -> {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if (data.getClickListener() != null) {
                    data.getClickListener().onClick(v);
                }
            });
        }
    }

}
