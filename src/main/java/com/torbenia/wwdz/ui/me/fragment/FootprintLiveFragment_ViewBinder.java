/*
 * Supplies the ViewBinder for FootprintLiveFragment. Bind returns a new FootprintLiveUnbinder
 * built from the finder, the target fragment and the source, and the caller keeps that Unbinder to
 * release the bindings later.
 */
package com.torbenia.wwdz.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FootprintLiveFragment_ViewBinder implements ViewBinder<FootprintLiveFragment> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Unbinder bind(Finder finder, FootprintLiveFragment target, Object source) {
        // If the patch redirect reports the call as supported, its Unbinder is returned and the
        // normal construction is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, patchRedirect, false, 9182, new Class[]{Finder.class, FootprintLiveFragment.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new FootprintLiveUnbinder<>(target, finder, source);
    }
}
