/*
 * Binding entry point for the missed VIP dialog: bind hands target, finder and source to a new
 * AuctionMissedVIPDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionMissedVIPDialog_ViewBinder implements ViewBinder<AuctionMissedVIPDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionMissedVIPDialog target, Object source) {
    return new AuctionMissedVIPDialogBinder<>(target, finder, source);
  }
}
