/*
 * Creates the view binding for FootprintActivity: bind hands off to bindActivity, which returns
 * the PatchProxy result when supported and otherwise a new FootprintActivity_ViewBinding.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FootprintActivity_ViewBinder implements ViewBinder<FootprintActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, FootprintActivity footprintActivity, Object obj) {
        return bindActivity(finder, footprintActivity, obj);
    }

    public Unbinder bindActivity(Finder finder, FootprintActivity footprintActivity, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, footprintActivity, obj}, this, changeQuickRedirect, false, 8808, new Class[]{Finder.class, FootprintActivity.class, Object.class}, Unbinder.class);
        // The binding constructor takes the activity first, then the finder and source object,
        // unlike the order of bindActivity's parameters.
        return proxy.isSupported ? (Unbinder) proxy.result : new FootprintActivity_ViewBinding<>(footprintActivity, finder, obj);
    }
}
