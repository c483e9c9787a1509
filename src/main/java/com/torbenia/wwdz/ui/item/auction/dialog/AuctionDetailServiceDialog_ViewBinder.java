/*
 * Binding entry point for the service dialog: bind hands target, finder and source to a new
 * AuctionDetailServiceDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailServiceDialog_ViewBinder implements ViewBinder<AuctionDetailServiceDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailServiceDialog target, Object source) {
    return new AuctionDetailServiceDialogBinder<>(target, finder, source);
  }
}
