package com.torbenia.wwdz.ui.item.auction.view.component;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the AuctionTipsInfoVipBinder that fills the BindView fields of an AuctionTipsInfoVIP.
 */
public class AuctionTipsInfoVIP_ViewBinder implements ViewBinder<AuctionTipsInfoVIP> {
  @Override
  public Unbinder bind(Finder finder, AuctionTipsInfoVIP target, Object source) {
    return new AuctionTipsInfoVipBinder<>(target, finder, source);
  }
}
