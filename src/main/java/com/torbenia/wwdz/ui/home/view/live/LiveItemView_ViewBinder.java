/*
 * bind returns a new LiveItemViewUnbinder built from the target, finder and source, which does the
 * field assignment for a LiveItemView.
 */
package com.torbenia.wwdz.ui.home.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveItemView_ViewBinder implements ViewBinder<LiveItemView> {
  @Override
  public Unbinder bind(Finder finder, LiveItemView target, Object source) {
    return new LiveItemViewUnbinder<>(target, finder, source);
  }
}
