/*
 * Supplies the ViewBinder for FootprintGoodsFragment. Bind returns a new FootprintGoodsUnbinder
 * built from the finder, the target fragment and the source, and the caller keeps that Unbinder to
 * release the bindings later.
 */
package com.torbenia.wwdz.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FootprintGoodsFragment_ViewBinder implements ViewBinder<FootprintGoodsFragment> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, FootprintGoodsFragment target, Object source) {
        // If the patch redirect reports the call as supported, its Unbinder is returned and the
        // normal construction is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 9149, new Class[]{Finder.class, FootprintGoodsFragment.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new FootprintGoodsUnbinder<>(target, finder, source);
    }
}
