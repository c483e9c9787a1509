/*
 * Binds PlayerExtendActivity's views by creating a PlayerExtendActivity_ViewBinding, unless a
 * patch registered with PatchProxy takes over the call and supplies its own Unbinder. bind only
 * casts the target and hands off to bindActivity.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayerExtendActivity_ViewBinder implements ViewBinder {
    /**
     * Starts null; PatchProxy reads it to decide whether bindActivity is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayerExtendActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return this.bindActivity(finder, (PlayerExtendActivity) target, source);
    }

    public Unbinder bindActivity(Finder finder, PlayerExtendActivity target, Object source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10262, new Class[]{Finder.class, PlayerExtendActivity.class, Object.class}, Unbinder.class);
        return proxyResult.isSupported ? (Unbinder)proxyResult.result : new PlayerExtendActivity_ViewBinding<>(target, finder, source);
    }
}
