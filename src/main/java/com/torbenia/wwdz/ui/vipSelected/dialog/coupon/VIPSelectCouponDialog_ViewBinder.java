/*
 * ButterKnife's entry point for VIPSelectCouponDialog: bind does the lookup by constructing
 * VIPSelectCouponDialogUnbinder and returns that instance.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectCouponDialog_ViewBinder implements ViewBinder<VIPSelectCouponDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectCouponDialog target, Object source) {
    return new VIPSelectCouponDialogUnbinder(target, finder, source);
  }
}
