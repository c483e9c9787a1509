/*
 * Binds the one goods card of a WwdzStaticSalesGoodsViewHolder. The constructor finds the view in
 * source through the Finder, casts it to StaticSaleGoodsFeedView and assigns it to the holder's
 * field.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleGoodsFeedView;

public class WwdzStaticSalesGoodsViewHolderUnbinder<T extends WwdzStaticSalesGoodsViewHolder> implements Unbinder {
    public WwdzStaticSalesGoodsViewHolderUnbinder(T target, Finder finder, Object source) {
        target.staticSalesGoodsFeedView = finder.findRequiredViewAsType(source, 2131300569, "field 'staticSalesGoodsFeedView'", StaticSaleGoodsFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
