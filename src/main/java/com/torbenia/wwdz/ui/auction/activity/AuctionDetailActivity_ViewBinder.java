/*
 * Butter Knife view binder for AuctionDetailActivity: bind passes the target, finder and source to
 * a new AuctionDetailActivityUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.auction.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuctionDetailActivity_ViewBinder implements ViewBinder<AuctionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AuctionDetailActivity target, Object source) {
    return new AuctionDetailActivityUnbinder<>(target, finder, source);
  }
}
