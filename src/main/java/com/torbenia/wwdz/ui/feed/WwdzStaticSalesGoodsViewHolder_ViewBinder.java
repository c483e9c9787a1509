/*
 * Links ButterKnife's ViewBinder entry point to WwdzStaticSalesGoodsViewHolderUnbinder. bind
 * builds the unbinder, whose constructor does the view lookup, and returns it.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzStaticSalesGoodsViewHolder_ViewBinder implements ViewBinder<WwdzStaticSalesGoodsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzStaticSalesGoodsViewHolder target, Object source) {
        return new WwdzStaticSalesGoodsViewHolderUnbinder<>(target, finder, source);
    }
}
