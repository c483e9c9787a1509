/*
 * ButterKnife ViewBinder for HomeLiveWebViewFragment: bind casts the target and calls
 * createUnbinder. That method first asks PatchProxy.proxy, through patchRedirect, for a result and
 * returns it when supported, and otherwise builds a HomeLiveWebViewFragment_ViewBinding that binds
 * the webView, emptyView and progressBar fields.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeLiveWebViewFragment_ViewBinder implements ViewBinder {
    /**
     * Static hook read by createUnbinder; while it leaves the proxy result unsupported, the normal
     * ViewBinding is built.
     */
    public static ChangeQuickRedirect patchRedirect;

    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.createUnbinder(finder, (HomeLiveWebViewFragment)target, source);
    }

    public Unbinder createUnbinder(Finder finder, HomeLiveWebViewFragment target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 4777, new Class[]{Finder.class, HomeLiveWebViewFragment.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder)proxy.result : new HomeLiveWebViewFragment_ViewBinding<>(target, finder, source);
    }
}
