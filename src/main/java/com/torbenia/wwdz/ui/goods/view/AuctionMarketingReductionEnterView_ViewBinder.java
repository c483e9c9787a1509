/*
 * The ButterKnife ViewBinder for AuctionMarketingReductionEnterView. It creates the generated
 * binder that fills the target's @BindView fields from source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionMarketingReductionEnterView_ViewBinder implements ViewBinder<AuctionMarketingReductionEnterView> {
  @Override
  public Unbinder bind(Finder finder, AuctionMarketingReductionEnterView target, Object source) {
    return new AuctionMarketingReductionEnterViewBinder<>(target, finder, source);
  }
}
