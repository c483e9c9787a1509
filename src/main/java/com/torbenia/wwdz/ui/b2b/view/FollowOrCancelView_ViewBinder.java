/*
 * The ButterKnife entry point for FollowOrCancelView. Each bind creates a
 * FollowOrCancelViewBinder, whose constructor does all the field assignment.
 */
package com.torbenia.wwdz.ui.b2b.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowOrCancelView_ViewBinder implements ViewBinder<FollowOrCancelView> {
  @Override
  public Unbinder bind(Finder finder, FollowOrCancelView target, Object source) {
    return new FollowOrCancelViewBinder<FollowOrCancelView>(target, finder, source);
  }
}
