/*
 * Supplies ButterKnife's ViewBinder for HomeLiveOfficialFragment by handing each bind to a
 * HomeLiveOfficialFragmentBinder.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveOfficialFragment_ViewBinder implements ViewBinder<HomeLiveOfficialFragment> {
  /**
   * The returned object is the Unbinder the caller keeps to release the bindings later.
   */
  @Override
  public Unbinder bind(Finder finder, HomeLiveOfficialFragment target, Object object) {
    return new HomeLiveOfficialFragmentBinder<>(target, finder, object);
  }
}
