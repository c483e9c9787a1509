/*
 * bind creates a LiveItemInfoViewUnbinder for the target, which fills the three view fields as it
 * is built, and returns it.
 */
package com.torbenia.wwdz.ui.home.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveItemInfoView_ViewBinder implements ViewBinder<LiveItemInfoView> {
  @Override
  public Unbinder bind(Finder finder, LiveItemInfoView target, Object source) {
    return new LiveItemInfoViewUnbinder<>(target, finder, source);
  }
}
