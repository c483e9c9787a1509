/*
 * ButterKnife binder for HomeRecommendWithClickAdapter.ViewHolder that delegates to
 * HomeRecommendWithClickViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeRecommendWithClickAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeRecommendWithClickAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HomeRecommendWithClickAdapter.ViewHolder target, Object source) {
        return new HomeRecommendWithClickViewBinder<>(target,finder,source);
    }
}
