/*
 * Butter Knife binder for SellerGuideDialog. bind casts the target and passes it to
 * createUnbinder, which builds a SellerGuideDialog_ViewBinding to look up both guide views and
 * returns it as the Unbinder that later releases them. A hot patch can return another Unbinder
 * through PatchProxy.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SellerGuideDialog_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if the target is not a SellerGuideDialog.
        return createUnbinder(finder, (SellerGuideDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, SellerGuideDialog sellerGuideDialog, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, sellerGuideDialog, source}, this, patchRedirect, false, 11303, new Class[]{Finder.class, SellerGuideDialog.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new SellerGuideDialog_ViewBinding<>(sellerGuideDialog, finder, source);
    }
}
