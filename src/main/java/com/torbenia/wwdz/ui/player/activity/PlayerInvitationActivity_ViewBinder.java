/*
 * Binds PlayerInvitationActivity's views by creating a PlayerInvitationActivity_ViewBinding,
 * unless a patch registered with PatchProxy takes over the call and supplies its own Unbinder.
 * bind only casts the target and hands off to bindActivity.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayerInvitationActivity_ViewBinder implements ViewBinder {
    /**
     * Starts null; PatchProxy reads it to decide whether bindActivity is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayerInvitationActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindActivity(finder, (PlayerInvitationActivity) target, source);
    }

    public Unbinder bindActivity(Finder finder, PlayerInvitationActivity target, Object source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10272, new Class[]{Finder.class, PlayerInvitationActivity.class, Object.class}, Unbinder.class);
        return proxyResult.isSupported ? (Unbinder)proxyResult.result : new PlayerInvitationActivity_ViewBinding<>(target, finder, source);
    }
}
