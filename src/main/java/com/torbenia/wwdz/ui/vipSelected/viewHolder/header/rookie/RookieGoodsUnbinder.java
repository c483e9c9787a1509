/*
 * Fills the four view fields of a rookie goods holder (the image, two price texts and the
 * container) from the source during construction.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class RookieGoodsUnbinder<T extends VIPSelectedRookieGoodsViewHolder> implements Unbinder {

    /**
     * Each call throws if its id is absent from the source or the view is not of the given class.
     * Binding therefore stops at the first bad id, with the earlier fields already assigned.
     */
    public RookieGoodsUnbinder(T target, Finder finder, Object source) {
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceFake = finder.findRequiredViewAsType(source, R.id.tv_price_fake, "field 'tvPriceFake'", TextView.class);
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {

    }
}
