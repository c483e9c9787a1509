/*
 * Hands ButterKnife's bind request for a LiveGrabAuctionGuideView to a new
 * LiveGrabAuctionGuideViewBinder built from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGrabAuctionGuideView_ViewBinder implements ViewBinder<LiveGrabAuctionGuideView> {
  @Override
  public Unbinder bind(Finder finder, LiveGrabAuctionGuideView target, Object source) {
    return new LiveGrabAuctionGuideViewBinder<>(target, finder, source);
  }
}
