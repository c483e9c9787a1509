/*
 * Connects the fragment to ButterKnife by passing the target, finder and source to
 * LiveMyLevelRightFragmentBinder, whose Unbinder it returns.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveMyLevelRightFragment_ViewBinder implements ViewBinder<LiveMyLevelRightFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveMyLevelRightFragment target, Object source) {
    return new LiveMyLevelRightFragmentBinder<>(target, finder, source);
  }
}
