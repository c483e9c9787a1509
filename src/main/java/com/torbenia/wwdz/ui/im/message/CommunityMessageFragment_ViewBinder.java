package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the view binding of one community message tab to CommunityMessageFragmentUnbinder.
 */
public class CommunityMessageFragment_ViewBinder implements ViewBinder<CommunityMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunityMessageFragment target, Object source) {
    return new CommunityMessageFragmentUnbinder<>(target, finder, source);
  }
}
