package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of FollowPlayerCircleHolder fields to FollowPlayerCircleBinder and returns its
 * Unbinder.
 */
public class FollowPlayerCircleHolder_ViewBinder implements ViewBinder<FollowPlayerCircleHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowPlayerCircleHolder target, Object source) {
    return new FollowPlayerCircleBinder<>(target, finder, source);
  }
}
