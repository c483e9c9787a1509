/*
 * Lets ButterKnife bind a PlatformIdentifyProgressView by creating a
 * PlatformIdentifyProgressView_ViewBinding for the target, finder and source passed in.
 */
package com.torbenia.wwdz.ui.shop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformIdentifyProgressView_ViewBinder implements ViewBinder<PlatformIdentifyProgressView> {
  @Override
  public Unbinder bind(Finder finder, PlatformIdentifyProgressView target, Object source) {
    return new PlatformIdentifyProgressView_ViewBinding<>(target, finder, source);
  }
}
