/*
 * Butter Knife ViewBinder for HomeMainLiveActivity: bind passes target, finder and source to a new
 * HomeMainLiveActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeMainLiveActivity_ViewBinder implements ViewBinder<HomeMainLiveActivity> {
    @Override
    public Unbinder bind(Finder finder, HomeMainLiveActivity target, Object source) {
        return new HomeMainLiveActivityBinder<>(target, finder, source);
    }
}
