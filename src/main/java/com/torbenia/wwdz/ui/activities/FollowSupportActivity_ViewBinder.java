/*
 * Entry point that binds FollowSupportActivity: bind builds a FollowSupportActivity_Binding, which
 * sets all views in its constructor, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowSupportActivity_ViewBinder implements ViewBinder<FollowSupportActivity> {

  @Override
  public Unbinder bind(Finder finder, FollowSupportActivity target, Object source) {
      return new FollowSupportActivity_Binding<>(target, finder, source);
  }
}
