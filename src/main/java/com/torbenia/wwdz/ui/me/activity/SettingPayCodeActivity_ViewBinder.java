/*
 * ButterKnife binder for SettingPayCodeActivity: bind passes the target, finder and source to
 * SettingPayCodeActivityBinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SettingPayCodeActivity_ViewBinder implements ViewBinder<SettingPayCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingPayCodeActivity target, Object source) {
    return new SettingPayCodeActivityBinder<>(target, finder, source);
  }
}
