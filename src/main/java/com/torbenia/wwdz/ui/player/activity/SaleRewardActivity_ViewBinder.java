/*
 * Butter Knife binder for SaleRewardActivity: bind casts the target and hands it to newUnbinder,
 * which returns a patch's Unbinder when PatchProxy reports one, else a new
 * SaleRewardActivity_ViewBinding built from target, finder and source.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SaleRewardActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if the target is any other type.
        return newUnbinder(finder, (SaleRewardActivity) target, source);
    }

    public Unbinder newUnbinder(Finder finder, SaleRewardActivity target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10335, new Class[]{Finder.class, SaleRewardActivity.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new SaleRewardActivity_ViewBinding<>(target, finder, source);
    }
}
