package com.torbenia.wwdz.ui.item.auction.view.status;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * All lookups finish in the returned object's constructor. Unbinding later does nothing.
 */
public class AuctionWinDetailStatusView_ViewBinder implements ViewBinder<AuctionWinDetailStatusView> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinDetailStatusView target, Object source) {
    return new AuctionWinDetailStatusViewBinding<>(target, finder, source);
  }
}
