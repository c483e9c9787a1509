package com.torbenia.wwdz.ui.shop.coupon.diaog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class CouponCustomPanelDialog_ViewBinder implements ViewBinder<CouponCustomPanelDialog> {
  @Override
  public Unbinder bind(Finder finder, final CouponCustomPanelDialog target, Object source) {
    // Hands view binding to CouponCustomPanelDialogViewBinder with the given finder and source.
    return new CouponCustomPanelDialogViewBinder<>(target, finder, source);
  }
}
