/*
 * Implements ButterKnife's ViewBinder for MineBannerCardView by returning a new
 * MineBannerCardView_ViewBinder2, built from the target, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineBannerCardView_ViewBinder implements ViewBinder<MineBannerCardView> {
    @Override
    public Unbinder bind(Finder finder, MineBannerCardView target, Object source) {
        return new MineBannerCardView_ViewBinder2<>(target, finder, source);
    }
}
