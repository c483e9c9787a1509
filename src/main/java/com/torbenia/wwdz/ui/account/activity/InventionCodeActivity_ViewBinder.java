/*
 * ButterKnife view binder for InventionCodeActivity. It creates an
 * InventionCodeActivity_ViewBinding for the target, finder and source, unless a Robust patch
 * supplies the Unbinder instead.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InventionCodeActivity_ViewBinder implements ViewBinder<InventionCodeActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Unbinder bind(Finder finder, InventionCodeActivity target, Object source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 866, new Class[]{Finder.class, InventionCodeActivity.class, Object.class}, Unbinder.class);
        // A supporting patch's result is returned as the Unbinder, and no binding is created in
        // that case.
        if (patchProxyResult.isSupported) {
            return (Unbinder) patchProxyResult.result;
        }
        return new InventionCodeActivity_ViewBinding<>(target, finder, source);
    }
}
