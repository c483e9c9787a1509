/*
 * Supplies ButterKnife with AuctionWinDetailStatusViewBinding, whose constructor fills all ten
 * view fields before returning as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinDetailStatusView_ViewBinder implements ViewBinder<AuctionWinDetailStatusView> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinDetailStatusView target, Object source) {
    return new AuctionWinDetailStatusViewBinding<>(target, finder, source);
  }
}
