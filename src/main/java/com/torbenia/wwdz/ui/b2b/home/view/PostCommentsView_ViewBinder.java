/*
 * ButterKnife ViewBinder for PostCommentsView; bind passes the finder, target and source to
 * PostCommentsViewBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PostCommentsView_ViewBinder implements ViewBinder<PostCommentsView> {
    @Override
    public Unbinder bind(Finder finder, PostCommentsView target, Object source) {
        return new PostCommentsViewBinding<>(target, finder, source);
    }

}
