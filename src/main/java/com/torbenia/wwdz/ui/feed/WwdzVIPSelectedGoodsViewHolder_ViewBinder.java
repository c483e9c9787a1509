/*
 * Serves as ButterKnife's bind entry point for WwdzVIPSelectedGoodsViewHolder, returning a
 * VIPSelectedGoodsViewHolder_Binder built from the same Finder, holder and source.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzVIPSelectedGoodsViewHolder_ViewBinder implements ViewBinder<WwdzVIPSelectedGoodsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzVIPSelectedGoodsViewHolder target, Object source) {
        return new VIPSelectedGoodsViewHolder_Binder<>(target, finder, source);
    }
}
