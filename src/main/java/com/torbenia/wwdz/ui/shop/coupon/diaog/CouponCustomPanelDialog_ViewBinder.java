/*
 * Butter Knife binder that builds the unbinder attaching CouponCustomPanelDialog's annotated views
 * and click handler.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponCustomPanelDialog_ViewBinder implements ViewBinder<CouponCustomPanelDialog> {
  @Override
  public Unbinder bind(Finder finder, final CouponCustomPanelDialog target, Object source) {
    return new CouponCustomPanelDialogViewBinder<>(target, finder, source);
  }
}
