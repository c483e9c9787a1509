/*
 * Links ButterKnife's ViewBinder entry point to WwdzStaticSalesSameGoodsViewHolderUnbinder. bind
 * creates that unbinder, which binds the card view, and returns it.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzStaticSalesSameGoodsViewHolder_ViewBinder implements ViewBinder<WwdzStaticSalesSameGoodsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzStaticSalesSameGoodsViewHolder target, Object source) {
        return new WwdzStaticSalesSameGoodsViewHolderUnbinder<>(target, finder, source);
    }
}
