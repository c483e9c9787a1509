/*
 * Lets ButterKnife bind a LiveUserShopInfoDialog by returning a new
 * LiveUserShopInfoDialog_ViewBinding built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveUserShopInfoDialog_ViewBinder implements ViewBinder<LiveUserShopInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserShopInfoDialog target, Object source) {
    return new LiveUserShopInfoDialog_ViewBinding<>(target, finder, source);
  }
}
