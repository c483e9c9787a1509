/*
 * Gives ButterKnife a view binding for CommunityRecommendFragment by creating a
 * CommunityRecommendFragment_ViewBinding from the target, finder and source.
 */
package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityRecommendFragment_ViewBinder implements ViewBinder<CommunityRecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunityRecommendFragment target, Object source) {
    return new CommunityRecommendFragment_ViewBinding<>(target, finder, source);
  }
}
