/*
 * Hands ButterKnife binding for the dialog to a new AuctionAddPriceHouseDialogBinder, built from
 * the target, finder and source.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionAddPriceHouseDialog_ViewBinder implements ViewBinder<AuctionAddPriceHouseDialog> {
   @Override
   public Unbinder bind(Finder finder, AuctionAddPriceHouseDialog target, Object source) {
     return new AuctionAddPriceHouseDialogBinder<AuctionAddPriceHouseDialog>(target, finder, source);
   }
}
