/*
 * Implements ButterKnife's ViewBinder for LiveAllFollowActivity, returning a
 * LiveAllFollowActivityBinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveAllFollowActivity_ViewBinder implements ViewBinder<LiveAllFollowActivity> {
    @Override
    public Unbinder bind(Finder finder, LiveAllFollowActivity target, Object source) {
        return new LiveAllFollowActivityBinder<>(target, finder, source);
    }
}
