package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife view binder for PromotionGoodsSelectActivity: bind returns a new
 * PromotionGoodsSelectActivityBinder built from the target, finder and source.
 */
public class PromotionGoodsSelectActivity_ViewBinder implements ViewBinder<PromotionGoodsSelectActivity> {
    @Override
    public Unbinder bind(Finder finder, PromotionGoodsSelectActivity target, Object source) {
        return new PromotionGoodsSelectActivityBinder<>(target, finder, source);
    }
}
