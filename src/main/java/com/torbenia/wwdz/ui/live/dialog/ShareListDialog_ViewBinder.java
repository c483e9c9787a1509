/*
 * Binds ShareListDialog for ButterKnife by passing the finder, target and source to a new
 * DialogUnbinder, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShareListDialog_ViewBinder implements ViewBinder<ShareListDialog> {
    public static ChangeQuickRedirect quickRedirect;
    @Override
    public Unbinder bind(Finder finder, ShareListDialog target, Object source) {
        // Delegates to bindDialog, so the redirect check there also covers this entry point.
        return bindDialog(finder, target, source);
    }

    public Unbinder bindDialog(Finder finder, ShareListDialog target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, quickRedirect, false, 6861, new Class[]{Finder.class, ShareListDialog.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new DialogUnbinder<>(target, finder, source);
    }
}
