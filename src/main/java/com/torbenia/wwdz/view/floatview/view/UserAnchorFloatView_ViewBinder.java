/*
 * Lets ButterKnife bind a UserAnchorFloatView by returning a UserAnchorFloatViewUnbinder that has
 * already filled the view's fields.
 */
package com.torbenia.wwdz.view.floatview.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UserAnchorFloatView_ViewBinder implements ViewBinder<UserAnchorFloatView> {
  @Override
  public Unbinder bind(Finder finder, UserAnchorFloatView target, Object source) {
    return new UserAnchorFloatViewUnbinder<>(target, finder, source);
  }
}
