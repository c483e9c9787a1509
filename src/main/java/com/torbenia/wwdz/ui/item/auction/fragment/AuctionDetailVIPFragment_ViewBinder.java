/*
 * Butter Knife view binder that hands binding of AuctionDetailVIPFragment's annotated views to
 * AuctionDetailVIPFragmentBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailVIPFragment_ViewBinder implements ViewBinder<AuctionDetailVIPFragment> {
  @Override
  public Unbinder bind(Finder finder, final AuctionDetailVIPFragment target, Object source) {
    return new AuctionDetailVIPFragmentBinding<>(target, finder, source);
  }
}
