/*
 * Implements ViewBinder for AuctionWinBottomNewYearView: bind creates the binder that performs the
 * lookup and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinBottomNewYearView_ViewBinder implements ViewBinder<AuctionWinBottomNewYearView> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinBottomNewYearView target, Object source) {
    return new AuctionWinBottomNewYearViewBinder<>(target, finder, source);
  }
}
