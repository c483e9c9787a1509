/*
 * Links the view-binding library to CommunityFollowNewFragment. bind casts the target and
 * delegates to bindFragment, which returns a CommunityFollowNewFragment_Unbinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityFollowNewFragment_ViewBinder implements ViewBinder {
    /**
     * Checked by bindFragment. When PatchProxy reports the call as supported, its result is
     * returned as the Unbinder instead.
     */
    public static ChangeQuickRedirect changeRedirect;
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type fails here with ClassCastException.
        return bindFragment(finder, (CommunityFollowNewFragment) target, source);
    }

    public Unbinder bindFragment(Finder finder, CommunityFollowNewFragment target, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeRedirect, false, 3094, new Class[]{Finder.class, CommunityFollowNewFragment.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new CommunityFollowNewFragment_Unbinder<>(target, finder, source);
    }
}
