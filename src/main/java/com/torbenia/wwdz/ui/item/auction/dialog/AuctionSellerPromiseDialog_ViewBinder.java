/*
 * ButterKnife entry point for AuctionSellerPromiseDialog: bind builds an
 * AuctionSellerPromiseDialogBinder from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionSellerPromiseDialog_ViewBinder implements ViewBinder<AuctionSellerPromiseDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionSellerPromiseDialog target, Object source) {
    return new AuctionSellerPromiseDialogBinder<>(target, finder, source);
  }
}
