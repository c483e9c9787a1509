/*
 * ButterKnife binder that casts its target to PlayerMoreActivity and returns a
 * PlayerMoreActivity_ViewBinding for it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayerMoreActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be a PlayerMoreActivity, or the cast throws ClassCastException.
        return bindView(finder, (PlayerMoreActivity) target, source);
    }

    public Unbinder bindView(Finder finder, PlayerMoreActivity playerMoreActivity, Object source) {
        // The proxy is called here without the null check the activity uses. When the proxy
        // reports the call as supported, its result is cast to Unbinder and returned in place of a
        // new binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, playerMoreActivity, source}, this, changeQuickRedirect, false, 10287, new Class[]{Finder.class, PlayerMoreActivity.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new PlayerMoreActivity_ViewBinding(playerMoreActivity, finder, source);
    }
}
