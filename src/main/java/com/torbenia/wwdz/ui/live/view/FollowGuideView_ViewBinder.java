package com.torbenia.wwdz.ui.live.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates a new FollowGuideView_ViewBinding for each bind call. Its Unbinder releases that
 * binding.
 */
public class FollowGuideView_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.live.view.FollowGuideView> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.live.view.FollowGuideView target, Object source) {
    return new FollowGuideView_ViewBinding<>(target, finder, source);
  }
      
}
