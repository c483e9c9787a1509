/*
 * Binds a BaseAuctionFragment by handing finder, target and source to BaseAuctionFragmentUnbinder,
 * whose constructor does the lookups, and returns that instance as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.fragment.win;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseAuctionFragment_ViewBinder implements ViewBinder<BaseAuctionFragment> {
    @Override
    public Unbinder bind(Finder finder, BaseAuctionFragment target, Object source) {
        return new BaseAuctionFragmentUnbinder<>(target, finder, source);
    }
}
