/*
 * Fills the five view fields of a rookie live-goods holder (an image, two price texts, the
 * container and the countdown text) from the source during construction.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class RookieLiveGoodsUnbinder<T extends VIPSelectedRookieLiveGoodsViewHolder> implements Unbinder {

    /**
     * Lookups run in source order and each throws on a missing id or a wrong view type. A failure
     * leaves the fields before it set and the rest unset.
     */
    public RookieLiveGoodsUnbinder(T target, Finder finder, Object source) {
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodsPriceQi = finder.findRequiredViewAsType(source, R.id.tv_goods_price_qi, "field 'tvGoodsPriceQi'", TextView.class);
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
