/*
 * Implements ViewBinder for AuctionEarnestMoneyFragment: bind passes target, finder and source
 * into a new AuctionEarnestMoneyUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionEarnestMoneyFragment_ViewBinder implements ViewBinder<AuctionEarnestMoneyFragment> {
  @Override
  public Unbinder bind(Finder finder, AuctionEarnestMoneyFragment target, Object source) {
    return new AuctionEarnestMoneyUnbinder<>(target, finder, source);
  }
}
