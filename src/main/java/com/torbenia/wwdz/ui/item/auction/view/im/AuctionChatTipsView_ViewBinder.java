package com.torbenia.wwdz.ui.item.auction.view.im;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates an AuctionChatTipsViewBinding for the target and source and returns it as the Unbinder.
 */
public class AuctionChatTipsView_ViewBinder implements ViewBinder<AuctionChatTipsView> {
  @Override
  public Unbinder bind(Finder finder, AuctionChatTipsView target, Object source) {
    return new AuctionChatTipsViewBinding<>(target, finder, source);
  }
}
