/*
 * ButterKnife's entry point for CouponDialogViewOne: bind does every view lookup by constructing
 * the unbinder, whose constructor does the work, and then returns it.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponDialogViewOne_ViewBinder implements ViewBinder<CouponDialogViewOne> {
  @Override
  public Unbinder bind(Finder finder, CouponDialogViewOne target, Object source) {
    return new CouponDialogViewOneUnbinder(target, finder, source);
  }
}
