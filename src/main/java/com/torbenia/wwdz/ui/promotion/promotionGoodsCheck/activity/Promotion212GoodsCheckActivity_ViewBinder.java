/*
 * Gives ButterKnife the binder for the 212 goods check activity; bind returns a new unbinder built
 * from the target, finder and source, through which the binding can later be undone.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class Promotion212GoodsCheckActivity_ViewBinder implements ViewBinder<Promotion212GoodsCheckActivity> {
  @Override
  public Unbinder bind(Finder finder, Promotion212GoodsCheckActivity target, Object source) {
    return new Promotion212GoodsCheckActivity_Unbinder<>(target, finder, source);
  }
}
