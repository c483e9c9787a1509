package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AuctionSellerPromiseDialog_ViewBinder implements ViewBinder<AuctionSellerPromiseDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionSellerPromiseDialog target, Object source) {
    // Each call creates a new generated binder for this dialog and its source.
    return new AuctionSellerPromiseDialogBinder<>(target, finder, source);
  }
}
