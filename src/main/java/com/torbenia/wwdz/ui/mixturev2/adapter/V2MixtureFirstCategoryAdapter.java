/*
 * Adapter for the horizontal first-level category list. Each row shows a category name; the row
 * whose layout position equals selectedPosition is drawn red and bold on a different background,
 * while the other rows are grey and regular.
 */
package com.torbenia.wwdz.ui.mixturev2.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;

public class V2MixtureFirstCategoryAdapter extends BaseQuickAdapter<ClassifyModel.L1FacadeCategoryTree, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public V2MixtureFirstCategoryAdapter() {
        super(2131493879);
    }

    @Override
    protected void convert(BaseViewHolder v2CategoryViewHolder, ClassifyModel.L1FacadeCategoryTree item) {
        v2CategoryViewHolder.setText(R.id.tv_name, item.getName());
        v2CategoryViewHolder.setTextColor(R.id.tv_name, Color.parseColor(selectedPosition == v2CategoryViewHolder.getLayoutPosition() ? "#CF142B" : "#646A7D"));
        v2CategoryViewHolder.setBackgroundRes(R.id.tv_name, selectedPosition == v2CategoryViewHolder.getLayoutPosition() ? 2131231343 : 2131231341);
        v2CategoryViewHolder.setTypeface(R.id.tv_name, selectedPosition == v2CategoryViewHolder.getLayoutPosition() ? Typeface.defaultFromStyle(Typeface.BOLD) : null);
    }

    /**
     * Redraws every row, because both the old and the new selected row must change style.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
