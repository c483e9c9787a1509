/*
 * Implements ButterKnife's ViewBinder for HomeFollowChildFragment by returning a new unbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeFollowChildFragment_ViewBinder implements ViewBinder<HomeFollowChildFragment> {
  /**
   * The returned object is what the caller later uses to unbind.
   */
  @Override
  public Unbinder bind(Finder finder, HomeFollowChildFragment target, Object source) {

    return new HomeFollowChildFragmentUnbinder<>(target, finder, source);
  }
}
