package com.torbenia.wwdz.ui.order.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new AddOrderAddressActivityBinding for the given activity, finder and
 * obj.
 */
public class AddOrderAddressActivity_ViewBinder implements ViewBinder<AddOrderAddressActivity> {
    @Override
    public Unbinder bind(Finder finder, AddOrderAddressActivity addOrderAddressActivity, Object obj) {
        return new AddOrderAddressActivityBinding<>(addOrderAddressActivity, finder, obj);
    }
}
