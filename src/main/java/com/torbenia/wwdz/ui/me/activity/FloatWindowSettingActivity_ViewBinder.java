/*
 * Binds a FloatWindowSettingActivity by passing target, finder and source to a new
 * FloatWindowSettingActivityBinder, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FloatWindowSettingActivity_ViewBinder implements ViewBinder<FloatWindowSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, final FloatWindowSettingActivity target, Object source) {
    return new FloatWindowSettingActivityBinder<>(target, finder, source);
  }
}
