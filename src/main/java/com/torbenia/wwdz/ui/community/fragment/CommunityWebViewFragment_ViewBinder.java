/*
 * Binds the fragment's views by passing the target, finder and source to a new
 * CommunityWebViewFragmentUnbinder, which is returned for later unbinding.
 */
package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommunityWebViewFragment_ViewBinder implements ViewBinder<CommunityWebViewFragment> {
  @Override
  public Unbinder bind(Finder finder, CommunityWebViewFragment target, Object source) {
      return new CommunityWebViewFragmentUnbinder<>(target, finder, source);
  }
}
