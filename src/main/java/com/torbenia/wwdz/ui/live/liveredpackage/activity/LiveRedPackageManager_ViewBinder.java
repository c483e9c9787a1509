package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by LiveRedPackageManagerUnbinder's constructor.
 */
public class LiveRedPackageManager_ViewBinder implements ViewBinder<LiveRedPackageManager> {

    @Override
    public Unbinder bind(Finder finder, LiveRedPackageManager target, Object source) {
        return new LiveRedPackageManagerUnbinder<>(target, finder, source);
    }
}
