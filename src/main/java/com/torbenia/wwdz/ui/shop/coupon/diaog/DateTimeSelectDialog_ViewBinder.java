package com.torbenia.wwdz.ui.shop.coupon.diaog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DateTimeSelectDialog_ViewBinder implements ViewBinder<DateTimeSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, final DateTimeSelectDialog target, Object source) {
    // Hands view binding to DateTimeSelectDialogViewBinder with the given finder and source.
    return new DateTimeSelectDialogViewBinder<>(target, finder, source);
  }
}
