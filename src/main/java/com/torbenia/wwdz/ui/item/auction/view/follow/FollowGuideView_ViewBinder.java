/*
 * Binding entry point for FollowGuideView, which hands all the work to FollowGuideViewUnbinder.
 */
package com.torbenia.wwdz.ui.item.auction.view.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowGuideView_ViewBinder implements ViewBinder<FollowGuideView> {

    public Unbinder bind(Finder finder, FollowGuideView target, Object source) {
        return new FollowGuideViewUnbinder<>(target, finder, source);
    }

}
