/*
 * Builds the ButterKnife unbinder for IncomeActivity through the ViewBinder entry point.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IncomeActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be an IncomeActivity. Any other type fails here with a ClassCastException.
        return bindActivity(finder, (IncomeActivity) target, source);
    }

    /**
     * Returns the patch's Unbinder when a loaded Robust patch handles the call. Otherwise it
     * returns a new IncomeActivityUnbinder built from the activity, finder and source, which bind
     * then hands back.
     */
    public Unbinder bindActivity(Finder finder, IncomeActivity incomeActivity, Object source) {
        Object[] objArr = {finder, incomeActivity, source};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10167, new Class[]{Finder.class, IncomeActivity.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new IncomeActivityUnbinder<>(incomeActivity, finder, source);
    }
}
