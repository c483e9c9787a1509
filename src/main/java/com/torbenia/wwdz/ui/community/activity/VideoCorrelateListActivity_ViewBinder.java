/*
 * Connects VideoCorrelateListActivity to the view-binding framework: bind casts the target and
 * hands off to bindActivity, which returns an ActivityUnbinder for the target, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoCorrelateListActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindActivity(finder, (VideoCorrelateListActivity) target, source);
    }

    public Unbinder bindActivity(Finder finder, VideoCorrelateListActivity target, Object source) {
        // If PatchProxy reports the call as supported, its result is returned as the Unbinder and
        // no new unbinder is built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 2582, new Class[]{Finder.class, VideoCorrelateListActivity.class, Object.class}, Unbinder.class);
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new ActivityUnbinder<>(target, finder, source);
    }
}
