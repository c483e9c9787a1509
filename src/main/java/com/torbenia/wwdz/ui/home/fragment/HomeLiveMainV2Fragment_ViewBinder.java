/*
 * Implements ButterKnife's ViewBinder for HomeLiveMainV2Fragment by handing all binding work to
 * HomeLiveMainV2Fragment_ViewBinder2.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveMainV2Fragment_ViewBinder implements ViewBinder<HomeLiveMainV2Fragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveMainV2Fragment target, Object source) {
    // Each call returns a new Unbinder built from the given target, finder and source.
    return new HomeLiveMainV2Fragment_ViewBinder2<>(target, finder, source);
  }
}
