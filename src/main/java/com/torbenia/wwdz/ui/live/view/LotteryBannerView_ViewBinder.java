/*
 * Implements ViewBinder for LotteryBannerView by returning a new LotteryBannerView_ViewBinding,
 * which does the binding in its constructor.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LotteryBannerView_ViewBinder implements ViewBinder<LotteryBannerView> {
  @Override
  public Unbinder bind(Finder finder, LotteryBannerView target, Object source) {
    return new LotteryBannerView_ViewBinding<>(target, finder, source);
  }
}
