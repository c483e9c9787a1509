package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ForumFollowRecommendView_ViewBinder implements ViewBinder<ForumFollowRecommendView> {
  @Override
  public Unbinder bind(Finder finder, ForumFollowRecommendView target, Object source) {
    return new ForumFollowRecommendViewBinding<>(target, finder, source);
  }
}
