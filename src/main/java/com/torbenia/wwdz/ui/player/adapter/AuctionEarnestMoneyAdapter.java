/*
 * Renders a list of IncomeListItemAdapterBo rows that show a title, a price, a time and a status,
 * with the price colour taken from the item itself. The adapter only creates view holders. Each
 * holder looks up its four text views once when it is built and then rebinds them on every setData
 * call. A tap on a row goes through a fast-click filter and is then forwarded to the click
 * listener the item carries, so the code that built the item decides what the tap does.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.player.model.IncomeListItemAdapterBo;
import com.torbenia.wwdz.util.ClickFilter;

public class AuctionEarnestMoneyAdapter extends RecyclerArrayAdapter<IncomeListItemAdapterBo> {

    public AuctionEarnestMoneyAdapter(Context ctx, OnMoreListener l) {
        super(ctx, l);
    }

    @Override
    public AuctionEarnestMoneyViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuctionEarnestMoneyViewHolder(parent);
    }

    private static class AuctionEarnestMoneyViewHolder extends BaseViewHolder<IncomeListItemAdapterBo> {

        private final TextView titleView;
        private final TextView priceView;
        private final TextView timeView;
        private final TextView statusView;

        AuctionEarnestMoneyViewHolder(ViewGroup parent) {
            super(parent, com.torbenia.wwdz.R.layout.item_auction_earnest_money);
            // The layout comes from the app's R class, while tv_title and tv_time come from the
            // common module's R, so the inflated layout must contain those ids for the views to be
            // found.
            this.titleView = $(R.id.tv_title);
            this.priceView = $(com.torbenia.wwdz.R.id.tv_price);
            this.timeView = $(R.id.tv_time);
            this.statusView = $(com.torbenia.wwdz.R.id.tv_status);
        }

        @Override
        public void setData(IncomeListItemAdapterBo data) {
            super.setData(data);
            // super.setData runs before this check, so a null item is still recorded on the
            // holder, but the views keep whatever the recycled holder showed last.
            if (data == null) {
                return;
            }
            titleView.setText(data.getTitle());
            priceView.setText(data.getPrice());
            priceView.setTextColor(data.getPriceColor());
            timeView.setText(data.getTime());
            statusView.setText(data.getStatus());

            // The listener is replaced on every bind, so a recycled row forwards to the item bound
            // now. An item without a listener makes the tap do nothing, and rapid repeat taps are
            // dropped by ClickFilter.
            itemView.setOnClickListener(v -> {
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
