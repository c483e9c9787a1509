/*
 * Gives ButterKnife the binder for VIPSelectedRookieGoodsViewHolder; bind returns a new
 * RookieGoodsUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieGoodsViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieGoodsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieGoodsViewHolder target, Object source) {
        return new RookieGoodsUnbinder<>(target, finder, source);
    }
}
