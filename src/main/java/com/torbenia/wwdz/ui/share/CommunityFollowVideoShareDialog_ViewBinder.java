/*
 * Gives ButterKnife its binder for CommunityFollowVideoShareDialog: bind narrows the target type
 * and createUnbinder returns the Unbinder that the caller uses to release the dialog's bindings.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityFollowVideoShareDialog_ViewBinder implements ViewBinder {
    /**
     * Robust hot-patch hook; while no patch is installed here, createUnbinder runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be a CommunityFollowVideoShareDialog; any other target fails at this cast with
        // ClassCastException.
        return createUnbinder(finder, (CommunityFollowVideoShareDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, CommunityFollowVideoShareDialog communityFollowVideoShareDialog, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, communityFollowVideoShareDialog, source}, this, patchRedirect, false, 11491, new Class[]{Finder.class, CommunityFollowVideoShareDialog.class, Object.class}, Unbinder.class);
        // A patch that reports support returns its own Unbinder; otherwise a new
        // CommunityFollowVideoShareDialogUnbinder is built from the dialog, finder and source.
        return proxy.isSupported ? (Unbinder) proxy.result : new CommunityFollowVideoShareDialogUnbinder<>(communityFollowVideoShareDialog, finder, source);
    }
}
