package com.torbenia.wwdz.ui.static_sale.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point for SaleTodayGoodView. It returns a SaleTodayGoodViewBinding created for
 * the target and source.
 */
public class SaleTodayGoodView_ViewBinder implements ViewBinder<SaleTodayGoodView> {
    @Override
    public Unbinder bind(Finder finder, SaleTodayGoodView target, Object source) {
        return new SaleTodayGoodViewBinding<>(target, finder, source);
    }
}
