/*
 * Lets ButterKnife attach view bindings to RelaeseGoodSelectActivityDialog. bind hands off to
 * createUnbinder, which builds a RelaeseGoodSelectActivityDialog_ViewBinding for the target and
 * source unless PatchProxy supplies its own Unbinder. The returned Unbinder is what releases those
 * bindings later.
 */
package com.torbenia.wwdz.ui.auction.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RelaeseGoodSelectActivityDialog_ViewBinder implements ViewBinder<RelaeseGoodSelectActivityDialog> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, RelaeseGoodSelectActivityDialog relaeseGoodSelectActivityDialog, Object source) {
        return createUnbinder(finder, relaeseGoodSelectActivityDialog, source);
    }

    public Unbinder createUnbinder(Finder finder, RelaeseGoodSelectActivityDialog target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 1869, new Class[]{Finder.class, RelaeseGoodSelectActivityDialog.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new RelaeseGoodSelectActivityDialog_ViewBinding<>(target, finder, source);
    }
}
