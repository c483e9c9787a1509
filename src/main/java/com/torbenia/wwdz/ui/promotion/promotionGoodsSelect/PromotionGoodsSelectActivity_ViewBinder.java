package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of this activity's views to the generated binder for the given target and source.
 */
public class PromotionGoodsSelectActivity_ViewBinder implements ViewBinder<PromotionGoodsSelectActivity> {
    @Override
    public Unbinder bind(Finder finder, PromotionGoodsSelectActivity target, Object source) {
        return new PromotionGoodsSelectActivityBinder<>(target, finder, source);
    }
}
