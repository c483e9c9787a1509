/*
 * Supplies the ButterKnife ViewBinder for CommunityVodDetailActivity, with bind delegating to
 * createUnbinder. That method gives PatchProxy the first chance to return an Unbinder. When no
 * patch supports the call, it constructs a CommunityVodDetailActivity_Unbinder for the given
 * activity, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityVodDetailActivity_ViewBinder implements ViewBinder<CommunityVodDetailActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, CommunityVodDetailActivity communityVodDetailActivity, Object source) {
        return createUnbinder(finder, communityVodDetailActivity, source);
    }

    public Unbinder createUnbinder(Finder finder, CommunityVodDetailActivity communityVodDetailActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, communityVodDetailActivity, source}, this, changeQuickRedirect, false, 2331, new Class[]{Finder.class, CommunityVodDetailActivity.class, Object.class}, Unbinder.class);
        // isSupported picks the branch, and the cast happens only on the patched path, so a patch
        // must return an Unbinder.
        return proxy.isSupported ? (Unbinder) proxy.result : new CommunityVodDetailActivity_Unbinder<>(communityVodDetailActivity, finder, source);
    }
}
