/*
 * Hooks AuctionServiceTagView into ButterKnife's ViewBinder lookup. bind builds an
 * AuctionServiceTagViewBinder from the target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionServiceTagView_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.item.auction.view.component.AuctionServiceTagView> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.item.auction.view.component.AuctionServiceTagView target, Object source) {
    return new com.torbenia.wwdz.ui.item.auction.view.component.AuctionServiceTagViewBinder<>(target, finder, source);
  }
}
