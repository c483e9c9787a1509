/*
 * Creates a BidContentAutoScrollViewBinding for the given target, finder and source, so
 * ButterKnife can bind the view's annotated fields.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BidContentAutoScrollView_ViewBinder implements ViewBinder<BidContentAutoScrollView> {
  @Override
  public Unbinder bind(Finder finder, BidContentAutoScrollView target, Object source) {
    return new BidContentAutoScrollViewBinding<>(target, finder, source);
  }
}
