package com.torbenia.wwdz.ui.auction.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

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
