/*
 * Connects FansDetailActivity to its view binding. bind casts the untyped target and hands off to
 * createUnbinder. createUnbinder returns a patched Unbinder when an installed Robust patch
 * supports the call, and otherwise builds a FansDetailActivity_ViewBinding from the target, finder
 * and source.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc: fansID绑定
 */
public final class FansDetailActivity_ViewBinder implements butterknife.internal.ViewBinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 绑定view与viewprovider的绑定
     *
     * @param target 目标类
     * @param source 传入数据类
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException when the target is not a FansDetailActivity.
        return createUnbinder(finder, (FansDetailActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, FansDetailActivity target, Object source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10139, new Class[]{Finder.class, FansDetailActivity.class, Object.class}, Unbinder.class);
        // A patch result replaces the default binding entirely and is cast to Unbinder.
        if (patchProxyResult.isSupported) {
            return (Unbinder) patchProxyResult.result;
        }
        return new FansDetailActivity_ViewBinding<FansDetailActivity>(target, finder, source);
    }
}
