/*
 * Gives ButterKnife a binding for AuctionWinDetailStatusTiming by building an
 * AuctionWinDetailStatusTimingBinding, whose constructor performs every view lookup before the
 * Unbinder is returned.
 */
package com.torbenia.wwdz.ui.item.auction.view.status;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinDetailStatusTiming_ViewBinder implements ViewBinder<AuctionWinDetailStatusTiming> {
  @Override
  public Unbinder bind(Finder finder, AuctionWinDetailStatusTiming target, Object source) {
    return new AuctionWinDetailStatusTimingBinding<>(target, finder, source);
  }
}
