/*
 * Binds an AuctionWinSearchView by returning a new AuctionWinSearchViewUnbinder, which does every
 * lookup and listener setup and can later release them.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.win;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinSearchView_ViewBinder implements ViewBinder<AuctionWinSearchView> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinSearchView target, Object source) {
    return new AuctionWinSearchViewUnbinder<>(target, finder, source);
  }
}
