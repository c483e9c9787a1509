/*
 * Lets ButterKnife bind FollowPlayerCircleHolder's views: bind wraps the target, finder and source
 * in a FollowPlayerCircleBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FollowPlayerCircleHolder_ViewBinder implements ViewBinder<FollowPlayerCircleHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowPlayerCircleHolder target, Object source) {
    return new FollowPlayerCircleBinder<>(target, finder, source);
  }
}
