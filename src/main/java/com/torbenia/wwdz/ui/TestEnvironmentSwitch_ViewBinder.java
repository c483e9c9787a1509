/*
 * ButterKnife view binder for TestEnvironmentSwitch. It creates a
 * TestEnvironmentSwitch_ViewBinding for the given target, finder and source, unless a Robust patch
 * returns the Unbinder itself.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TestEnvironmentSwitch_ViewBinder implements ViewBinder<TestEnvironmentSwitch> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Unbinder bind(Finder finder, TestEnvironmentSwitch target, Object source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 796, new Class[]{Finder.class, TestEnvironmentSwitch.class, Object.class}, Unbinder.class);
        // When a patch handles bind, its result is cast and returned as the Unbinder, and no
        // binding object is created here.
        if (patchProxyResult.isSupported) {
            return (Unbinder) patchProxyResult.result;
        }
        return new TestEnvironmentSwitch_ViewBinding<>(target, finder, source);
    }
}
