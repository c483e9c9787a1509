/*
 * Serves ButterKnife for ForumFollowRecommendView by creating and returning a
 * ForumFollowRecommendViewBinding from the target, finder and source it receives.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForumFollowRecommendView_ViewBinder implements ViewBinder<ForumFollowRecommendView> {
  @Override
  public Unbinder bind(Finder finder, ForumFollowRecommendView target, Object source) {
    return new ForumFollowRecommendViewBinding<>(target, finder, source);
  }
}
