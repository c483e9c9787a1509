/*
 * Implements ViewBinder for AuctionWinBottomButtonView: bind creates the binder, whose constructor
 * does all field lookups, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.bottom;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinBottomButtonView_ViewBinder implements ViewBinder<AuctionWinBottomButtonView> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinBottomButtonView target, Object source) {
    return new AuctionWinBottomButtonViewBinder<>(target, finder, source);
  }
}
