package com.torbenia.wwdz.ui.live.fans.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates to the unbinder, whose constructor assigns every bound view field.
 */
public class LiveMyIntimateFragment_ViewBinder implements ViewBinder<LiveMyIntimateFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveMyIntimateFragment target, Object source) {
    return new LiveMyIntimateFragmentUnbinder<>(target, finder, source);
  }
}
