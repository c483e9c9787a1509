/*
 * ButterKnife binder for HomeLiveChildNewFragment: bind passes target, finder and source to
 * HomeLiveChildNewFragment_ViewBinder2, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveChildNewFragment_ViewBinder implements ViewBinder<HomeLiveChildNewFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveChildNewFragment target, Object source) {
    return new HomeLiveChildNewFragment_ViewBinder2<>(target, finder, source);
  }
}
