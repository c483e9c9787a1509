/*
 * Lets ButterKnife's ViewBinder lookup bind a PromotionGoodsSelectAdapter.ViewHolder: bind builds
 * a PromotionGoodsSelectAdapterViewHolderBinder, which fills the views at once, and returns it as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PromotionGoodsSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<PromotionGoodsSelectAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PromotionGoodsSelectAdapter.ViewHolder target, Object source) {
        return new PromotionGoodsSelectAdapterViewHolderBinder<>(target, finder, source);
    }
}
