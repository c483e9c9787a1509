/*
 * Butter Knife binder for AppSwitchOneFragment: bind passes the fragment, finder and source to
 * AppSwitchOneFragmentBinder and returns its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppSwitchOneFragment_ViewBinder implements ViewBinder<AppSwitchOneFragment> {
  @Override
  public Unbinder bind(Finder finder, AppSwitchOneFragment target, Object source) {
    return new AppSwitchOneFragmentBinder<AppSwitchOneFragment>(target, finder, source);
  }
}
