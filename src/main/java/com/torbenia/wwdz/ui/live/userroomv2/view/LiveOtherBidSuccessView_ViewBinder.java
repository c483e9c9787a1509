package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife's bind request for a LiveOtherBidSuccessView to a new
 * LiveOtherBidSuccessViewBinder built from the target, finder and source.
 */
public class LiveOtherBidSuccessView_ViewBinder implements ViewBinder<LiveOtherBidSuccessView> {
  @Override
  public Unbinder bind(Finder finder, LiveOtherBidSuccessView target, Object source) {
    return new LiveOtherBidSuccessViewBinder<>(target, finder, source);
  }
}
