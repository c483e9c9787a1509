/*
 * Butter Knife entry point for StaticSaleSameGoodsFeedView; all the view lookups happen inside the
 * StaticSaleSameGoodsFeedBinder constructor.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StaticSaleSameGoodsFeedView_ViewBinder implements ViewBinder<StaticSaleSameGoodsFeedView> {
  @Override
  public Unbinder bind(Finder finder, StaticSaleSameGoodsFeedView target, Object source) {
    return new StaticSaleSameGoodsFeedBinder<>(target, finder, source);
  }
}
