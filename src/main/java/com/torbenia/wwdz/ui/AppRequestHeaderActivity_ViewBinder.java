package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates to AppRequestHeaderActivityBinder. The returned Unbinder releases the bound views.
 */
public class AppRequestHeaderActivity_ViewBinder implements ViewBinder<AppRequestHeaderActivity> {
  @Override
  public Unbinder bind(Finder finder, AppRequestHeaderActivity target, Object source) {
    return new AppRequestHeaderActivityBinder<>(target,finder,source);
  }
}
