package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by LiveRedPackageDetailUnbinder's constructor.
 */
public class LiveRedPackageDetail_ViewBinder implements ViewBinder<LiveRedPackageDetail> {

    @Override
    public Unbinder bind(Finder finder, LiveRedPackageDetail target, Object source) {
        return new LiveRedPackageDetailUnbinder<>(target, finder, source);
    }
}
