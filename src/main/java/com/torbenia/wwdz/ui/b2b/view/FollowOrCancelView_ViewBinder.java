package com.torbenia.wwdz.ui.b2b.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binder that assigns FollowOrCancelView's two view fields from source.
 */
public class FollowOrCancelView_ViewBinder implements ViewBinder<FollowOrCancelView> {
  @Override
  public Unbinder bind(Finder finder, FollowOrCancelView target, Object source) {
    return new FollowOrCancelViewBinder<FollowOrCancelView>(target, finder, source);
  }
}
