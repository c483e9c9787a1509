/*
 * A ButterKnife ViewBinder whose bind method delegates to LiveChannelGuideViewBinder, passing the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveChannelGuideView_ViewBinder implements ViewBinder<LiveChannelGuideView> {
  @Override
  public Unbinder bind(Finder finder, LiveChannelGuideView target, Object source) {
    return new LiveChannelGuideViewBinder<>(target, finder, source);
  }
}
