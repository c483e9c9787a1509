/*
 * Gives ButterKnife its binder for ShareValueDialog. bind forwards to createUnbinder. Unless the
 * quickRedirect hook handles the call, createUnbinder returns a new ShareValueDialog_ViewBinding
 * for the given target, finder and source. The returned Unbinder is the handle ButterKnife uses to
 * release those bindings.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShareValueDialog_ViewBinder implements butterknife.internal.ViewBinder<ShareValueDialog> {
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public Unbinder bind(Finder finder, final ShareValueDialog target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, final ShareValueDialog target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, quickRedirect, false, 11694, new Class[]{Finder.class, ShareValueDialog.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new ShareValueDialog_ViewBinding<>(target, finder, source);
    }
}
