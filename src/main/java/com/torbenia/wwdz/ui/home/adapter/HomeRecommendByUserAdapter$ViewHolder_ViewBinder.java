/*
 * ButterKnife binder for HomeRecommendByUserAdapter.ViewHolder that delegates to
 * HomeRecommendByUserViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeRecommendByUserAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeRecommendByUserAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HomeRecommendByUserAdapter.ViewHolder target, Object source) {
        return new HomeRecommendByUserViewBinder<>(target, finder, source);
    }
}
