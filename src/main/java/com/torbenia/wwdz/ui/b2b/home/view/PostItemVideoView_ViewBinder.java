/*
 * ButterKnife ViewBinder for PostItemVideoView; bind passes the finder, target and source to
 * PostItemVideoViewBinding and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PostItemVideoView_ViewBinder implements ViewBinder<PostItemVideoView> {
    @Override
    public Unbinder bind(Finder finder, PostItemVideoView target, Object source) {
        return new PostItemVideoViewBinding<>(target, finder, source);
    }

}
