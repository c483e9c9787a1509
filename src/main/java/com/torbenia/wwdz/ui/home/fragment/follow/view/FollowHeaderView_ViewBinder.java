/*
 * Called while ButterKnife binds a FollowHeaderView, it hands the target, finder and source to a
 * new FollowHeaderViewUnbinder and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowHeaderView_ViewBinder implements ViewBinder<FollowHeaderView> {
    
    @Override
    public Unbinder bind(Finder finder, final FollowHeaderView target, Object source) {
        // view注解绑定
        return new FollowHeaderViewUnbinder<>(target, finder, source);
    }
}
