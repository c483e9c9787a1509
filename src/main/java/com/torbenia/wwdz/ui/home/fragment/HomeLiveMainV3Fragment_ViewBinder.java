/*
 * Binding entry point for HomeLiveMainV3Fragment: bind hands the target, finder and source to a
 * new HomeLiveMainV3Fragment_ViewBinder2, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveMainV3Fragment_ViewBinder implements ViewBinder<HomeLiveMainV3Fragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveMainV3Fragment target, Object source) {
    return new HomeLiveMainV3Fragment_ViewBinder2<>(target, finder, source);
  }
}
