package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Pairs with the ButterKnife.bind call in VIPSelectedRookieLiveGoodsViewHolder's constructor. It
 * returns an Unbinder built from target, finder and source.
 */
public class VIPSelectedRookieLiveGoodsViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieLiveGoodsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieLiveGoodsViewHolder target, Object source) {
        return new RookieLiveGoodsUnbinder<>(target, finder, source);
    }
}
