package com.torbenia.wwdz.ui.live.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds SupplementFragment by returning a SupplementFragmentBinding for the target.
 */
public class SupplementFragment_ViewBinder implements ViewBinder<SupplementFragment> {
  @Override
  public Unbinder bind(Finder finder, SupplementFragment target, Object source) {
    return new SupplementFragmentBinding<>(target, finder, source);
  }
}
