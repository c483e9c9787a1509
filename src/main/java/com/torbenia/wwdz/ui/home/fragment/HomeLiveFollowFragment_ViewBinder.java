/*
 * Implements ButterKnife's ViewBinder for HomeLiveFollowFragment by returning, as the Unbinder, a
 * HomeLiveFollowFragment_ViewBinder2 built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveFollowFragment_ViewBinder implements ViewBinder<HomeLiveFollowFragment> {
    @Override
    public Unbinder bind(Finder finder, HomeLiveFollowFragment target, Object source) {
        return new HomeLiveFollowFragment_ViewBinder2<>(target, finder, source);
    }
}
