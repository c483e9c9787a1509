/*
 * Binding entry point for the price record dialog: bind hands target, finder and source to a new
 * AuctionDetailPriceRecordDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailPriceRecordDialog_ViewBinder implements ViewBinder<AuctionDetailPriceRecordDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailPriceRecordDialog target, Object source) {
    return new AuctionDetailPriceRecordDialogBinder<>(target, finder, source);
  }
}
