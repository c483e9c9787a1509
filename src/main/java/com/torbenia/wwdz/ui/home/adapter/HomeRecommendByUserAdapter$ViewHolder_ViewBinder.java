package com.torbenia.wwdz.ui.home.adapter;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates binding of the holder's annotated views to HomeRecommendByUserViewBinder with the same
 * target, finder and source.
 */
public class HomeRecommendByUserAdapter$ViewHolder_ViewBinder implements ViewBinder<HomeRecommendByUserAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HomeRecommendByUserAdapter.ViewHolder target, Object source) {
        return new HomeRecommendByUserViewBinder<>(target, finder, source);
    }
}
