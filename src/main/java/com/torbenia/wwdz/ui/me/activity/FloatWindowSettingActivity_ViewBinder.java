package com.torbenia.wwdz.ui.me.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class FloatWindowSettingActivity_ViewBinder implements ViewBinder<FloatWindowSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, final FloatWindowSettingActivity target, Object source) {
    return new FloatWindowSettingActivityBinder<>(target, finder, source);
  }
}
