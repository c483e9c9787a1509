package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class PromotionGoodsCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<PromotionGoodsCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PromotionGoodsCheckAdapter.ViewHolder target, Object source) {
    return new PromotionGoodsCheckAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
