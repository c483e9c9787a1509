/*
 * ButterKnife binder for LiveMyIntimateFragment; bind passes target, finder and source to
 * LiveMyIntimateFragmentUnbinder, whose constructor does the binding.
 */
package com.torbenia.wwdz.ui.live.fans.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveMyIntimateFragment_ViewBinder implements ViewBinder<LiveMyIntimateFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveMyIntimateFragment target, Object source) {
    return new LiveMyIntimateFragmentUnbinder<>(target, finder, source);
  }
}
