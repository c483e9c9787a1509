/*
 * Lists earnest-money amounts as text cells with a "元" suffix and highlights the one cell that
 * matches the selected amount. Changing the selection rebinds every cell, so only the matching one
 * shows the red background and text.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;

/**
 * @:describe 保证金 Adapter
 */
public class EarnestMoneyAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Compared by string equality with each item, so every item with the same text is highlighted;
     * null or empty means none is.
     */
    private String selectedItem;

    public EarnestMoneyAdapter(Context context) {
        super(context);
    }

    /**
     * Rebinds the whole list because the old and new selected cells may be anywhere in it.
     */
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EarnestMoneyViewHolder(parent);
    }

    class EarnestMoneyViewHolder extends BaseViewHolder<String> {
        /**
         * @:describe 文本展示
         */
        TextView priceText;

        EarnestMoneyViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_auction_date);
            priceText = $(R.id.tv_auction_text);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(String data) {
            String colorCode;
            int tvBg;
            boolean selected = false;
            // An empty selection never matches, and any non-matching item stays unselected.
            if (TextUtils.isEmpty(selectedItem)) {
                selected = false;
            } else if (TextUtils.equals(selectedItem, data)) {
                selected = true;
            }
            // Selected cells get bg1 with red text; all others get bg2 with near-black text.
            if (selected) {
                tvBg = R.drawable.module_auction_tv_bg1;
                colorCode = "#FFEA3131";
            } else {
                tvBg = R.drawable.module_auction_tv_bg2;
                colorCode = "#FF1E1E1E";
            }
            priceText.setBackgroundResource(tvBg);
            priceText.setTextColor(Color.parseColor(colorCode));
            // The amount text is shown as given with the suffix appended, for example "500"
            // becomes "500元".
            priceText.setText(data + "元");
        }
    }
}
