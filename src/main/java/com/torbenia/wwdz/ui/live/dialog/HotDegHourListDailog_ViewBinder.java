/*
 * Creates the view binding for HotDegHourListDailog: bind forwards to bindView, which returns a
 * HotDegHourListDailogUnbinder built from the target, finder and source unless a PatchProxy
 * redirect supplies the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotDegHourListDailog_ViewBinder implements butterknife.internal.ViewBinder<HotDegHourListDailog> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, HotDegHourListDailog target, Object source) {
        // The cast is to the type already declared, so bind and bindView follow the same path.
        return bindView(finder, (HotDegHourListDailog) target, source);
    }

    public Unbinder bindView(Finder finder, HotDegHourListDailog target, Object source) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 6654, new Class[]{Finder.class, HotDegHourListDailog.class, Object.class}, Unbinder.class);
        return !patch.isSupported ? new HotDegHourListDailogUnbinder<>(target, finder, source) : (Unbinder) patch.result;
    }
}
