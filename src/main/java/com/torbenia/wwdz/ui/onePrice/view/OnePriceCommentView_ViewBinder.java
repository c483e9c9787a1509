/*
 * ButterKnife binder for OnePriceCommentView: bind passes target, finder and source to a new
 * OnePriceCommentViewBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceCommentView_ViewBinder implements ViewBinder<OnePriceCommentView> {
    @Override
    public Unbinder bind(Finder finder, OnePriceCommentView target, Object source) {
        return new OnePriceCommentViewBinding<>(target, finder, source);
    }
}
