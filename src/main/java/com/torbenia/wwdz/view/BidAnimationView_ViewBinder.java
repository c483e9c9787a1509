/*
 * ButterKnife binder for BidAnimationView: bind passes target, finder and source to a new
 * BidAnimationViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BidAnimationView_ViewBinder implements ViewBinder<BidAnimationView> {
  @Override
  public Unbinder bind(final Finder finder, final BidAnimationView target, Object source) {
    return new BidAnimationViewBinder<>(target, finder, source);
  }
}
