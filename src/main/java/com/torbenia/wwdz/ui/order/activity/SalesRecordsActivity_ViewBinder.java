/*
 * Lets ButterKnife bind a SalesRecordsActivity by handing the target, finder and view source to
 * SalesRecordsActivityBinding, which returns the Unbinder.
 */
package com.torbenia.wwdz.ui.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SalesRecordsActivity_ViewBinder implements ViewBinder<SalesRecordsActivity> {
    @Override
    public Unbinder bind(Finder finder, SalesRecordsActivity target, Object source) {
        return new SalesRecordsActivityBinding<>(target, finder, source);
    }
}
