package com.torbenia.wwdz.ui.item.auction.fragment.win;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates BaseAuctionFragmentUnbinder, whose constructor does all view lookups.
 */
public class BaseAuctionFragment_ViewBinder implements ViewBinder<BaseAuctionFragment> {
    @Override
    public Unbinder bind(Finder finder, BaseAuctionFragment target, Object source) {
        return new BaseAuctionFragmentUnbinder<>(target, finder, source);
    }
}
