/*
 * Serves as ButterKnife's ViewBinder for NewLotteryBannerView by returning a
 * NewLotteryBannerViewBinder built on the target and source.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLotteryBannerView_ViewBinder implements ViewBinder<NewLotteryBannerView> {
   @Override
   public Unbinder bind(Finder finder, NewLotteryBannerView target, Object source) {
      return new NewLotteryBannerViewBinder<>(target, finder, source);
   }
}
