/*
 * ButterKnife ViewBinder for HomeFragment: bind casts the target and calls createUnbinder, which
 * first asks PatchProxy.proxy, through patchRedirect, for a result and returns it when supported,
 * or otherwise builds a HomeFragment_ViewBinding for the target and source.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeFragment_ViewBinder implements ViewBinder {
    /**
     * Static hook read by createUnbinder; while it leaves the proxy result unsupported, the normal
     * ViewBinding is built.
     */
    public static ChangeQuickRedirect patchRedirect;

    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (HomeFragment)target, source);
    }

    public Unbinder createUnbinder(Finder finder, HomeFragment target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 4686, new Class[]{Finder.class, HomeFragment.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder)proxy.result : new HomeFragment_ViewBinding<>(target, finder, source);
    }
}
