/*
 * Attaches view bindings to an AfterSaleActivity. bind casts the target and hands off to
 * bindActivity. If the patch proxy supports the call, bindActivity returns its result; otherwise
 * it builds an AfterSaleActivityBinding from the activity, finder and source, which is returned as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AfterSaleActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The target must be an AfterSaleActivity; any other object fails this cast with a
        // ClassCastException.
        return bindActivity(finder, (AfterSaleActivity) target, source);
    }

    public Unbinder bindActivity(Finder finder, AfterSaleActivity afterSaleActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, afterSaleActivity, source}, this, changeQuickRedirect, false, 11755, new Class[]{Finder.class, AfterSaleActivity.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new AfterSaleActivityBinding<>(afterSaleActivity, finder, source);
    }
}
