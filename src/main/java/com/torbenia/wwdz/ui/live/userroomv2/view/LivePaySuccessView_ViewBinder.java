package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife's bind request for a LivePaySuccessView to a new LivePaySuccessViewBinder
 * built from the target, finder and source.
 */
public class LivePaySuccessView_ViewBinder implements ViewBinder<LivePaySuccessView> {
  @Override
  public Unbinder bind(Finder finder, LivePaySuccessView target, Object source) {
    return new LivePaySuccessViewBinder<>(target, finder, source);
  }
}
