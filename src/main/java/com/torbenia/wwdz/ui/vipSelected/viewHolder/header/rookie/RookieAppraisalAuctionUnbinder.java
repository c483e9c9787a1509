/*
 * Fills the eight view fields of a rookie appraisal-auction holder by looking up each view by id
 * in the source and casting it. All the work happens in the constructor, so the fields are ready
 * as soon as the binder exists.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class RookieAppraisalAuctionUnbinder<T extends VIPSelectedRookieAppraisalAuctionViewHolder> implements Unbinder {

    /**
     * A missing id, or a view of another type, throws at once with the quoted field name in the
     * message. Fields assigned before that point stay set.
     */
    public RookieAppraisalAuctionUnbinder(T target, Finder finder, Object source) {
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvAppraisalPrice = finder.findRequiredViewAsType(source, R.id.tv_appraisal_price, "field 'tvAppraisalPrice'", TextView.class);
        target.tvGoodsPriceQi = finder.findRequiredViewAsType(source, R.id.tv_goods_price_qi, "field 'tvGoodsPriceQi'", TextView.class);
        target.tvAppraisal = finder.findRequiredViewAsType(source, R.id.tv_appraisal, "field 'tvAppraisal'", TextView.class);
        target.tvAuctionCount = finder.findRequiredViewAsType(source, R.id.tv_auction_count, "field 'tvAuctionCount'", TextView.class);
    }

    /**
     * Does nothing, so the fields keep their views.
     */
    @Override
    public void unbind() {

    }
}
