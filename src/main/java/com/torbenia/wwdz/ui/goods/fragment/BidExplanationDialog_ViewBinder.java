/*
 * Supplies ButterKnife with a ViewBinder for BidExplanationDialog. bind casts the untyped target
 * and passes it to bindFragment, which returns a new BidExplanationDialogUnbinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BidExplanationDialog_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if target is not a BidExplanationDialog.
        return bindFragment(finder, (BidExplanationDialog) target, source);
    }

    public Unbinder bindFragment(Finder finder, BidExplanationDialog target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 3906, new Class[]{Finder.class, BidExplanationDialog.class, Object.class}, Unbinder.class);
        // When patchRedirect handles this method, its result is returned and no unbinder is built
        // here.
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new BidExplanationDialogUnbinder<>(target, finder, source);
    }
}
