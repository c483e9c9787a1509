/*
 * Hands ButterKnife a new UserDrawActivityBinder for the given target, finder and source, returned
 * as the Unbinder that callers release later.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UserDrawActivity_ViewBinder implements ViewBinder<UserDrawActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDrawActivity target, Object source) {
    return new UserDrawActivityBinder<>(target, finder, source);
  }
}
