package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Lets ButterKnife bind a ViewHolder. All lookups happen in the binder's constructor.
 */
public class PromotionGoodsSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<PromotionGoodsSelectAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PromotionGoodsSelectAdapter.ViewHolder target, Object source) {
        return new PromotionGoodsSelectAdapterViewHolderBinder<>(target, finder, source);
    }
}
