package com.torbenia.wwdz.ui.live.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands back the binding that fills tvInfo and ivResPos and wires the click on target.
 */
public class LotteryBannerView_ViewBinder implements ViewBinder<LotteryBannerView> {
  @Override
  public Unbinder bind(Finder finder, LotteryBannerView target, Object source) {
    return new LotteryBannerView_ViewBinding<>(target, finder, source);
  }
}
