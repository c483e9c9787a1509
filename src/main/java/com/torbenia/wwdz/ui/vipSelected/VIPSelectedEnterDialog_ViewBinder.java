/*
 * ButterKnife ViewBinder for VIPSelectedEnterDialog that hands target, finder and source to
 * VIPSelectedEnterDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedEnterDialog_ViewBinder implements ViewBinder<VIPSelectedEnterDialog> {
  @Override
  public Unbinder bind(Finder finder, VIPSelectedEnterDialog target, Object source) {
    return new VIPSelectedEnterDialogBinder<>(target, finder, source);
  }
}
