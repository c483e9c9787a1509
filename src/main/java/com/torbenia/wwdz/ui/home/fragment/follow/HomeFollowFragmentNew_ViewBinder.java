/*
 * Butter Knife view binder whose bind call creates a HomeFollowFragmentNewUnbinder from the target
 * fragment, finder and source.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeFollowFragmentNew_ViewBinder implements ViewBinder<HomeFollowFragmentNew> {
  @Override
  public Unbinder bind(Finder finder, HomeFollowFragmentNew target, Object source) {
    return new HomeFollowFragmentNewUnbinder<>(target, finder, source);
  }
}
