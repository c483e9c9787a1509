/*
 * Butter Knife entry point for LiveRedPackageDetail, handing the work of finding its views to
 * LiveRedPackageDetailUnbinder.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRedPackageDetail_ViewBinder implements ViewBinder<LiveRedPackageDetail> {

    @Override
    public Unbinder bind(Finder finder, LiveRedPackageDetail target, Object source) {
        return new LiveRedPackageDetailUnbinder<>(target, finder, source);
    }
}
