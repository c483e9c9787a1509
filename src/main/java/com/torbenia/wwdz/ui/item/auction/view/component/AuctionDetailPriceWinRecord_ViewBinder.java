package com.torbenia.wwdz.ui.item.auction.view.component;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binder for AuctionDetailPriceWinRecord. bind passes target, finder and source to the unbinder.
 */
public class AuctionDetailPriceWinRecord_ViewBinder implements ViewBinder<AuctionDetailPriceWinRecord> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailPriceWinRecord target, Object source) {
    return new AuctionDetailPriceWinRecordUnbinder<>(target, finder, source);
  }
}
