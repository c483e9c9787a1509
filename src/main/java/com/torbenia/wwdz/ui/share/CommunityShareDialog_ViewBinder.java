/*
 * Gives ButterKnife its binder for CommunityShareDialog: bind narrows the target type and
 * createUnbinder returns the Unbinder used to release the dialog's bindings.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityShareDialog_ViewBinder implements ViewBinder {
    /**
     * Robust hot-patch hook; while no patch is installed here, createUnbinder runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be a CommunityShareDialog, or this cast throws ClassCastException.
        return createUnbinder(finder, (CommunityShareDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, CommunityShareDialog communityShareDialog, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, communityShareDialog, source}, this, patchRedirect, false, 11532, new Class[]{Finder.class, CommunityShareDialog.class, Object.class}, Unbinder.class);
        // A supporting patch supplies the Unbinder; otherwise a new CommunityShareDialogUnbinder
        // is made from the dialog, finder and source.
        return proxy.isSupported ? (Unbinder) proxy.result : new CommunityShareDialogUnbinder<>(communityShareDialog, finder, source);
    }
}
