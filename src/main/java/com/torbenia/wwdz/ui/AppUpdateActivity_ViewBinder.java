/*
 * Butter Knife binder for AppUpdateActivity: bind passes the activity, finder and source to
 * AppUpdateActivityBinder and returns its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppUpdateActivity_ViewBinder implements ViewBinder<AppUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, AppUpdateActivity target, Object source) {
    return new AppUpdateActivityBinder<AppUpdateActivity>(target, finder, source);
  }
}
