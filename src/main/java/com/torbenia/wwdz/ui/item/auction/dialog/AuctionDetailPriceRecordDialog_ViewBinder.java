package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands view and click binding for the dialog to AuctionDetailPriceRecordDialogBinder. The
 * returned Unbinder releases that binding.
 */
public class AuctionDetailPriceRecordDialog_ViewBinder implements ViewBinder<AuctionDetailPriceRecordDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailPriceRecordDialog target, Object source) {
    return new AuctionDetailPriceRecordDialogBinder<>(target, finder, source);
  }
}
