/*
 * Butter Knife binder for QualityShopActivity: bind casts the target and passes it to newUnbinder,
 * which returns a patch's Unbinder when PatchProxy reports one, else a new
 * QualityShopActivity_ViewBinding that looks up the views through the finder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class QualityShopActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target that is not a QualityShopActivity throws ClassCastException here.
        return newUnbinder(finder, (QualityShopActivity) target, source);
    }

    public Unbinder newUnbinder(Finder finder, QualityShopActivity target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10309, new Class[]{Finder.class, QualityShopActivity.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new QualityShopActivity_ViewBinding<>(target, finder, source);
    }
}
