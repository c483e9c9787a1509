package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field lookup for PostItemVideoView to PostItemVideoViewBinding.
 */
public class PostItemVideoView_ViewBinder implements ViewBinder<PostItemVideoView> {
    @Override
    public Unbinder bind(Finder finder, PostItemVideoView target, Object source) {
        return new PostItemVideoViewBinding<>(target, finder, source);
    }

}
