/*
 * Butter Knife binder for the row holder of the inner adapter in AppSwitchTwoFragment: bind passes
 * the holder, finder and source to AppSwitchTwoAdapterViewHolderBinder and returns its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppSwitchTwoFragment$AppSwitchTwoAdapter$ViewHolder_ViewBinder implements ViewBinder<AppSwitchTwoFragment.AppSwitchTwoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppSwitchTwoFragment.AppSwitchTwoAdapter.ViewHolder target, Object source) {
    return new AppSwitchTwoAdapterViewHolderBinder<AppSwitchTwoFragment.AppSwitchTwoAdapter.ViewHolder>(target, finder, source);
  }
}
