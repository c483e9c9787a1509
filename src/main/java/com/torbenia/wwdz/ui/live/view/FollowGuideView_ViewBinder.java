package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a new FollowGuideViewBinder for each bind call. Its Unbinder releases that
 * binding.
 */
public class FollowGuideView_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.live.view.FollowGuideView> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.live.view.FollowGuideView target, Object source) {
    return new FollowGuideViewBinder<>(target, finder, source);
  }
      
}
