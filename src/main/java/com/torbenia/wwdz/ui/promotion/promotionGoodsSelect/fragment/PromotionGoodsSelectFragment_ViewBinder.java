/*
 * Creates the unbinder for the fragment, which assigns the views found in source to target and
 * returns the handle that later undoes the click binding.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PromotionGoodsSelectFragment_ViewBinder implements ViewBinder<PromotionGoodsSelectFragment> {
  @Override
  public Unbinder bind(Finder finder, PromotionGoodsSelectFragment target, Object source) {
    return new PromotionGoodsSelectFragmentUnbinder<>(target, finder, source);
  }
}
