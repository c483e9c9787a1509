/*
 * Gives ButterKnife the binder for the goods check activity; bind returns a new unbinder built
 * from the target, finder and source, through which the binding can later be undone.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PromotionGoodsCheckActivity_ViewBinder implements ViewBinder<PromotionGoodsCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, PromotionGoodsCheckActivity target, Object source) {
    return new PromotionGoodsCheckActivity_Unbinder<>(target, finder, source);
  }
}
