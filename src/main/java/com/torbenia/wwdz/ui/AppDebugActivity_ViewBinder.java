package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates to AppDebugActivity_ViewBinder2. The returned Unbinder releases the bound views.
 */
public class AppDebugActivity_ViewBinder implements ViewBinder<AppDebugActivity> {
  @Override
  public Unbinder bind(Finder finder, AppDebugActivity target, Object source) {
    return new AppDebugActivity_ViewBinder2<>(target,finder,source);
  }
}
