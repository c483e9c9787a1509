/*
 * Shows balance ledger entries with a memo, a time and a signed amount, and colours the amount by
 * a numeric code from the model. The holder resolves its three text views once and rebinds text,
 * colour and the click listener on every setData. Tapping a row routes to the income item detail
 * screen for that entry's id.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.IncomeListItemModel;

public class BalanceDetailAdapter extends RecyclerArrayAdapter<IncomeListItemModel> {

    public BalanceDetailAdapter(Context ctx, OnMoreListener l) {
        super(ctx, l);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceDetailViewHolder(parent);
    }

    private static class BalanceDetailViewHolder extends BaseViewHolder<IncomeListItemModel> {

        private final TextView memoView;
        private final TextView timeView;
        private final TextView moneyView;

        BalanceDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_income_list);
            this.memoView = $(R.id.memo);
            this.timeView = $(R.id.time);
            this.moneyView = $(R.id.price);
        }

        private void openDetail(IncomeListItemModel data, View v) {
            // Opens the detail screen from the row's own context, passing the entry id and the
            // constant 7 as given.
            WWDZRouterJump.toNewIncomeItemDetail(itemView.getContext(), data.getId(), 7);
        }

        @Override
        public void setData(IncomeListItemModel data) {
            super.setData(data);
            memoView.setText(data.getMemo());

            // Only isJust decides the sign: true adds "+" and false adds "-". For example, money
            // "12.50" with isJust false shows "-12.50".
            moneyView.setText(data.isJust() ? "+" + data.getMoney() : "-" + data.getMoney());
            timeView.setText(data.getTime());

            // Codes 1 and 2 each pick a fixed colour. Any other value, including 0, falls back to
            // the third colour, and the colour is set on every bind so a recycled row never keeps
            // an old one.
            switch (data.getColor()) {
                case 1:
                    moneyView.setTextColor(Color.parseColor("#EA3131"));
                    break;
                case 2:
                    moneyView.setTextColor(Color.parseColor("#1E1E1E"));
                    break;
                default:
                    moneyView.setTextColor(Color.parseColor("#9B9B9B"));
            }
            // The listener is set on every bind, so a recycled holder opens the entry it shows
            // now.
            itemView.setOnClickListener(v -> openDetail(data, v));
        }
    }
}
