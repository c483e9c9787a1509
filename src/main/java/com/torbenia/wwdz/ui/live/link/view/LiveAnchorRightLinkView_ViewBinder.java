/*
 * ButterKnife ViewBinder for LiveAnchorRightLinkView; it returns a new LiveAnchorRightLinkUnbinder
 * built from the target, the finder and the source.
 */
package com.torbenia.wwdz.ui.live.link.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveAnchorRightLinkView_ViewBinder implements ViewBinder<LiveAnchorRightLinkView> {
  @Override
  public Unbinder bind(Finder finder, LiveAnchorRightLinkView target, Object source) {
    return new LiveAnchorRightLinkUnbinder<>(target, finder, source);
  }
}
