/*
 * Supplies ButterKnife with the binder for SellerFragment: bind narrows the target type and hands
 * off to createUnbinder, which returns the Unbinder that the caller later uses to release the
 * bindings.
 */
package com.torbenia.wwdz.ui.seller.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SellerFragment_ViewBinder implements ViewBinder {
    /**
     * Robust hot-patch hook; while no patch is installed here, createUnbinder runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be a SellerFragment; any other target throws ClassCastException at this cast.
        return createUnbinder(finder, (SellerFragment) target, source);
    }

    public Unbinder createUnbinder(Finder finder, SellerFragment sellerFragment, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, sellerFragment, source}, this, patchRedirect, false, 11355, new Class[]{Finder.class, SellerFragment.class, Object.class}, Unbinder.class);
        // A patch that reports support supplies the Unbinder itself; otherwise a new
        // SellerFragmentUnbinder is built from the fragment, finder and source.
        return proxy.isSupported ? (Unbinder) proxy.result : new SellerFragmentUnbinder<>(sellerFragment, finder, source);
    }
}
