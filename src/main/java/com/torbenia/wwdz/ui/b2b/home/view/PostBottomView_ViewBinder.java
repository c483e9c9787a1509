package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands field lookup for PostBottomView to PostBottomViewBinding.
 */
public class PostBottomView_ViewBinder implements ViewBinder<PostBottomView> {
    @Override
    public Unbinder bind(Finder finder, PostBottomView target, Object source) {
        return new PostBottomViewBinding<>(target, finder, source);
    }

}
