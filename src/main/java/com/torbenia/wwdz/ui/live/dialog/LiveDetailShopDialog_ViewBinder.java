/*
 * Lets ButterKnife bind LiveDetailShopDialog views: bind returns a new LiveDetailShopDialogBinder
 * built from its target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDetailShopDialog_ViewBinder implements ViewBinder<LiveDetailShopDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveDetailShopDialog target, Object source) {
    return new LiveDetailShopDialogBinder<>(target, finder, source);
  }
}
