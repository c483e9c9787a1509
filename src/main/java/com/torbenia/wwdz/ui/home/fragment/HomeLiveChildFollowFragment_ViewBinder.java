/*
 * Butter Knife binder for the fragment: bind passes the target, finder and source to
 * HomeLiveChildFollowFragment_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeLiveChildFollowFragment_ViewBinder implements ViewBinder<HomeLiveChildFollowFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveChildFollowFragment target, Object source) {
    return new HomeLiveChildFollowFragment_ViewBinder2<>(target, finder, source);
  }
}
