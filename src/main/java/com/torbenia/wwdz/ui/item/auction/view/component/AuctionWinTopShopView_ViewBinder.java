/*
 * ButterKnife view binder that hands field binding for AuctionWinTopShopView to a separate binder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinTopShopView_ViewBinder implements ViewBinder<AuctionWinTopShopView> {
  @Override
  public Unbinder bind(
      Finder finder, AuctionWinTopShopView target, Object source) {
    return new AuctionWinTopShopViewBinder<>(target, finder, source);
  }
}
