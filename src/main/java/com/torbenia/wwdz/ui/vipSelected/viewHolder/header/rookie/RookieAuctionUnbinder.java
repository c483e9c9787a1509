/*
 * Fills the six view fields of a rookie auction holder from the source during construction,
 * casting each view to the type its field declares.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * The bound type is generic, so subclasses of the holder reuse the same lookups. The target's
 * fields must be visible from this package for these assignments to compile.
 */
public class RookieAuctionUnbinder<T extends VIPSelectedRookieAuctionViewHolder> implements Unbinder {

    public RookieAuctionUnbinder(T target, Finder finder, Object source) {
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsPriceQi = finder.findRequiredViewAsType(source, R.id.tv_goods_price_qi, "field 'tvGoodsPriceQi'", TextView.class);
        target.tvAuctionCount = finder.findRequiredViewAsType(source, R.id.tv_auction_count, "field 'tvAuctionCount'", TextView.class);
        target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    }

    /**
     * Clears no references.
     */
    @Override
    public void unbind() {

    }
}
