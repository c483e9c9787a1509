/*
 * Connects RelationGoodsActivity to the view-binding framework. bind casts the target to the
 * activity and hands it to createUnbinder, which returns the patch result when PatchProxy reports
 * one, and otherwise a new RelationGoodsUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RelationGoodsActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target that is not a RelationGoodsActivity fails this cast with a ClassCastException.
        return createUnbinder(finder, (RelationGoodsActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, RelationGoodsActivity target, Object source) {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2442, new Class[]{Finder.class, RelationGoodsActivity.class, Object.class}, Unbinder.class);
        return patchProxyResultProxy.isSupported ? (Unbinder) patchProxyResultProxy.result : new RelationGoodsUnbinder<>(target, finder, source);
    }
}
