/*
 * ButterKnife binder for PayGuildFirstPlayerActivity. bind returns a new
 * PayGuildFirstPlayerActivity_ViewBinding, which looks up the views at once. When PatchProxy
 * reports the call as supported, bind instead returns the redirect's result as the Unbinder.
 */
package com.torbenia.wwdz.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PayGuildFirstPlayerActivity_ViewBinder implements ViewBinder<PayGuildFirstPlayerActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, PayGuildFirstPlayerActivity payGuildFirstPlayerActivity, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, payGuildFirstPlayerActivity, obj}, this, changeQuickRedirect, false, 568, new Class[]{Finder.class, PayGuildFirstPlayerActivity.class, Object.class}, Unbinder.class);
        // A supported redirect supplies the Unbinder itself, and no views are bound here.
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new PayGuildFirstPlayerActivity_ViewBinding<>(payGuildFirstPlayerActivity, finder, obj);
    }
}
