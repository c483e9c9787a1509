/*
 * ButterKnife hook for CommunityEncourageDialog. bind wraps the dialog, the finder and the source
 * in a new CommunityEncourageDialogBinding and returns it as the Unbinder, unless a loaded Robust
 * patch returns its own. The dialog itself also finds its views with findViewById in onCreate.
 */
package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityEncourageDialog_ViewBinder implements ViewBinder<CommunityEncourageDialog> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, CommunityEncourageDialog target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2951, new Class[]{Finder.class, CommunityEncourageDialog.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new CommunityEncourageDialogBinding<>(target, finder, source);
    }
}
