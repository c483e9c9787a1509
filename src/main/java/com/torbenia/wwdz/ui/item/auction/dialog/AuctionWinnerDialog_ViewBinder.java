/*
 * ButterKnife entry point for AuctionWinnerDialog: bind creates an AuctionWinnerDialogBinder from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinnerDialog_ViewBinder implements ViewBinder<AuctionWinnerDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinnerDialog target, Object source) {
    return new AuctionWinnerDialogBinder<>(target, finder, source);
  }
}
