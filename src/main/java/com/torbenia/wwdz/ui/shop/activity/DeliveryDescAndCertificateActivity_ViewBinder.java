/*
 * Lets ButterKnife bind DeliveryDescAndCertificateActivity by returning a binder built from the
 * target, finder and source, which also serves as the Unbinder.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryDescAndCertificateActivity_ViewBinder implements ViewBinder<DeliveryDescAndCertificateActivity> {
    @Override
    public Unbinder bind(Finder finder, DeliveryDescAndCertificateActivity target, Object source) {
        return new DeliveryDescAndCertificateActivityBinder<>(target, finder, source);
    }
}
