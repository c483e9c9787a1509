/*
 * Gives ButterKnife the binder for VIPSelectedRookieLiveGoodsViewHolder; bind returns a new
 * RookieLiveGoodsUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieLiveGoodsViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieLiveGoodsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieLiveGoodsViewHolder target, Object source) {
        return new RookieLiveGoodsUnbinder<>(target, finder, source);
    }
}
