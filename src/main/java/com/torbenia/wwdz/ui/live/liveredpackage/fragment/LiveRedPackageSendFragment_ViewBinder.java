/*
 * Connects ButterKnife to LiveRedPackageSendFragment: bind hands the target, finder and source to
 * SendFragmentUnbinder, whose constructor assigns the views.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRedPackageSendFragment_ViewBinder implements ViewBinder<LiveRedPackageSendFragment> {
    @Override
    public Unbinder bind(Finder finder, final LiveRedPackageSendFragment target, Object source) {
        return new SendFragmentUnbinder<>(target, finder, source);
    }
}
