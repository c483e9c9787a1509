/*
 * ButterKnife entry point for AuctionServiceGuaranteeDialog: bind creates an
 * AuctionServiceGuaranteeDialogBinder from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionServiceGuaranteeDialog_ViewBinder implements ViewBinder<AuctionServiceGuaranteeDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionServiceGuaranteeDialog target, Object source) {
    return new AuctionServiceGuaranteeDialogBinder<>(target, finder, source);
  }
}
