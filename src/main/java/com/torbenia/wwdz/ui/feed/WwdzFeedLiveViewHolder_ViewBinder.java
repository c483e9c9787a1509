/*
 * Creates the ButterKnife unbinder for WwdzFeedLiveViewHolder, handing it the target holder,
 * finder and source.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzFeedLiveViewHolder_ViewBinder implements ViewBinder<WwdzFeedLiveViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WwdzFeedLiveViewHolder target, Object source) {
    return new WwdzFeedLiveViewHolderUnbinder<>(target, finder, source);
  }
}
