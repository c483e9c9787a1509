/*
 * Renders selectable guarantee price options, each with an optional recommend badge, a tip name
 * and a price. The price is shown as a styled currency sign followed by the amount converted from
 * hundredths to two decimals. Selection is read from each item's isSelect flag, and this adapter
 * only draws it, so changing the chosen option means updating the items and refreshing the list.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.player.model.BiddingEarnestMoneyModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.Locale;

public class BiddingEarnestMoneyAdapter extends BaseQuickAdapter<BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO, BaseViewHolder> {
    public BiddingEarnestMoneyAdapter() {
        // Starts with an empty mutable list. Items are supplied later through the base adapter.
        super(com.torbenia.wwdz.R.layout.layout_item_bidding_earnest_money, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BiddingEarnestMoneyModel.ExtDTO.GuaranteePriceListDTO item) {
        TextView tvRecommend = helper.getView(com.torbenia.wwdz.R.id.tv_recommend);
        // An empty recommend text hides the badge with GONE, so it takes no space in the row.
        if (ValueUtils.isNotEmptyText(item.getRecommend())) {
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(item.getRecommend());
        } else {
            tvRecommend.setVisibility(View.GONE);
        }
        View viewCheck = helper.getView(com.torbenia.wwdz.R.id.view_check);
        // The confirm icon and the check view's selected state are both set in each branch, so a
        // recycled row never keeps the previous item's selection.
        if (item.isSelect()) {
            helper.setVisible(com.torbenia.wwdz.R.id.iv_icon_confirm_send, true);
            viewCheck.setSelected(true);
        } else {
            helper.setVisible(com.torbenia.wwdz.R.id.iv_icon_confirm_send, false);
            viewCheck.setSelected(false);
        }
        helper.setText(R.id.tv_name, item.getTip());
        // Any exception while building the price span is swallowed, and the price view keeps its
        // previous text.
        try {
            TextView priceView = helper.getView(com.torbenia.wwdz.R.id.tv_price);
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(mContext.getString(com.torbenia.wwdz.R.string.text_rmb));
            spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
            // Each SpanUtils setter applies to the segment appended just before it, so the sign
            // and the number each get their own dp size and typeface.
            spanUtils.setFontSize(18, true);

            // The price is divided by 100 as a double and formatted with two decimals under
            // Locale.CHINA, which uses a dot separator. For example, 12345 becomes "123.45" and 5
            // becomes "0.05".
            spanUtils.append(String.format(Locale.CHINA, "%1$.2f", item.getPrice() * 1.0 / 100));
            spanUtils.setFontSize(28, true);
            spanUtils.setTypeface(ViewUtil.getBrownBoldTypeface());
            priceView.setText(spanUtils.create());
        } catch (Exception e) {
        }
    }
}
