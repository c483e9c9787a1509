/*
 * Butter Knife entry point for BindPhoneActivity: bind wraps the target, finder and source in a
 * new BindPhoneActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BindPhoneActivity_ViewBinder implements ViewBinder<BindPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity target, Object source) {
    return new BindPhoneActivityBinder<>(target, finder, source);
  }
}
