/*
 * Supplies Butter Knife with the binding for a UserGuideDialog: bind casts the target and hands it
 * to createUnbinder, which lets a Robust redirect return its own Unbinder or else creates a
 * UserGuideDialog_ViewBinding wired to the target's views.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserGuideDialog_ViewBinder implements ViewBinder {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (UserGuideDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, UserGuideDialog target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 12412, new Class[]{Finder.class, UserGuideDialog.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new UserGuideDialog_ViewBinding<>(target, finder, source);
    }
}
