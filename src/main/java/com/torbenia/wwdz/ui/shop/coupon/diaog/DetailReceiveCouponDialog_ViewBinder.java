/*
 * Gives ButterKnife the binder for DetailReceiveCouponDialog: the full five-view variant, whose
 * Unbinder detaches the back-button listener.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DetailReceiveCouponDialog_ViewBinder implements ViewBinder<DetailReceiveCouponDialog> {
  @Override
  public Unbinder bind(Finder finder, DetailReceiveCouponDialog target, Object source) {
    return new DetailReceiveCouponDialogViewBinder<>(target, finder, source);
  }
}
