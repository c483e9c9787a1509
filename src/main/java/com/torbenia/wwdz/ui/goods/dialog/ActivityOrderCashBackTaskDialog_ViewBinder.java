/*
 * Binds the cash-back dialog's views for ButterKnife; each bind call returns a new unbinder that
 * holds the target, finder and source.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 返现弹窗
 */
public class ActivityOrderCashBackTaskDialog_ViewBinder implements ViewBinder<ActivityOrderCashBackTaskDialog> {
    @Override
    public Unbinder bind(Finder finder, ActivityOrderCashBackTaskDialog target, Object source) { return new ActivityOrderCashBackTaskDialog_Unbinder<>(target, finder, source); }
}
