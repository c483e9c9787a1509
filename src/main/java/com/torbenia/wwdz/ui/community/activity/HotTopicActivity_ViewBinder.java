/*
 * Connects HotTopicActivity to ButterKnife: bind calls createUnbinder, which returns a patched
 * Unbinder when PatchProxy reports support and otherwise a new HotTopicActivity_Unbinder.
 */
package com.torbenia.wwdz.ui.community.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotTopicActivity_ViewBinder implements ViewBinder<HotTopicActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, HotTopicActivity hotTopicActivity, Object source) {
        return createUnbinder(finder, hotTopicActivity, source);
    }

    public Unbinder createUnbinder(Finder finder, HotTopicActivity hotTopicActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, hotTopicActivity, source}, this, changeQuickRedirect, false, 2361, new Class[]{Finder.class, HotTopicActivity.class, Object.class}, Unbinder.class);
        // The unbinder constructor takes the activity before finder and source, which is not
        // bind's order for the first two.
        return proxy.isSupported ? (Unbinder) proxy.result : new HotTopicActivity_Unbinder<>(hotTopicActivity, finder, source);
    }
}
