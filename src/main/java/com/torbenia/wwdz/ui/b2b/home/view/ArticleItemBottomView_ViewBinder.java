/*
 * ButterKnife binder for ArticleItemBottomView: bind creates an ArticleItemBottomViewBinding for
 * the target from the finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ArticleItemBottomView_ViewBinder implements ViewBinder<ArticleItemBottomView> {
    @Override
    public Unbinder bind(Finder finder, ArticleItemBottomView target, Object source) {
        return new ArticleItemBottomViewBinding<>(target, finder, source);
    }
}
