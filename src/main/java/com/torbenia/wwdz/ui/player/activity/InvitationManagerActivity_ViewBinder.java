/*
 * Builds the ButterKnife unbinder for InvitationManagerActivity when the binding framework calls
 * its ViewBinder entry point.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InvitationManagerActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be an InvitationManagerActivity. Any other type fails here with a
        // ClassCastException.
        return bindActivity(finder, (InvitationManagerActivity) target, source);
    }

    /**
     * Returns the patch result when a loaded Robust patch claims the call. Otherwise it builds an
     * InvitationManagerActivityUnbinder from the activity, finder and source, which bind then
     * returns.
     */
    public Unbinder bindActivity(Finder finder, InvitationManagerActivity invitationManagerActivity, Object source) {
        Object[] objArr = {finder, invitationManagerActivity, source};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10186, new Class[]{Finder.class, InvitationManagerActivity.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new InvitationManagerActivityUnbinder<>(invitationManagerActivity, finder, source);
    }
}
