/*
 * ButterKnife view binder for AuctionDetailPriceRecord: bind passes the target, finder and source
 * to AuctionDetailPriceRecordUnbinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailPriceRecord_ViewBinder implements ViewBinder<AuctionDetailPriceRecord> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailPriceRecord target, Object source) {
    return new AuctionDetailPriceRecordUnbinder<>(target, finder, source);
  }
}
