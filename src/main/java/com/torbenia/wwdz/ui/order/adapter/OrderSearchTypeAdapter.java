/*
 * Renders search-type filter rows and colours orange the row whose paramKey equals the current
 * keyword; every other row gets dark text and a grey hint.
 */
package com.torbenia.wwdz.ui.order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.List;

public class OrderSearchTypeAdapter extends BaseQuickAdapter<FilterModel, BaseViewHolder> {

    private String keyword;

    public OrderSearchTypeAdapter(int layoutResId, @Nullable List<FilterModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        // keyword.equals is called directly, so setKeyword must receive a non-null value before
        // any row binds.
        if (keyword.equals(item.getParamKey())) {
            helper.setTextColor(R.id.text_filter,mContext.getResources().getColor(R.color.orange_ff8426));
            helper.setTextColor(R.id.text_filter_hint,mContext.getResources().getColor(R.color.orange_ff8426));
        } else {
            helper.setTextColor(R.id.text_filter,mContext.getResources().getColor(R.color.black_333333));
            helper.setTextColor(R.id.text_filter_hint,mContext.getResources().getColor(R.color.gray_c4c4c4));
        }
        helper.setText(R.id.text_filter, item.getValue());
        // The hint is wrapped in full-width parentheses.
        helper.setText(R.id.text_filter_hint, "（" + item.getHint() + "）");
    }

    /**
     * Only stores the keyword; the highlight changes when rows are next bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
