/*
 * Butter Knife binder for GoodManagerDialog. bind casts the target and delegates to
 * createUnbinder, which builds a GoodManagerDialog_ViewBinding to do the view lookups and returns
 * it as the Unbinder that later releases them. A hot patch can supply a different Unbinder through
 * PatchProxy.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GoodManagerDialog_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if the target is not a GoodManagerDialog.
        return createUnbinder(finder, (GoodManagerDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, GoodManagerDialog goodManagerDialog, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, goodManagerDialog, source}, this, patchRedirect, false, 11282, new Class[]{Finder.class, GoodManagerDialog.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new GoodManagerDialog_ViewBinding<>(goodManagerDialog, finder, source);
    }
}
