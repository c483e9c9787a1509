package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Looked up by ButterKnife for HomeRecommendFragment; hands binding to HomeRecommendFragment_ViewBinding.
 */
public final class HomeRecommendFragment_ViewBinder implements ViewBinder<HomeRecommendFragment> {
    @Override
    public Unbinder bind(Finder finder, HomeRecommendFragment target, Object source) {
        return new HomeRecommendFragment_ViewBinding<>(target, finder, source);
    }
}
