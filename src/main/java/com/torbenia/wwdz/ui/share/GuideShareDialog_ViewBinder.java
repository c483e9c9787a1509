/*
 * Gives ButterKnife its binder for GuideShareDialog: bind narrows the target type and
 * createUnbinder returns the Unbinder that releases the dialog's bound views and click handlers.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GuideShareDialog_ViewBinder implements ViewBinder {
    /**
     * Robust hot-patch hook; while no patch is installed here, createUnbinder runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be a GuideShareDialog; any other target throws ClassCastException.
        return createUnbinder(finder, (GuideShareDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, GuideShareDialog guideShareDialog, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, guideShareDialog, source}, this, patchRedirect, false, 11599, new Class[]{Finder.class, GuideShareDialog.class, Object.class}, Unbinder.class);
        // A supporting patch supplies the Unbinder; otherwise a new GuideShareDialogUnbinder is
        // made from the dialog, finder and source.
        return proxy.isSupported ? (Unbinder) proxy.result : new GuideShareDialogUnbinder<>(guideShareDialog, finder, source);
    }
}
