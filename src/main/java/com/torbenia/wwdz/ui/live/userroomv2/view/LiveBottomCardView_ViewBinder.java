/*
 * Implements ButterKnife's ViewBinder for LiveBottomCardView, returning a
 * LiveBottomCardView_ViewBinder2 built from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBottomCardView_ViewBinder implements ViewBinder<LiveBottomCardView> {
  @Override
  public Unbinder bind(Finder finder, LiveBottomCardView target, Object source) {
    return new LiveBottomCardView_ViewBinder2<LiveBottomCardView>(target, finder, source);
  }
}
