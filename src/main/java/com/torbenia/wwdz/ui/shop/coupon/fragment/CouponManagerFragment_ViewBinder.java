/*
 * Returns a CouponManagerFragment_Unbinder, whose constructor does all view lookups and click
 * wiring at once.
 */
package com.torbenia.wwdz.ui.shop.coupon.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponManagerFragment_ViewBinder implements ViewBinder<CouponManagerFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponManagerFragment target, Object source) {
    return new CouponManagerFragment_Unbinder<>(target, finder, source);
  }
}
