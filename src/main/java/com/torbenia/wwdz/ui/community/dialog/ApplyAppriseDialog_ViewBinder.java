/*
 * ButterKnife's entry point for binding ApplyAppriseDialog. bind passes the dialog, the finder and
 * the source object to a new ApplyAppriseDialogBinding and returns it as the Unbinder the caller
 * later uses to release the bindings, unless a loaded Robust patch supplies its own Unbinder
 * first.
 */
package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ApplyAppriseDialog_ViewBinder implements ViewBinder<ApplyAppriseDialog> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, ApplyAppriseDialog target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2922, new Class[]{Finder.class, ApplyAppriseDialog.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new ApplyAppriseDialogBinding<>(target, finder, source);
    }
}
