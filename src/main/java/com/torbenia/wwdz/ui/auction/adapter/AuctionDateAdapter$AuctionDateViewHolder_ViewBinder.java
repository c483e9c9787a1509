/*
 * ButterKnife binder for the date list's view holder: bind returns an unbinder built from the
 * holder, the finder and the source object, so the holder's bound views can be released later.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuctionDateAdapter$AuctionDateViewHolder_ViewBinder implements ViewBinder<AuctionDateAdapter.AuctionDateViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Unbinder bind(Finder finder, AuctionDateAdapter.AuctionDateViewHolder target, Object source) {
        // A registered patch that supports this call supplies the unbinder instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 1429, new Class[]{Finder.class, AuctionDateAdapter.AuctionDateViewHolder.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new AuctionDateViewHolderUnbinder<>(target, finder, source);
    }
}
