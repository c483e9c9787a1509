/*
 * Hooks WwdzCountdownTagView into ButterKnife: bind passes the target view, finder and source to
 * WwdzCountdownTagViewBinder and returns that binder as the Unbinder.
 */
package com.torbenia.wwdz.view.base.timer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzCountdownTagView_ViewBinder implements ViewBinder<WwdzCountdownTagView> {
  @Override
  public Unbinder bind(Finder finder, WwdzCountdownTagView target, Object source) {
    return new WwdzCountdownTagViewBinder<>(target, finder, source);
  }
}
