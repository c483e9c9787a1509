/*
 * Butter Knife binder for the list adapter's row holder: bind hands the row, finder and source to
 * AppSwitchListAdapterViewHolderBinder and returns its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppSwitchListAdapter$ViewHolder_ViewBinder implements ViewBinder<AppSwitchListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppSwitchListAdapter.ViewHolder target, Object source) {
    return new AppSwitchListAdapterViewHolderBinder<AppSwitchListAdapter.ViewHolder>(target, finder, source);
  }
}
