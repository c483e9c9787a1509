package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands view binding for the dialog to AuctionDetailWinGuideDialogBinder.
 */
public class AuctionDetailWinGuideDialog_ViewBinder implements ViewBinder<AuctionDetailWinGuideDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailWinGuideDialog target, Object source) {
    return new AuctionDetailWinGuideDialogBinder<>(target, finder, source);
  }
}
