/*
 * Lets ButterKnife bind AuctionDetailMindImageListView: bind creates the Unbinder from the target
 * view, the finder and the source object.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AuctionDetailMindImageListView_ViewBinder implements ViewBinder<AuctionDetailMindImageListView> {
    @Override
    public Unbinder bind(Finder finder, AuctionDetailMindImageListView target, Object source) {
        return new AuctionDetailMindImageListViewUnbinder<>(target, finder, source);
    }
}
