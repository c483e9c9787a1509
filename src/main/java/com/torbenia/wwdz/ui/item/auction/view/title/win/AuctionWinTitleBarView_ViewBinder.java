/*
 * Binds an AuctionWinTitleBarView by returning a new AuctionWinTitleBarViewUnbinder, whose
 * constructor does the three view lookups.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.win;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinTitleBarView_ViewBinder implements ViewBinder<AuctionWinTitleBarView> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinTitleBarView target, Object source) {
    return new AuctionWinTitleBarViewUnbinder<>(target, finder, source);
  }
}
