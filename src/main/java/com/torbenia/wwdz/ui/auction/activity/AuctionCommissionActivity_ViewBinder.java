/*
 * Butter Knife view binder for AuctionCommissionActivity: bind passes the target, finder and
 * source to a new AuctionCommissionActivityUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuctionCommissionActivity_ViewBinder implements ViewBinder<AuctionCommissionActivity> {
  @Override
  public Unbinder bind(Finder finder, AuctionCommissionActivity target, Object source) {
    return new AuctionCommissionActivityUnbinder<>(target, finder, source);
  }
}
