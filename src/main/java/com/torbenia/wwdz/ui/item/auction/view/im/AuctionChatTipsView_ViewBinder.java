/*
 * Supplies ButterKnife's ViewBinder for AuctionChatTipsView by constructing an
 * AuctionChatTipsViewBinding from the target, finder and source and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionChatTipsView_ViewBinder implements ViewBinder<AuctionChatTipsView> {
  @Override
  public Unbinder bind(Finder finder, AuctionChatTipsView target, Object source) {
    return new AuctionChatTipsViewBinding<>(target, finder, source);
  }
}
