/*
 * Creates the ButterKnife binder for RealNameAuthActivity by passing the target, finder and source
 * to a new RealNameAuthActivityBinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RealNameAuthActivity_ViewBinder implements ViewBinder<RealNameAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, RealNameAuthActivity target, Object source) {
    return new RealNameAuthActivityBinder<>(target, finder, source);
  }
}
