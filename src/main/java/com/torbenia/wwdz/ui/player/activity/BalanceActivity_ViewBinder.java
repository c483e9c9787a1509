package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc: 余额id绑定
 */
public final class BalanceActivity_ViewBinder implements butterknife.internal.ViewBinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 绑定view与viewprovider的绑定
     *
     * @param target 目标类
     * @param source 传入数据类
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast assumes this binder is only used with a BalanceActivity; any other target
        // throws ClassCastException.
        return createUnbinder(finder, (BalanceActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, final BalanceActivity target, Object source) {
        // If a patch is registered for this method, its result is returned instead of the default
        // binding.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10084, new Class[]{Finder.class, BalanceActivity.class, Object.class}, Unbinder.class);
        if (patchProxyResult.isSupported) {
            return (Unbinder) patchProxyResult.result;
        }
        // The class binds no views (they are built in code), so there is nothing to bind.
        return Unbinder.EMPTY;
    }
}
