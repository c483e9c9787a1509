/*
 * Binds the same-goods card of a WwdzStaticSalesSameGoodsViewHolder. The constructor finds the
 * view in source with the Finder, casts it to StaticSaleSameGoodsFeedView and stores it on target.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleSameGoodsFeedView;

public class WwdzStaticSalesSameGoodsViewHolderUnbinder<T extends WwdzStaticSalesSameGoodsViewHolder> implements Unbinder {
    public WwdzStaticSalesSameGoodsViewHolderUnbinder(T target, Finder finder, Object source) {
        target.staticSaleSameGoodsFeedView = finder.findRequiredViewAsType(source, 2131300570, "field 'staticSaleSameGoodsFeedView'", StaticSaleSameGoodsFeedView.class);
    }

    @Override
    public void unbind() {

    }
}
