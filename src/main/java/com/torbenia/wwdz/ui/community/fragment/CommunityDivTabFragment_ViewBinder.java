/*
 * Binds the views of CommunityDivTabFragment by handing the fragment, finder and source to a new
 * CommunityDivTabFragment_Unbinder, which is returned to the caller.
 */
package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityDivTabFragment_ViewBinder implements ViewBinder<CommunityDivTabFragment> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, CommunityDivTabFragment communityDivTabFragment, Object source) {
        // When the proxy reports the call as supported, its result is returned as the Unbinder,
        // and no new unbinder is built.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, communityDivTabFragment, source}, this, patchRedirect, false, 3063, new Class[]{Finder.class, CommunityDivTabFragment.class, Object.class}, Unbinder.class);
        if (patchProxyResult.isSupported) {
            return (Unbinder) patchProxyResult.result;
        }
        return new CommunityDivTabFragment_Unbinder<>(communityDivTabFragment, finder, source);
    }
}
