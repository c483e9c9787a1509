/*
 * ButterKnife binder that casts its target to PlayerVipGoodsActivity and returns a
 * PlayerVipGoodsActivity_ViewBinding for it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlayerVipGoodsActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // target must be a PlayerVipGoodsActivity, or the cast throws ClassCastException.
        return bindView(finder, (PlayerVipGoodsActivity) target, source);
    }

    public Unbinder bindView(Finder finder, PlayerVipGoodsActivity playerVipGoodsActivity, Object source) {
        // The proxy is called here without the null check the activity uses. When the proxy
        // reports the call as supported, its result is cast to Unbinder and returned instead of
        // creating a new binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, playerVipGoodsActivity, source}, this, changeQuickRedirect, false, 10299, new Class[]{Finder.class, PlayerVipGoodsActivity.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new PlayerVipGoodsActivity_ViewBinding(playerVipGoodsActivity, finder, source);
    }
}
