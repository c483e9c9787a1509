/*
 * Butter Knife view binder for CommunityFollowLiveAdapter.ViewHolder: bind casts the holder and
 * returns a CommunityFollowLiveAdapter$ViewHolder_ViewBinding that performs the view lookups.
 */
package com.torbenia.wwdz.ui.community.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommunityFollowLiveAdapter$ViewHolder_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public Unbinder bind(Finder finder, Object viewHolder, Object source) {
        // The cast throws ClassCastException if a holder of any other class is passed in.
        return createUnbinder(finder, (CommunityFollowLiveAdapter.ViewHolder) viewHolder, source);
    }

    public Unbinder createUnbinder(Finder finder, CommunityFollowLiveAdapter.ViewHolder viewHolder, Object source) {
        // A supported proxy result is returned as the Unbinder instead of a new binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, viewHolder, source}, this, changeRedirect, false, 2679, new Class[]{Finder.class, CommunityFollowLiveAdapter.ViewHolder.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new CommunityFollowLiveAdapter$ViewHolder_ViewBinding<>(viewHolder, finder, source);
    }
}
