package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class PromotionSessionSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<PromotionSessionSelectAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PromotionSessionSelectAdapter.ViewHolder target, Object source) {
    return new PromotionSessionSelectAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
