package com.torbenia.wwdz.ui.onePrice.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife binder for OnePriceContentView. It creates an OnePriceContentViewBinding for the
 * target and returns it as the Unbinder.
 */
public class OnePriceContentView_ViewBinder implements ViewBinder<OnePriceContentView> {
    @Override
    public Unbinder bind(Finder finder, OnePriceContentView target, Object source) {
        return new OnePriceContentViewBinding<>(target, finder, source);
    }
}
