package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class Promotion212GoodsCheckAdapter$ViewHolder_ViewBinder implements ViewBinder<Promotion212GoodsCheckAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, Promotion212GoodsCheckAdapter.ViewHolder target, Object source) {
    return new Promotion212GoodsCheckAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
