/*
 * Hooks AuctionTipsInfoHouse into ButterKnife's ViewBinder lookup. bind builds an
 * AuctionTipsInfoHouseBinder from the target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTipsInfoHouse_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoHouse> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoHouse target, Object source) {
    return new com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoHouseBinder<>(target, finder, source);
  }
}
