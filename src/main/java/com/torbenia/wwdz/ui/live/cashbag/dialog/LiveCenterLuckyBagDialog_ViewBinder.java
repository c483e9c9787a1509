/*
 * Binds a LiveCenterLuckyBagDialog by passing the target, finder and source to
 * LiveCenterLuckyBagDialogUnbinder and returning it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveCenterLuckyBagDialog_ViewBinder implements ViewBinder<LiveCenterLuckyBagDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveCenterLuckyBagDialog target, Object source) {
    return new LiveCenterLuckyBagDialogUnbinder<>(target, finder, source);
  }
}
