/*
 * ButterKnife view binder for AuctionDetailPriceWinRecord: bind passes the target, finder and
 * source to AuctionDetailPriceWinRecordUnbinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailPriceWinRecord_ViewBinder implements ViewBinder<AuctionDetailPriceWinRecord> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailPriceWinRecord target, Object source) {
    return new AuctionDetailPriceWinRecordUnbinder<>(target, finder, source);
  }
}
