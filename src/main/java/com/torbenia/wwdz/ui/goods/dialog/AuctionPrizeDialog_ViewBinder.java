/*
 * ButterKnife binder for AuctionPrizeDialog. bind hands its arguments to createUnbinder, which
 * returns an Unbinder from PatchProxy when supported and otherwise a new
 * AuctionPrizeDialog_ViewBinding.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuctionPrizeDialog_ViewBinder implements ViewBinder<AuctionPrizeDialog> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, AuctionPrizeDialog target, Object source) {
        // bind makes no PatchProxy check of its own, so only createUnbinder can be replaced.
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, AuctionPrizeDialog target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 3776, new Class[]{Finder.class, AuctionPrizeDialog.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        // The arguments are passed as target, finder, source, which is a different order from this
        // method's parameters.
        return new AuctionPrizeDialog_ViewBinding(target, finder, source);
    }
}
