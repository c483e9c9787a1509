/*
 * Butter Knife entry point for LiveRedPackageManager, delegating view lookup and the click wiring
 * to LiveRedPackageManagerUnbinder.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRedPackageManager_ViewBinder implements ViewBinder<LiveRedPackageManager> {

    @Override
    public Unbinder bind(Finder finder, LiveRedPackageManager target, Object source) {
        return new LiveRedPackageManagerUnbinder<>(target, finder, source);
    }
}
