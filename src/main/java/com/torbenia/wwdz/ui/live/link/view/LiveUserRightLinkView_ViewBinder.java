/*
 * Creates the unbinder for LiveUserRightLinkView, whose constructor binds the fields and click
 * listeners, and returns it so the binding can later be undone.
 */
package com.torbenia.wwdz.ui.live.link.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserRightLinkView_ViewBinder implements ViewBinder<LiveUserRightLinkView> {
  @Override
  public Unbinder bind(Finder finder, final LiveUserRightLinkView target, Object source) {
    return new LiveUserRightLinkViewUnbinder<>(target, finder, source);
  }
}
