/*
 * ButterKnife view binder that hands field binding for AuctionWinSupportView to a separate binder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionWinSupportView_ViewBinder implements ViewBinder<AuctionWinSupportView> {
  @Override
  public Unbinder bind(
      Finder finder, AuctionWinSupportView target, Object source) {
    return new AuctionWinSupportViewBinder<>(target, finder, source);
  }
}
