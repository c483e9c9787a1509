/*
 * Gives ButterKnife its binder for HotTopicListActivity, where bind defers to createUnbinder.
 * createUnbinder returns whatever a supporting patch produces, or else a fresh
 * HotTopicListActivity_Unbinder over the activity, finder and source.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotTopicListActivity_ViewBinder implements ViewBinder<HotTopicListActivity> {
    /**
     * Patch hook consulted by createUnbinder; while it is unset, the plain Unbinder path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, HotTopicListActivity hotTopicListActivity, Object source) {
        return createUnbinder(finder, hotTopicListActivity, source);
    }

    public Unbinder createUnbinder(Finder finder, HotTopicListActivity hotTopicListActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, hotTopicListActivity, source}, this, changeQuickRedirect, false, 2379, new Class[]{Finder.class, HotTopicListActivity.class, Object.class}, Unbinder.class);
        return proxy.isSupported ? (Unbinder) proxy.result : new HotTopicListActivity_Unbinder<>(hotTopicListActivity, finder, source);
    }
}
