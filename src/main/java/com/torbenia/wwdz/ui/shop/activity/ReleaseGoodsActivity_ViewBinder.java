/*
 * Hands ReleaseGoodsActivity's view binding to ButterKnife. bind casts the target and passes it to
 * createUnbinder, which returns a new ReleaseGoodsActivity_ViewBinding as the Unbinder, unless a
 * PatchProxy redirect reports isSupported and supplies the result first.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReleaseGoodsActivity_ViewBinder implements ViewBinder {
    /**
     * Redirect handed to PatchProxy.proxy; when the proxy reports isSupported, its result replaces
     * the body of createUnbinder.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast throws ClassCastException if ButterKnife passes a target of any other type.
        return createUnbinder(finder, (ReleaseGoodsActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, ReleaseGoodsActivity target, Object source) {
        // The arguments, their declared types and the Unbinder return type are passed so that a
        // redirect can run in place of this method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12033,
                new Class[]{Finder.class, ReleaseGoodsActivity.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        // Each call builds a fresh binding for the given target and source.
        return new ReleaseGoodsActivity_ViewBinding<>(target, finder, source);
    }
}
