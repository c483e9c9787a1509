/*
 * Butter Knife view binder for IdentityVerifyFragment. bind returns the result of a Robust patch
 * when one applies; otherwise it hands the target, finder and source to a new
 * IdentityVerifyBinder, and that binder is the Unbinder returned.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IdentityVerifyFragment_ViewBinder implements ViewBinder<IdentityVerifyFragment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, IdentityVerifyFragment target, Object source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10604, new Class[]{Finder.class, IdentityVerifyFragment.class, Object.class}, Unbinder.class);
        return patchProxyResult.isSupported ? (Unbinder) patchProxyResult.result : new IdentityVerifyBinder<>(target, finder, source);
    }
}
