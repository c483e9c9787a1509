package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind call creates a new AddOrderAddressActivityBinding for the given activity, finder and
 * source.
 */
public class AddOrderAddressActivity_ViewBinder implements ViewBinder<AddOrderAddressActivity> {
    @Override
    public Unbinder bind(Finder finder, AddOrderAddressActivity addOrderAddressActivity, Object source) {
        return new AddOrderAddressActivityBinding<>(addOrderAddressActivity, finder, source);
    }
}
