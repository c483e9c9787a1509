/*
 * Butter Knife ViewBinder for AuctionDateDialog: bind hands off to bindDialog, which returns a new
 * AuctionDateDialog_ViewBinding as the Unbinder for the target's bound views, unless a loaded
 * Robust patch supplies its own result.
 */
package com.torbenia.wwdz.ui.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuctionDateDialog_ViewBinder implements ViewBinder<AuctionDateDialog> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, AuctionDateDialog target, Object source) {
        return bindDialog(finder, target, source);
    }

    public Unbinder bindDialog(Finder finder, AuctionDateDialog target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 1562, new Class[]{Finder.class, AuctionDateDialog.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }

        // The binding constructor takes target first, then finder and source, unlike the finder,
        // target, source order of bind.
        return new AuctionDateDialog_ViewBinding<>(target, finder, source);
    }
}
