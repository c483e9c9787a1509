package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppSwitchDialog_ViewBinder implements ViewBinder<AppSwitchDialog> {
  @Override
  public Unbinder bind(Finder finder, AppSwitchDialog target, Object source) {
    // Delegates to AppSwitchDialogBinder. The returned Unbinder releases the bound views.
    return new AppSwitchDialogBinder<>(target,finder,source);
  }
}
