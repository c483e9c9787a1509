package com.torbenia.wwdz.ui.home.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to a new HomeLiveFollowFragment_ViewBinder2 on each bind call.
 */
public class HomeLiveFollowFragment_ViewBinder implements ViewBinder<HomeLiveFollowFragment> {
    @Override
    public Unbinder bind(Finder finder, HomeLiveFollowFragment target, Object source) {
        return new HomeLiveFollowFragment_ViewBinder2<>(target, finder, source);
    }
}
