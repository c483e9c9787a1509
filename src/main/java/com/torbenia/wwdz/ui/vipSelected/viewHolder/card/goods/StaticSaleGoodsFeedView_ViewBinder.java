/*
 * Hooks StaticSaleGoodsFeedView into ButterKnife: bind returns a new StaticSaleGoodsFeedBinder,
 * built from the target, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StaticSaleGoodsFeedView_ViewBinder implements ViewBinder<StaticSaleGoodsFeedView> {
  @Override
  public Unbinder bind(Finder finder, StaticSaleGoodsFeedView target, Object source) {
    return new StaticSaleGoodsFeedBinder<>(target, finder, source);
  }
}
