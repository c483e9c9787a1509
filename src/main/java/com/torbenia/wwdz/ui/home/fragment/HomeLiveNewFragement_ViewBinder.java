/*
 * Binding entry point for HomeLiveNewFragement: bind hands the target, finder and source to a new
 * HomeLiveNewFragmentBinder, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveNewFragement_ViewBinder implements ViewBinder<HomeLiveNewFragement> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveNewFragement target, Object source) {
    return new HomeLiveNewFragmentBinder<>(target, finder, source);
  }
}
