/*
 * Hooks AuctionRulesDialog into ButterKnife's ViewBinder lookup: bind passes the target, finder
 * and source to a new AuctionRulesDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionRulesDialog_ViewBinder implements ViewBinder<AuctionRulesDialog> {
  @Override
  public Unbinder bind(Finder finder, AuctionRulesDialog target, Object source) {
    return new AuctionRulesDialogBinder<>(target, finder, source);
  }
}
