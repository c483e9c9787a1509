/*
 * ButterKnife binder for SettingActivity: bind hands the target, finder and source to
 * SettingActivityBinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityBinder<>(target, finder, source);
  }
}
