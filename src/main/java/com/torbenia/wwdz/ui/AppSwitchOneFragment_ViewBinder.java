package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of this fragment to AppSwitchOneFragmentBinder, built from the given finder and
 * source.
 */
public class AppSwitchOneFragment_ViewBinder implements ViewBinder<AppSwitchOneFragment> {
  @Override
  public Unbinder bind(Finder finder, AppSwitchOneFragment target, Object source) {
    return new AppSwitchOneFragmentBinder<AppSwitchOneFragment>(target, finder, source);
  }
}
