/*
 * Creates the binding that fills the banner's pager and counter fields when ButterKnife binds a
 * target.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionTopImageBanner_ViewBinder implements ViewBinder<AuctionTopImageBanner> {

    @Override
    public Unbinder bind(Finder finder, AuctionTopImageBanner target, Object source) {
        return new AuctionTopImageBanner_ViewBinding<>(target, finder, source);
    }
}
