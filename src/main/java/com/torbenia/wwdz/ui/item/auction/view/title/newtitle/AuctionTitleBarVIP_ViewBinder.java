/*
 * Gives ButterKnife the binder for AuctionTitleBarVIP: it builds an AuctionTitleBarVIPUnbinder,
 * whose constructor does all the view lookups and click wiring, and returns it.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.newtitle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTitleBarVIP_ViewBinder implements ViewBinder<AuctionTitleBarVIP> {
  @Override
  public Unbinder bind(Finder finder, AuctionTitleBarVIP target, Object source) {
    return new AuctionTitleBarVIPUnbinder<>(target, finder, source);
  }
}
