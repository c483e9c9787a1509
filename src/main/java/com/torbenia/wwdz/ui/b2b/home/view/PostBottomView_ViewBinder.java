/*
 * ButterKnife ViewBinder for PostBottomView; bind passes the finder, target and source to
 * PostBottomViewBinding and returns that as the Unbinder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PostBottomView_ViewBinder implements ViewBinder<PostBottomView> {
    @Override
    public Unbinder bind(Finder finder, PostBottomView target, Object source) {
        return new PostBottomViewBinding<>(target, finder, source);
    }

}
