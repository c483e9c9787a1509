/*
 * Lets ButterKnife bind LiveDetailDialog views: bind returns a new LiveDetailDialogBinder built
 * from target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDetailDialog_ViewBinder implements ViewBinder<LiveDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveDetailDialog target, Object source) {
    return new LiveDetailDialogBinder<>(target, finder, source);
  }
}
