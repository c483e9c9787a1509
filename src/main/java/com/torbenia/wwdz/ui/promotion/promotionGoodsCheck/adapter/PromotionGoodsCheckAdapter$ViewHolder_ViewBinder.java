/*
 * Hands Butter Knife's finder, the target PromotionGoodsCheckAdapter ViewHolder and its source to
 * a new PromotionGoodsCheckViewHolderBinding, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PromotionGoodsCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<PromotionGoodsCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PromotionGoodsCheckAdapter.ViewHolder target, Object source) {
    return new PromotionGoodsCheckViewHolderBinding<>(target, finder, source);
  }
}
