/*
 * Butter Knife view binder for LiveFollowV2Fragment; each bind call returns a new
 * LiveFollowV2FragmentBinding for the given target, finder and source.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFollowV2Fragment_ViewBinder implements ViewBinder<LiveFollowV2Fragment> {
    public LiveFollowV2Fragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LiveFollowV2Fragment target, Object source) {
        return new LiveFollowV2FragmentBinding<>(target, finder, source);
    }
}
