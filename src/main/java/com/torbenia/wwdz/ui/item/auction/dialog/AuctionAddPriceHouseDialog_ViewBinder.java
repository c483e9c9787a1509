package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new AuctionAddPriceHouseDialogBinder for the given target and source.
 */
public class AuctionAddPriceHouseDialog_ViewBinder implements ViewBinder<AuctionAddPriceHouseDialog> {
   @Override
   public Unbinder bind(Finder finder, AuctionAddPriceHouseDialog target, Object source) {
     return new AuctionAddPriceHouseDialogBinder<AuctionAddPriceHouseDialog>(target, finder, source);
   }
}
