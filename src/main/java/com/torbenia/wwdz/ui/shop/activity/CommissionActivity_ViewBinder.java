/*
 * Attaches view bindings to a CommissionActivity. bind casts the target and calls bindActivity. If
 * the patch proxy supports that call, its Unbinder is returned as is; otherwise a new
 * CommissionActivityBinding is made from the activity, finder and source.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommissionActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Throws ClassCastException if the target is not a CommissionActivity.
        return bindActivity(finder, (CommissionActivity) target, source);
    }

    public Unbinder bindActivity(Finder finder, CommissionActivity commissionActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, commissionActivity, source}, this, changeQuickRedirect, false, 11787, new Class[]{Finder.class, CommissionActivity.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new CommissionActivityBinding<>(commissionActivity, finder, source);
    }
}
