/*
 * Shows one row per top-level category in a horizontal list and highlights the row at
 * `_selectedPosition`. `setSelectedPosition` moves the highlight; the selected row gets the first
 * colour string, a white background shape and bold text.
 */
package com.torbenia.wwdz.ui.static_sale.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;

public class SaleSelectFirstAdapter extends BaseQuickAdapter<ListDistributedCategoriesModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any choice is made.
     */
    public int _selectedPosition = 0;

    public SaleSelectFirstAdapter() {
        super(R.layout.static_sale_item_select_first);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListDistributedCategoriesModel item) {
        helper.setText(R.id.tvTitle, item.getName());
        // `convert` runs this three-way check again on every bind, so a row's style always follows
        // the current `_selectedPosition`.
        helper.setTextColor(R.id.tvTitle, Color.parseColor(_selectedPosition == helper.getLayoutPosition() ? "#CF142B" : "#646A7D"));
        helper.setBackgroundRes(R.id.tvTitle, _selectedPosition == helper.getLayoutPosition() ? R.drawable.static_sale_shape_white_15dp : R.drawable.static_sale_shape_gray_f8f8fb_15dp);
        helper.setTypeface(R.id.tvTitle, _selectedPosition == helper.getLayoutPosition() ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
    }

    public void setSelectedPosition(int selectedPosition) {
        this._selectedPosition = selectedPosition;
        // Rebinds every row so that both the old and the new row change their style.
        notifyDataSetChanged();
    }
}
