package com.torbenia.wwdz.ui.shop.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class DeliveryDescAndCertificateView_ViewBinder implements ViewBinder<DeliveryDescAndCertificateView> {
  @Override
  public Unbinder bind(Finder finder, DeliveryDescAndCertificateView target, Object source) {
    return new DeliveryDescAndCertificateViewUnbinder<>(target, finder, source);
  }
}
