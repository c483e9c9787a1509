/*
 * Hooks StaticSaleCollectionFeedView into ButterKnife: bind returns a new
 * StaticSaleCollectionFeedBinder, built from the target, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StaticSaleCollectionFeedView_ViewBinder implements ViewBinder<StaticSaleCollectionFeedView> {
  @Override
  public Unbinder bind(Finder finder, StaticSaleCollectionFeedView target, Object source) {
    return new StaticSaleCollectionFeedBinder<>(target, finder, source);
  }
}
