/*
 * The ButterKnife ViewBinder for AuctionMarketingReductionProgressView. It hands binding to that
 * view's generated binder, which fills the tip and Lottie fields and is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionMarketingReductionProgressView_ViewBinder implements ViewBinder<AuctionMarketingReductionProgressView> {
  @Override
  public Unbinder bind(Finder finder, AuctionMarketingReductionProgressView target,
                       Object source) {
    return new AuctionMarketingReductionProgressViewBinder<>(target, finder, source);
  }
}
