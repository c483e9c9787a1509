/*
 * bind passes the target, finder and source to a new LiveInfoViewUnbinder, whose constructor
 * performs the field lookups, and returns that unbinder.
 */
package com.torbenia.wwdz.ui.home.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveInfoView_ViewBinder implements ViewBinder<LiveInfoView> {
  @Override
  public Unbinder bind(Finder finder, LiveInfoView target, Object source) {
    return new LiveInfoViewUnbinder<>(target, finder, source);
  }
}
