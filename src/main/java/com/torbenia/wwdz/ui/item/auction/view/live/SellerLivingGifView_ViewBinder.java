/*
 * ButterKnife view binder for SellerLivingGifView; bind does the lookup by constructing a
 * SellerLivingGifViewUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.item.auction.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerLivingGifView_ViewBinder implements ViewBinder<SellerLivingGifView> {
    @Override public Unbinder bind(Finder finder, SellerLivingGifView target, Object source) {
        return new SellerLivingGifViewUnbinder<>(target, finder, source);
    }
}
