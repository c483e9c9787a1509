/*
 * ButterKnife binder for ArticleItemVideoOrImageView: bind wraps the target, finder and source in
 * a new ArticleItemVideoOrImageViewBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ArticleItemVideoOrImageView_ViewBinder implements ViewBinder<ArticleItemVideoOrImageView> {
    @Override
    public Unbinder bind(Finder finder, ArticleItemVideoOrImageView target, Object source) {
        return new ArticleItemVideoOrImageViewBinding<>(target, finder, source);
    }
}
