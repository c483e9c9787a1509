/*
 * Butter Knife binder for AppSwitchTwoFragment: bind passes the fragment, finder and source to
 * AppSwitchTwoFragmentBinder and returns its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppSwitchTwoFragment_ViewBinder implements ViewBinder<AppSwitchTwoFragment> {
  @Override
  public Unbinder bind(Finder finder, AppSwitchTwoFragment target, Object source) {
    return new AppSwitchTwoFragmentBinder<AppSwitchTwoFragment>(target, finder, source);
  }
}
