/*
 * Implements ButterKnife's ViewBinder for LiveBlindShotHeaderView by returning a
 * LiveBlindShotHeaderView_ViewBinder2 built from the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveBlindShotHeaderView_ViewBinder implements ViewBinder<LiveBlindShotHeaderView> {
  @Override
  public Unbinder bind(Finder finder, LiveBlindShotHeaderView target, Object source) {
    return new LiveBlindShotHeaderView_ViewBinder2<LiveBlindShotHeaderView>(target, finder, source);
  }
}
