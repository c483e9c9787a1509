/*
 * Binds FollowWxDialog's views for ButterKnife. bind casts the target and passes it to bindViews,
 * which returns the patched result when the patch redirect supports it, or else a new
 * FollowWxDialogUnbinder built from the dialog, finder and source.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FollowWxDialog_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // Throws ClassCastException if target is not a FollowWxDialog.
        return bindViews(finder, (FollowWxDialog) target, source);
    }

    /**
     * Called by bind with the target already cast, and it can also be called directly with a
     * FollowWxDialog.
     */
    public Unbinder bindViews(Finder finder, FollowWxDialog followWxDialog, Object source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, followWxDialog, source}, this, patchRedirect, false, 15655, new Class[]{Finder.class, FollowWxDialog.class, Object.class}, Unbinder.class);
        return patchProxyResult.isSupported ? (Unbinder) patchProxyResult.result : new FollowWxDialogUnbinder<>(followWxDialog, finder, source);
    }
}
