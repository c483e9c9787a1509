/*
 * Binds CommunityPicDetailActivity for ButterKnife: bind simply forwards to createUnbinder, which
 * first offers the call to PatchProxy and returns the patched Unbinder if a patch claims it.
 * Otherwise it builds a CommunityPicDetailActivity_Unbinder from the activity, the finder and the
 * source object.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityPicDetailActivity_ViewBinder implements ViewBinder<CommunityPicDetailActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, CommunityPicDetailActivity communityPicDetailActivity, Object source) {
        return createUnbinder(finder, communityPicDetailActivity, source);
    }

    public Unbinder createUnbinder(Finder finder, CommunityPicDetailActivity communityPicDetailActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, communityPicDetailActivity, source}, this, changeQuickRedirect, false, 2187, new Class[]{Finder.class, CommunityPicDetailActivity.class, Object.class}, Unbinder.class);
        // The Unbinder constructor takes the activity first, then finder and source, which is not
        // the order bind receives them in.
        return proxy.isSupported ? (Unbinder) proxy.result : new CommunityPicDetailActivity_Unbinder<>(communityPicDetailActivity, finder, source);
    }
}
