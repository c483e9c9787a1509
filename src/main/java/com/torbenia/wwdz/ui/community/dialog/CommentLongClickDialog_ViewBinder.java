/*
 * Links ButterKnife to CommentLongClickDialog. bind creates a CommentLongClickDialogBinding from
 * the dialog, the finder and the source object, and returns it as the Unbinder that later releases
 * the bindings. A loaded Robust patch may supply its own Unbinder instead.
 */
package com.torbenia.wwdz.ui.community.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommentLongClickDialog_ViewBinder implements ViewBinder<CommentLongClickDialog> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, CommentLongClickDialog target, Object source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2936, new Class[]{Finder.class, CommentLongClickDialog.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new CommentLongClickDialogBinding<>(target, finder, source);
    }
}
