/*
 * Constructing this assigns the target's secondCategoryLayout from a required lookup, which throws
 * if the view is absent or of another type.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout;

public class HomeLiveChildFollowFragment_ViewBinder2<T extends HomeLiveChildFollowFragment> implements Unbinder {
  public HomeLiveChildFollowFragment_ViewBinder2(T target, Finder finder, Object object) {
    target.secondCategoryLayout = finder.findRequiredViewAsType(object, 2131298804, "field 'secondCategoryLayout'", LiveSecondCategoryLayout.class);
  }

  /**
   * No listener was attached, so unbinding has nothing to remove.
   */
  @Override
  public void unbind() {
  }
}
