/*
 * Binding entry point for the win guide dialog: bind hands target, finder and source to a new
 * AuctionDetailWinGuideDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailWinGuideDialog_ViewBinder implements ViewBinder<AuctionDetailWinGuideDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailWinGuideDialog target, Object source) {
    return new AuctionDetailWinGuideDialogBinder<>(target, finder, source);
  }
}
