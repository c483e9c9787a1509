package com.torbenia.wwdz.view.floatview.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Entry point for binding this view. All lookups happen in UserAnchorFloatViewUnbinder's
 * constructor.
 */
public class UserAnchorFloatView_ViewBinder implements ViewBinder<UserAnchorFloatView> {
  @Override
  public Unbinder bind(Finder finder, UserAnchorFloatView target, Object source) {
    return new UserAnchorFloatViewUnbinder<>(target, finder, source);
  }
}
