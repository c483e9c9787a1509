/*
 * Binds a DeliveryDescAndCertificateView by returning a new DeliveryDescAndCertificateViewUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.shop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DeliveryDescAndCertificateView_ViewBinder implements ViewBinder<DeliveryDescAndCertificateView> {
  @Override
  public Unbinder bind(Finder finder, DeliveryDescAndCertificateView target, Object source) {
    return new DeliveryDescAndCertificateViewUnbinder<>(target, finder, source);
  }
}
