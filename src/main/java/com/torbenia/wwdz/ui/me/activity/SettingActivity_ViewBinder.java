package com.torbenia.wwdz.ui.me.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds SettingActivity's views by delegating to SettingActivityBinder.
 */
public class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityBinder<>(target, finder, source);
  }
}
