/*
 * Butter Knife view binder that hands binding of AuctionDetailHouseFragment's annotated views to
 * AuctionDetailHouseFragmentBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailHouseFragment_ViewBinder implements ViewBinder<AuctionDetailHouseFragment> {
  @Override
  public Unbinder bind(Finder finder, final AuctionDetailHouseFragment target, Object source) {
    return new AuctionDetailHouseFragmentBinding<>(target, finder, source);
  }
}
