package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.b_2;

public class StaticSaleCollectionFeedView_ViewBinder implements b_2<StaticSaleCollectionFeedView> {
  @Override
  public Unbinder bind(Finder finder, StaticSaleCollectionFeedView target, Object source) {
    // Hands target, finder and source to the binder, which is returned as the Unbinder.
    return new StaticSaleCollectionFeedBinder<>(target, finder, source);
  }
}
