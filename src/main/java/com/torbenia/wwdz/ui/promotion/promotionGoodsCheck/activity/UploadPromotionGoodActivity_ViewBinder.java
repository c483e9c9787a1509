/*
 * Connects Butter Knife binding for UploadPromotionGoodActivity: bind builds an
 * UploadPromotionGoodActivity_Unbinder, which finds the views and sets their listeners at once,
 * and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UploadPromotionGoodActivity_ViewBinder implements ViewBinder<UploadPromotionGoodActivity> {
    @Override
    public Unbinder bind(Finder finder, UploadPromotionGoodActivity target, Object source) {
        return new UploadPromotionGoodActivity_Unbinder<>(target, finder, source);
    }
}
