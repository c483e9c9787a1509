package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands view binding for the dialog to AuctionMissedVIPDialogBinder.
 */
public class AuctionMissedVIPDialog_ViewBinder implements ViewBinder<AuctionMissedVIPDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionMissedVIPDialog target, Object source) {
    return new AuctionMissedVIPDialogBinder<>(target, finder, source);
  }
}
