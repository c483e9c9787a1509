/*
 * ButterKnife entry point for HomeFollowUnLoginFragment: bind builds the unbinder, whose
 * constructor sets emptyView, and returns it so the caller can unbind later.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeFollowUnLoginFragment_ViewBinder implements ViewBinder<HomeFollowUnLoginFragment> {
    @Override
    public Unbinder bind(Finder finder, HomeFollowUnLoginFragment target, Object source) {
        return new HomeFollowUnLoginFragmentUnbinder<>(target, finder, source);
    }
}
