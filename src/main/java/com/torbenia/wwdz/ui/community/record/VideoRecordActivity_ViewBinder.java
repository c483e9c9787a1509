/*
 * Connects the ButterKnife binder interface to VideoRecordActivity: bind casts the target and
 * passes it to createUnbinder, which builds a VideoRecordActivity_ViewBinding from the finder and
 * source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.community.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VideoRecordActivity_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (VideoRecordActivity) target, source);
    }

    public Unbinder createUnbinder(Finder finder, VideoRecordActivity videoRecordActivity, Object source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{finder, videoRecordActivity, source}, this, quickRedirect, false, 3327, new Class[]{Finder.class, VideoRecordActivity.class, Object.class}, Unbinder.class);
        // When the patch proxy reports support, its result is returned and no binding is built.
        if (proxy.isSupported) {
            return (Unbinder) proxy.result;
        }
        return new VideoRecordActivity_ViewBinding<>(videoRecordActivity, finder, source);
    }
}
