/*
 * Binds a list of monthly sales rows, one layout per row. Each holder looks up its date, sales and
 * commission text views once, and setData fills them from the model. Every row uses the same
 * holder, so the view type is ignored.
 */
package com.torbenia.wwdz.ui.player.adapter;

import com.torbenia.wwdz.util.StringNumberUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.MonthSaleInfoModel;
import com.torbenia.wwdz.util.DensityUtil;

/**
 * 月销售额列表适配器
 */

public class MonthSaleInfoAdapter extends RecyclerArrayAdapter<MonthSaleInfoModel> {
    public MonthSaleInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(parent);
    }

    class SearchResultViewHolder extends BaseViewHolder<MonthSaleInfoModel> {

        private TextView dateText;
        private TextView moneyText;
        private TextView commissionText;

        /**
         * The three views are looked up once here and reused each time the holder is rebound to
         * another row.
         */
        SearchResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_recycle_item_month_sale_info);

            dateText = $(R.id.tv_item_month_sale_date);
            moneyText = $(R.id.tv_item_month_sale_money);
            commissionText = $(R.id.tv_item_month_sale_commission);

        }

        /**
         * Each field is written only when its string is non-empty; an empty or null value leaves
         * whatever text the recycled view last showed.
         */
        @Override
        public void setData(MonthSaleInfoModel model) {
            //日期
            if (!TextUtils.isEmpty(model.getCreated())){
                // The raw created string is parsed to a date first, then reformatted to keep only
                // year, month and day.
                dateText.setText(WwdzDateUtils.formatDate(DensityUtil.parseDate(model.getCreated()), "yyyy-MM-dd"));
            }

            //销售额
            if (!TextUtils.isEmpty(model.getSalesAmount())){
                moneyText.setText(StringNumberUtil.formatDecimal(model.getSalesAmount()));
            }
            //可提现佣金
            if (!TextUtils.isEmpty(model.getCommissionAmount())){
                commissionText.setText(StringNumberUtil.formatDecimal(model.getCommissionAmount()));
            }
        }
    }
}
