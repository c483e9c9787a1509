/*
 * Hands Butter Knife's finder, the target PromotionSessionSelectAdapter ViewHolder and its source
 * to a new PromotionSessionSelectViewHolderBinding, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PromotionSessionSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<PromotionSessionSelectAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PromotionSessionSelectAdapter.ViewHolder target, Object source) {
    return new PromotionSessionSelectViewHolderBinding<>(target, finder, source);
  }
}
