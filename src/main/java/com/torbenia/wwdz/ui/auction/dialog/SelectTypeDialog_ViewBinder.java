/*
 * Binds views for SelectTypeDialog. bind hands its work to createUnbinder, which returns a
 * SelectTypeDialogUnbinder built from the target, finder and source. When PatchProxy reports the
 * call as supported, createUnbinder returns PatchProxy's Unbinder instead.
 */
package com.torbenia.wwdz.ui.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SelectTypeDialog_ViewBinder implements ViewBinder<SelectTypeDialog> {
    public static ChangeQuickRedirect redirect;

    @Override
    public Unbinder bind(Finder finder, SelectTypeDialog target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, SelectTypeDialog target, Object source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, redirect, false, 1602, new Class[]{Finder.class, SelectTypeDialog.class, Object.class}, Unbinder.class);
        if (proxyResult.isSupported) {
            return (Unbinder) proxyResult.result;
        }
        return new SelectTypeDialogUnbinder<>(target, finder, source);
    }
}
