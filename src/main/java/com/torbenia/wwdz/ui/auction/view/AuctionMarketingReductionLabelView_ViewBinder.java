package com.torbenia.wwdz.ui.auction.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 *
 * @see #bind(Finder, AuctionMarketingReductionLabelView, Object)
 * @generated 注解处理器生产的
 */
public class AuctionMarketingReductionLabelView_ViewBinder implements ViewBinder<AuctionMarketingReductionLabelView> {
  @Override
  public Unbinder bind(Finder finder, AuctionMarketingReductionLabelView target, Object source) {
    return new AuctionMarketingReductionLabelViewUnbinder<>(target, finder, source);
  }
}
