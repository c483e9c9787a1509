/*
 * Binds a LotteryCouponDialog by creating a LotteryCouponDialogUnbinder, which wires the views at
 * once, and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.live.lottery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LotteryCouponDialog_ViewBinder implements ViewBinder<LotteryCouponDialog> {
  @Override
  public Unbinder bind(Finder finder, LotteryCouponDialog target, Object source) {
    return new LotteryCouponDialogUnbinder<>(target, finder, source);
  }
}
