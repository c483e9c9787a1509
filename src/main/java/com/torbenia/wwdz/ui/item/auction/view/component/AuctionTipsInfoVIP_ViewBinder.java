/*
 * Hooks AuctionTipsInfoVIP into ButterKnife: bind returns a new AuctionTipsInfoVipBinder for the
 * target, finder and source as its Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTipsInfoVIP_ViewBinder implements ViewBinder<AuctionTipsInfoVIP> {
  @Override
  public Unbinder bind(Finder finder, AuctionTipsInfoVIP target, Object source) {
    return new AuctionTipsInfoVipBinder<>(target, finder, source);
  }
}
