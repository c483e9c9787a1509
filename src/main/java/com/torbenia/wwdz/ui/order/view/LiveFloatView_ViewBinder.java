/*
 * Links LiveFloatView to ButterKnife's ViewBinder interface; bind() passes the target, finder and
 * source to a new LiveFloatViewBinder and returns it.
 */
package com.torbenia.wwdz.ui.order.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFloatView_ViewBinder implements ViewBinder<LiveFloatView> {
  @Override
  public Unbinder bind(Finder finder, LiveFloatView target, Object source) {
    return new LiveFloatViewBinder<>(target, finder, source);
  }
}
